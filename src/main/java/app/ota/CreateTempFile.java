/*
 * A coroutine body that prepares an empty file named "recovery.zip" in the app's cache directory
 * and returns it as the result. An existing file of that name is removed first, but only if it is
 * a writable regular file; otherwise the step fails. A SecurityException or IOException from the
 * file work is wrapped in an IOException with a prefixed message, keeping the cause, and rethrown
 * unchecked from invokeSuspend. A successful creation and the removal of an old file are both
 * logged to the fragment.
 */
package app.ota;

import com.lantedor.toolkit.ui.dashboard.DashboardFragment;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlin.coroutines.Continuation;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/** @noinspection ALL*/
public final class CreateTempFile extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DashboardFragment fragment;

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Builds a fresh instance bound to the given continuation via create, then runs its body at
        // once.
        return ((CreateTempFile) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            DashboardFragment dashboardFragment = this.fragment;
            // A failure carried by the resumed result is rethrown from inside the outer try, so it
            // leaves through sneakyThrow unchanged.
            ResultKt.throwOnFailure(result);
            try {
                // Timestamp and short id are computed but not used for the file name.
                new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.CHINA).format(new Date());
                String uuid = UUID.randomUUID().toString();
                Intrinsics.checkNotNullExpressionValue(uuid, "toString(...)");
                StringsKt.take(uuid, 8);
                // requireContext throws IllegalStateException when the fragment is not attached.
                // The inner handlers do not catch that, so it leaves through the outer catch.
                File file = new File(dashboardFragment.requireContext().getCacheDir(), "recovery.zip");
                if (file.exists()) {
                    // A directory or a read-only file with this name stops the step instead of
                    // being deleted.
                    if (!file.isFile() || !file.canWrite()) {
                        throw new IOException("无效的文件状态: " + file.getAbsolutePath());
                    }
                    if (!file.delete()) {
                        throw new IOException("存在同名文件且删除失败: " + file.getAbsolutePath());
                    }
                    dashboardFragment.appendLog("⚠️ 删除已存在文件: " + file.getName());
                }
                // createNewFile returns false if a file of this name appeared again after the
                // delete, which leads to the creation-failure IOException below.
                if (file.createNewFile()) {
                    // This marks the file for deletion when the VM shuts down normally.
                    file.deleteOnExit();
                    dashboardFragment.appendLog("✅ 临时文件创建成功: " + file.getName() + " (" + file.getAbsolutePath() + ")");
                    return file;
                }
                throw new IOException("文件创建失败: " + file.getAbsolutePath());
            } catch (SecurityException e) {
                throw new IOException("安全异常: 无文件操作权限", e);
            } catch (IOException e2) {
                throw new IOException(Intrinsics.stringPlus("文件操作失败: ", e2.getMessage()), e2);
            }
        } catch (Throwable thrown) {
            // Lets the checked IOException escape although invokeSuspend declares none.
            throw sneakyThrow(thrown);
        }
    }

    public CreateTempFile(DashboardFragment dashboardFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = dashboardFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new CreateTempFile(this.fragment, continuation);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is rethrown as it is.
        // The RuntimeException return type only lets callers write "throw".
        throw (T) thrown;
    }
}
