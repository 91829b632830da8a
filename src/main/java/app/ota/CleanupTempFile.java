/*
 * A coroutine body that deletes the file kept in a shared Ref.ObjectRef and writes the outcome to
 * the fragment's log. invoke builds a fresh copy through create, bound to the given continuation,
 * and runs invokeSuspend on it at once. The copy shares the same holder and fragment, so whatever
 * another step stored in the holder is what gets deleted. A SecurityException raised while
 * checking or deleting the file is caught and logged, so it does not propagate.
 */
package app.ota;

import com.lantedor.toolkit.ui.dashboard.DashboardFragment;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import java.io.File;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

/** @noinspection ALL*/
public final class CleanupTempFile extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * This mutable box is shared with other steps of the flow, and its element is read as a File
     * only when the body runs, not at construction.
     */
    public final Ref.ObjectRef fileHolder;
    public final DashboardFragment fragment;

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CleanupTempFile) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        DashboardFragment dashboardFragment = fragment;
        // If the resumed result carries a failure, it is rethrown here before any file work
        // starts.
        ResultKt.throwOnFailure(result);
        try {
            Object stored = fileHolder.element;
            if (stored != null) {
                File file = (File) stored;
                // A file that no longer exists is handled like an empty holder, so the delete and
                // the log line are skipped.
                if (!file.exists()) {
                    file = null;
                }
                if (file != null) {
                    // When delete returns false, the warning message is chosen and nothing is
                    // thrown.
                    String message = file.delete() ? "🗑️ 临时文件已清理" : "⚠️ 临时文件删除失败";
                    dashboardFragment.appendLog(message);
                    return unit;
                }
            }
            // This is reached when the holder is empty or the file is gone, and no log line is
            // written.
            return null;
        } catch (SecurityException e) {
            String message2 = Intrinsics.stringPlus("⛔ 文件清理权限错误：", e.getMessage());
            dashboardFragment.appendLog(message2);
            return unit;
        }
    }

    public CleanupTempFile(DashboardFragment dashboardFragment, Continuation continuation, Ref.ObjectRef fileHolder) {
        super(2, continuation);
        this.fileHolder = fileHolder;
        this.fragment = dashboardFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        Ref.ObjectRef fileHolder = this.fileHolder;
        return new CleanupTempFile(this.fragment, continuation, fileHolder);
    }
}
