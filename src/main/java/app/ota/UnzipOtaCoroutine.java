/*
 * Extracts the OTA zip into fragment.getWorkDir() and posts percent progress to the UI handler.
 * The file is read twice: the first pass sums entry sizes, and the second writes each entry and
 * reports the running share. The scope given to create is stored in the scope field and checked
 * with ensureActive before each entry. Cancelling the job therefore stops extraction between
 * entries with a CancellationException. Any failure leaves through sneakyThrow; on success the
 * result is Unit.
 */
package app.ota;

import com.lantedor.toolkit.ui.dashboard.DashboardFragment;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;
import kotlin.Unit;
import runnables.ProgressRunnable;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.ConstantsKt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class UnzipOtaCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Filled only by create. invokeSuspend casts it to CoroutineScope, so an instance has to come
     * from create or invoke rather than the bare constructor.
     */
    public Object scope;
    public final DashboardFragment fragment;
    public final File otaFile;

    public UnzipOtaCoroutine(DashboardFragment fragment, File file, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.otaFile = file;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        UnzipOtaCoroutine coroutine = new UnzipOtaCoroutine(fragment, otaFile, continuation);
        coroutine.scope = scope;
        return coroutine;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        UnzipOtaCoroutine coroutine = (UnzipOtaCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            CoroutineScope scope = (CoroutineScope) this.scope;
            DashboardFragment fragment = this.fragment;
            fragment.appendLog("开始解压文件...");
            File otaFile = this.otaFile;

            // first pass: sum up the uncompressed size for progress reporting
            ZipInputStream sizeStream = new ZipInputStream(new FileInputStream(otaFile));
            // Both count uncompressed bytes as reported by ZipEntry.getSize.
            long extracted = 0L;
            long total = 0L;
            try {
                while (true) {
                    ZipEntry entry = sizeStream.getNextEntry();
                    if (entry == null) {
                        break;
                    }
                    total += entry.getSize();
                }
            } catch (Throwable e) {
                CloseableKt.closeFinally(sizeStream, e);
                throw e;
            }
            CloseableKt.closeFinally(sizeStream, null);

            ZipInputStream zipInputStream = new ZipInputStream(new FileInputStream(otaFile));
            try {
                while (true) {
                    ZipEntry entry = zipInputStream.getNextEntry();
                    if (entry == null) {
                        break;
                    }
                    // Checked before each entry, not during a copy, so cancelling lets the current
                    // file finish before extraction stops.
                    JobKt.ensureActive(scope.getCoroutineContext());
                    File workDir = fragment.getWorkDir();
                    File file = new File(workDir, entry.getName());
                    // skip entries that would land outside the work directory
                    if (!file.getCanonicalPath().startsWith(workDir.getCanonicalPath() + File.separator)) {
                        // Skipped entries add nothing to extracted, so the last progress value
                        // stays below 100 when their sizes were counted in total.
                        continue;
                    }
                    if (entry.isDirectory()) {
                        file.mkdirs();
                        continue;
                    }
                    File parentFile = file.getParentFile();
                    if (parentFile != null) {
                        parentFile.mkdirs();
                    }
                    FileOutputStream outputStream = new FileOutputStream(file);
                    try {
                        // The copy reads only to the end of the current entry, leaving the zip
                        // stream open for the next getNextEntry.
                        ByteStreamsKt.copyTo(zipInputStream, outputStream, ConstantsKt.DEFAULT_BUFFER_SIZE);
                    } catch (Throwable e) {
                        CloseableKt.closeFinally(outputStream, e);
                        throw e;
                    }
                    // Only this entry's output file is closed here; the zip stream stays open
                    // until the loop ends.
                    CloseableKt.closeFinally(outputStream, null);
                    extracted += entry.getSize();
                    // Float division keeps the fraction: 50 MB extracted of 200 MB gives
                    // 50f/200*100 = 25. The int cast truncates, so 99.7 shows as 99.
                    fragment.uiHandler.post(new ProgressRunnable((int) ((float) extracted / total * 100), 2, fragment));
                }
            } catch (Throwable e) {
                CloseableKt.closeFinally(zipInputStream, e);
                throw e;
            }
            CloseableKt.closeFinally(zipInputStream, null);
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
