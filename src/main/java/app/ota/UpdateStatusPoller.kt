package app.ota

import callbacks.ValueRunnable
import com.lantedor.toolkit.ui.dashboard.DashboardFragment
import coroutines.CoroutineScope
import coroutines.DispatcherHolder
import coroutines.Job
import keys.JobKey
import runtime.RuntimeHelpers
import support.CoroutineUtils

internal suspend fun CoroutineScope.pollUpdateStatus(fragment: DashboardFragment) {
    // 轮询更新状态
    while(true) {
        // 检查协程是否取消
        val job = this.coroutineContext.get(JobKey.instance) as Job?
        if (job != null && !job.isActive) return
        // The active check runs before each one-second delay. Progress is read on the IO
        // dispatcher and posted to the UI handler.
        CoroutineUtils.delay(1000L)
        val progress = (RuntimeHelpers.withContext(DispatcherHolder.io, ReadUpdateProgress(fragment, null)) as Number).toInt()
        fragment.uiHandler.post(ValueRunnable(progress, 2, fragment))
    }
}
