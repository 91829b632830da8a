/*
 * Clears update_engine's status through a root shell, then logs the result, refreshes the update
 * state and re-enables the four OTA buttons. Missing root or a nonzero exit code becomes an
 * exception whose message is shown through the fragment's uiHandler, and in that case the buttons
 * are left as they were.
 */
package app.ota

import com.lantedor.toolkit.ui.dashboard.DashboardFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * ResetUpdateEngineTask.kt
 * 用于重置update_engine状态
 */

suspend fun ResetUpdateEngineTask(fragment: DashboardFragment) {
    try {
        if (!fragment.isRootAvailable()) {
            throw Exception("需要ROOT权限")
        }

        // Only exit code 0 counts as success, so any other value such as 1 becomes the message
        // "重置失败 (代码: 1)".
        val result = fragment.runRootCommand("update_engine_client --reset_status")

        // 错误检查
        if (result != 0) {
            throw Exception("重置失败 (代码: $result)")
        }

        // UI更新
        fragment.appendLog("更新状态已重置")
        fragment.showRootStatus("重置成功")
        fragment.refreshUpdateState()

        // 启用按钮
        fragment.otaUpdateButtonNoAB.isEnabled = true
        fragment.otaUpdateButton.isEnabled = true
        fragment.chooseOtaButton.isEnabled = true
        fragment.resetUpdateButton.isEnabled = true
    } catch (e: Exception) {
        fragment.uiHandler.post {
            fragment.showMessage("错误", e.message ?: "重置失败")
        }
    }
}

/** Resetting update_engine's status (ResetUpdateEngineTask) as a coroutine body; the reset button launches it. */
class ResetUpdateCoroutine(private val fragment: DashboardFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = ResetUpdateEngineTask(fragment)
}
