/*
 * Copies the content behind a URI into destFile and reports size, progress and completion through
 * the fragment. The input stream is copied into a FileOutputStream in 8 KiB chunks. Progress and
 * completion calls switch to Dispatchers.Main, while the copy runs on the caller's dispatcher. An
 * IOException, including the one thrown when no stream opens, is rethrown with a prefixed message.
 */
package app.ota

import android.net.Uri
import com.lantedor.toolkit.ui.dashboard.DashboardFragment
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 复制URI到文件，带进度监测
 */
private suspend fun DashboardFragment.copyUriToFile(uri: Uri, destFile: File) {
    try {
        requireContext().contentResolver.openInputStream(uri)?.use { inputStream ->
            // 获取文件大小: the file's own length where its descriptor knows it; available() only
            // tells what can be read without blocking.
            val totalBytes = requireContext().contentResolver.openAssetFileDescriptor(uri, "r")?.use { it.length }
                ?.takeIf { it > 0 } ?: inputStream.available().toLong()
            // Integer division truncates, so a 1.5 MiB file logs 1 MB and anything under 1 MiB
            // logs 0.
            val totalSizeMB = totalBytes / (1024 * 1024)
            appendLog("📦 文件大小：${totalSizeMB} MB")

            // 开始复制
            FileOutputStream(destFile).use { outputStream ->
                val buffer = ByteArray(8192)
                var bytesRead: Int
                var totalBytesCopied: Long = 0

                // The also block assigns bytesRead before the comparison; read returns -1 only at
                // end of stream.
                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                    outputStream.write(buffer, 0, bytesRead)
                    totalBytesCopied += bytesRead

                    // 更新进度（在主线程）each time the copy passes a MiB boundary, whatever the read sizes
                    if (totalBytesCopied / (1024 * 1024) != (totalBytesCopied - bytesRead) / (1024 * 1024)) {
                        // Example: with totalBytes at 10 MiB, crossing the 3 MiB mark gives 30.
                        val progressPercent = (totalBytesCopied.toFloat() / totalBytes * 100).toInt()
                        withContext(Dispatchers.Main) {
                            updateCopyProgress(progressPercent)
                        }
                    }
                }

                // 复制完成（在主线程）
                withContext(Dispatchers.Main) {
                    // This runs only after end of stream and inside the output stream's use block,
                    // so it happens before destFile is closed.
                    onCopyFinished()
                }
            }
        } ?: throw IOException("无法打开文件输入流")
    } catch (e: IOException) {
        // 包装为带提示信息的IOException
        throw IOException("❌ 文件复制失败: ${e.message}")
    }
}
