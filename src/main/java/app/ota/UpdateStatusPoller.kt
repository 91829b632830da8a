/*
 * Polls update progress once a second for as long as the scope's job is active. Progress is read
 * on the IO dispatcher, and each value is posted to the fragment's UI handler. The active check
 * runs before each delay, and delay throws if the job is cancelled while it waits.
 */
package app.ota

import callbacks.ValueRunnable
import com.lantedor.toolkit.ui.dashboard.DashboardFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.pollUpdateStatus(fragment: DashboardFragment) {
    // 轮询更新状态
    while(true) {
        // 检查协程是否取消
        val job = this.coroutineContext.get(Job)
        if (job != null && !job.isActive) return
        delay(1000L)
        val progress = withContext(Dispatchers.IO, ReadUpdateProgress(fragment, null))
        fragment.uiHandler.post(ValueRunnable(progress, 2, fragment))
    }
}
