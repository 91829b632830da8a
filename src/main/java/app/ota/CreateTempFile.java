package app.ota;

import com.lantedor.toolkit.ui.dashboard.DashboardFragment;

import d5.j_2;
import h5.f_2;
import i5.a_2;
import j5.h_2;
import p5.e_2;
import x5.k_2;

import kotlin.coroutines.Continuation;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/** @noinspection ALL*/
public final class CreateTempFile extends h_2 implements e_2 {
    public final DashboardFragment fragment;

    @Override
    public final Object g(Object o, Object o1) {
        // Builds a fresh instance bound to the given continuation via create, then runs its body at
        // once.
        return ((CreateTempFile) create(o, (Continuation) o1)).j(j_2.a);
    }

    @Override
    public final Object j(Object obj) {
        try {
            DashboardFragment dashboardFragment = this.fragment;
            a_2 coroutineSuspended = a_2.COROUTINE_SUSPENDED;
            f_2.e1(obj);
            try {
                // Timestamp and short id are computed but not used for the file name.
                new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.CHINA).format(new Date());
                String uuid = UUID.randomUUID().toString();
                f_2.r("toString(...)", uuid);
                k_2.c2(uuid, 8);
                // The name is fixed, so every run reuses the same path in the cache dir, and any
                // earlier file there is removed first.
                File file = new File(dashboardFragment.requireContext().getCacheDir(), "recovery.zip");
                if (file.exists()) {
                    // A directory or read-only entry at this path is not deleted; it ends in an
                    // IOException instead.
                    if (!file.isFile() || !file.canWrite()) {
                        throw new IOException("无效的文件状态: " + file.getAbsolutePath());
                    }
                    if (!file.delete()) {
                        throw new IOException("存在同名文件且删除失败: " + file.getAbsolutePath());
                    }
                    dashboardFragment.appendLog("⚠️ 删除已存在文件: " + file.getName());
                }
                // createNewFile returns false if the path exists again by now; that case also ends
                // in an IOException.
                if (file.createNewFile()) {
                    // deleteOnExit acts only on normal VM termination.
                    file.deleteOnExit();
                    dashboardFragment.appendLog("✅ 临时文件创建成功: " + file.getName() + " (" + file.getAbsolutePath() + ")");
                    return file;
                }
                throw new IOException("文件创建失败: " + file.getAbsolutePath());
            } catch (SecurityException e) {
                throw new IOException("安全异常: 无文件操作权限", e);
            } catch (IOException e2) {
                throw new IOException(a2.d_2.h("文件操作失败: ", e2.getMessage()), e2);
            }
        } catch (Throwable thrown) {
            // Lets the checked IOException escape although j declares none.
            throw sneakyThrow(thrown);
        }
    }

    public CreateTempFile(DashboardFragment dashboardFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = dashboardFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CreateTempFile(this.fragment, continuation);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
