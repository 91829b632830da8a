/*
 * Copies the document held in the fragment's otaUri into a new cache-directory temp file named
 * ota_*.zip and returns that File as the coroutine result. create builds a fresh instance bound to
 * the same fragment, and invoke runs it once with Unit. The body has no suspension point, so it
 * runs start to finish in one call. A missing Uri, or a null stream from the content resolver,
 * raises an Exception. Any failure, checked or not, leaves through sneakyThrow unchanged.
 */
package app.ota;

import android.net.Uri;
import android.util.Log;

import com.lantedor.toolkit.ui.dashboard.DashboardFragment;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.ConstantsKt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public final class CopyUriToCacheCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DashboardFragment fragment;

    public CopyUriToCacheCoroutine(DashboardFragment dashboardFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = dashboardFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new CopyUriToCacheCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CopyUriToCacheCoroutine) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // Rethrows if the coroutine was resumed with a failed Result, so no temp file is
            // created after an error.
            ResultKt.throwOnFailure(result);
            DashboardFragment dashboardFragment = this.fragment;
            Uri uri = dashboardFragment.otaUri;
            if (uri == null) {
                throw new Exception("未选择文件");
            }
            // createTempFile puts a unique part between prefix and suffix, so repeated runs each
            // get their own file instead of overwriting one.
            File file = File.createTempFile("ota_", ".zip", dashboardFragment.requireContext().getCacheDir());
            InputStream inputStream = dashboardFragment.requireContext().getContentResolver().openInputStream(uri);
            if (inputStream == null) {
                throw new Exception("无法读取文件内容");
            }
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                try {
                    // Both streams are closed on success and on failure, the output before the
                    // input, by the nested closeFinally calls. When a copy error is already in
                    // flight, an exception from close is added to it as suppressed rather than
                    // replacing it.
                    ByteStreamsKt.copyTo(inputStream, fileOutputStream, ConstantsKt.DEFAULT_BUFFER_SIZE);
                    Log.d("FileCopy", "文件已缓存到: " + file.getAbsolutePath());
                } catch (Throwable throwable) {
                    CloseableKt.closeFinally(fileOutputStream, throwable);
                    throw throwable;
                }
                CloseableKt.closeFinally(fileOutputStream, null);
            } catch (Throwable throwable) {
                CloseableKt.closeFinally(inputStream, throwable);
                throw throwable;
            }
            CloseableKt.closeFinally(inputStream, null);
            return file;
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
