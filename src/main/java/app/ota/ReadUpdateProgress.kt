package app.ota

import com.lantedor.toolkit.ui.dashboard.DashboardFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * 读取更新进度
 */
private suspend fun DashboardFragment.readUpdateProgress(): Int {
    // 获取最新的更新进度
    val output = try {
        // 使用withContext在IO线程执行命令，避免阻塞主线程
        withContext(Dispatchers.IO) {
            // -d dumps the current buffer and exits rather than following, so each poll returns.
            ShellCommand("logcat -d -s update_engine --format=raw")
        }
    } catch (e: Exception) {
        // 出错时返回0
        return 0
    }
    
    // 提取进度信息
    return try {
        // 按行分割输出
        val lines = output.lines()
        
        // 找到包含progress的最后一行
        val progressLine = lines.lastOrNull { it.contains("progress") }
        
        // For a last matching line "progress 45.5%", the text "45.5" yields 45, truncated. A
        // non-numeric tail yields 0.
        if (progressLine != null) {
            // 提取进度百分比
            val progressText = progressLine.substringAfter("progress").trim()
                .replace("%", "")
                .trim()
            
            // 返回解析的进度值
            (progressText.toFloat() * 1).toInt()
        } else {
            0
        }
    } catch (e: Exception) {
        0
    }
}

/** Reading the update progress (readUpdateProgress) as a coroutine body, for withContext. */
internal fun ReadUpdateProgress(fragment: DashboardFragment, completion: Continuation<*>?): suspend (CoroutineScope) -> Int =
    { fragment.readUpdateProgress() }

/** Runs command as root (ShellCommandCoroutine) and returns its output, "" on any failure. */
internal suspend fun ShellCommand(command: String): String =
    withContext(EmptyCoroutineContext, ShellCommandCoroutine(command, null)) as String
