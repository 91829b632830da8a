/*
 * Stops a running system update from a coroutine. It requires root, lists processes through a
 * shell command on the IO dispatcher, picks out the update_engine PID and restarts update_engine.
 * Only when every step passes does it log, cancel the fragment's job and re-enable the buttons.
 * Any failure becomes an exception posted to the UI handler.
 */
package app.ota

import com.lantedor.toolkit.ui.dashboard.DashboardFragment
import kotlinx.coroutines.Dispatchers
import app.tasks.TaskRunnable
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

    internal suspend fun stopUpdate(fragment: DashboardFragment) {
        try {
            if (!fragment.isRootAvailable()) throw Exception("需要ROOT权限")
            val processInfo = withContext(
                Dispatchers.IO, ShellCommandCoroutine("ps -ef | grep update_engine", null)
            ) as String
            val pid: String = fragment.findUpdateEnginePid(processInfo)
            if (pid.isEmpty()) throw Exception("未找到运行中的更新进程")
            val result = fragment.runRootCommand("stop update_engine && start update_engine")
            // Any nonzero exit code from the root command counts as failure, and the code goes
            // into the message.
            if (result != 0) throw Exception("终止进程失败 (代码: $result)")
            fragment.appendLog("已终止更新进程 (PID: $pid)")
            fragment.showRootStatus("更新已取消")
            fragment.job?.cancel(null)
            fragment.otaUpdateButtonNoAB.isEnabled = true
            fragment.otaUpdateButton.isEnabled = true
            fragment.chooseOtaButton.isEnabled = true
            fragment.resetUpdateButton.isEnabled = true
        } catch (e: Exception) {
            fragment.uiHandler.post(TaskRunnable(fragment, 23, e))
        }
    }

/** Cancelling the running update (stopUpdate) as a coroutine body; the cancel button launches it. */
class DashboardTaskCoroutine(private val fragment: DashboardFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = stopUpdate(fragment)
}
