/*
 * Runs the A/B OTA update as one suspending sequence on a DashboardFragment: set up the UI, get
 * the zip file on the IO dispatcher, clear the work directory, extract and verify the payload,
 * then wait for the initial check. Success and cancellation both write a log line and re-enable
 * the four update buttons. Any other exception is posted to the UI handler.
 */
package app.ota

import com.lantedor.toolkit.ui.dashboard.DashboardFragment
import app.tasks.TaskRunnable
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// === OTA更新管理 === //
    suspend fun runOtaUpdate(fragment: DashboardFragment) {
        try {
            fragment.initUpdateUi()
            val zipFile =
                fragment.checkOnIoDispatcher()
            fragment.clearWorkDir()
            fragment.extractPayload(zipFile)
            fragment.verifyExtractedFiles()
            fragment.awaitInitialCheck()
            fragment.appendLog("✅ 更新成功")
            fragment.showRootStatus("更新成功")
            fragment.otaUpdateButtonNoAB.isEnabled = true
            fragment.otaUpdateButton.isEnabled = true
            fragment.chooseOtaButton.isEnabled = true
            fragment.resetUpdateButton.isEnabled = true
        } catch (e: CancellationException) {
            // kotlinx coroutines cancel with java.util.concurrent.CancellationException, so a
            // cancelled job ends up here and not in the generic handler below.
            fragment.appendLog("更新已取消")
            fragment.otaUpdateButtonNoAB.isEnabled = true
            fragment.otaUpdateButton.isEnabled = true
            fragment.chooseOtaButton.isEnabled = true
            fragment.resetUpdateButton.isEnabled = true
        } catch (e: Exception) {
            fragment.uiHandler.post(TaskRunnable(fragment, 23, e))
        } finally {
            // This cleanup runs after success, cancellation and failure alike.
            fragment.clearOtaCache()
            fragment.resetRoot()
        }
    }

/** The A/B update (runOtaUpdate) as a coroutine body; the update dialog's confirm action launches it. */
class OtaUpdateCoroutine(private val fragment: DashboardFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = runOtaUpdate(fragment)
}
