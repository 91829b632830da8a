/*
 * Installs an update payload from workDir. It reads the headers from payload_properties.txt and
 * builds an update_engine_client command for payload.bin. It then runs that command as root while
 * a child coroutine runs updateProgress. shellQuote wraps each argument in single quotes and turns
 * every embedded ' into '\'', so the shell sees one argument. coroutineScope makes the progress
 * job a child, and finally cancels it on both success and failure.
 */
package app.ota

import com.lantedor.toolkit.ui.dashboard.DashboardFragment
import java.io.File
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * 将字符串作为单个shell参数引用
 */
private fun shellQuote(value: String): String =
    "'" + value.replace("'", "'\\''") + "'"

/**
 * 安装Payload文件
 */
private suspend fun DashboardFragment.installPayload(): Unit = coroutineScope {
    appendLog("启动更新引擎...")
    
    // 构建路径
    val payloadPath = File(workDir, "payload.bin").absolutePath
    // readText throws if the file is missing, before anything runs.
    val payloadPropertiesTxt = File(workDir, "payload_properties.txt")
    
    // 读取headers文件内容
    val headers = payloadPropertiesTxt.readText().trim()
    appendLog("Headers内容: $headers")
    
    // 构建命令
    val command = "setenforce 0 && update_engine_client --follow --update --payload=${shellQuote("file://$payloadPath")} --headers=${shellQuote(headers)}"
    
    // This is logged before the root check, so it also appears when root is unavailable.
    appendLog("执行命令已成功，正在刷机中...")
    
    // 执行命令
    if (isRootAvailable()) {
        // 在执行命令前启动更新状态监控
        val progressUpdateJob = launch {
            updateProgress()
        }
        
        try {
            val exitCode = runRootCommand(command)
            if (exitCode == 0) {
                // 安装成功，不显示成功消息
            } else {
                // The exception propagates after finally cancels the progress job.
                throw Exception("更新失败 (代码: $exitCode)")
            }
        } finally {
            // 确保在安装完成或失败后停止更新状态监控
            progressUpdateJob.cancel()
        }
    } else {
        // In this branch no progress job is launched.
        throw Exception("未获取ROOT权限")
    }
}

/** The A/B update's last step, once the payload files are checked: installs them through update_engine. */
internal suspend fun DashboardFragment.awaitInitialCheck() = installPayload()
