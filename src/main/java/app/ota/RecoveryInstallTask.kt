/*
 * Installs an update package through recovery by gunzipping the picked URI into the app cache,
 * renaming it to recovery.zip and running root shell commands that write a recovery command file
 * pointing at it. Fragment UI calls run on the Main dispatcher and file work runs on IO. A Ref
 * carries the temp file out of the try block, so the finally block can delete it and hand the Ref
 * to finishRecoveryFlow whether the steps succeeded or threw. Any exception goes to
 * prepareRecoveryFlashFailed instead of reaching the caller.
 */
package app.ota

import android.net.Uri
import com.lantedor.toolkit.ui.dashboard.DashboardFragment
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.GZIPInputStream
import kotlin.jvm.internal.Ref
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * RecoveryInstallTask.kt
 * 用于Recovery模式下的升级包安装
 */

suspend fun RecoveryInstallTask(
    fragment: DashboardFragment,
    uri: Uri
) {
    // Stays null until the temp file passes the permission check, so cleanup deletes nothing when
    // the failure came earlier.
    val tempFileRef = Ref.ObjectRef<File?>()
    tempFileRef.element = null

    try {
        withContext(Dispatchers.Main) {
            fragment.prepareRecoveryCoroutine()
        }

        // 创建临时文件
        val tempFile = withContext(Dispatchers.IO) {
            val cacheDir = fragment.requireContext().cacheDir
            val tmpFile = File(cacheDir, "recovery.tmp")

            val parentDir = tmpFile.parentFile
            if (parentDir != null) {
                if (!parentDir.exists() && !parentDir.mkdirs()) {
                    throw IOException("创建目录失败: ${parentDir.absolutePath}")
                }
            }

            // Any recovery.zip left from an earlier run is removed before the new package is
            // written under that name.
            val backupFile = File(cacheDir, "recovery.zip")
            if (backupFile.exists()) {
                backupFile.delete()
            }

            // An existing recovery.tmp is reused as is, because FileOutputStream below opens it
            // without append and truncates the old contents.
            if (!tmpFile.exists()) {
                tmpFile.createNewFile()
            }

            tmpFile
        }

        // 检查文件读写权限
        if (!tempFile.canRead() || !tempFile.canWrite()) {
            throw IOException("文件权限异常: ${tempFile.absolutePath}")
        }

        tempFileRef.element = tempFile

        // 传输数据 (GZIP解压)
        withContext(Dispatchers.IO) {
            val contentResolver = fragment.requireContext().contentResolver
            val inputStream = contentResolver.openInputStream(uri)

            if (inputStream != null) {
                // The nested use blocks close every stream even when a read or write throws, and
                // the input must be gzip data or GZIPInputStream fails with an IOException on the
                // header.
                inputStream.use { input ->
                    val tempOutputStream = FileOutputStream(tempFile)
                    tempOutputStream.use { output ->
                        val gzipInput = GZIPInputStream(input)
                        gzipInput.use { gzip ->
                            val buffer = ByteArray(0x1000)
                            var bytesRead: Int

                            // The loop copies up to 4096 bytes per pass, and read returns -1 only
                            // at the end of the decompressed data, so a short last chunk is
                            // written with its real length.
                            while (gzip.read(buffer).also { bytesRead = it } != -1) {
                                output.write(buffer, 0, bytesRead)
                            }
                        }
                    }
                }
            } else {
                throw IOException("无法打开URI")
            }

            // The gunzipped package moves to recovery.zip, the file the recovery commands name.
            tempFile.renameTo(File(tempFile.parentFile, "recovery.zip"))
            Unit
        }

        // Recovery命令
        val commands = arrayOf(
            "mkdir -p /cache/recovery",
            "chmod 644 /data/data/com.lantedor.toolkit/cache/recovery.zip",
            "echo '--update_package=/data/data/com.lantedor.toolkit/cache/recovery.zip' > /cache/recovery/command",
            "chmod 644 /cache/recovery/command",
            "sync"
        )

        // The commands run in order and stop at the first nonzero exit code, so a failure of the
        // fourth command reports step 4/5 and sync never runs.
        commands.forEachIndexed { index, command ->
            val result = fragment.runRootCommand(command)

            // 错误检查
            if (result != 0) {
                throw IOException("❌ 命令执行失败 (步骤${index + 1}/${commands.size}):\n$command\n错误码: $result")
            }

            // 日志输出
            fragment.appendLog("✅ 执行成功: $command，请手动重启Recovery恢复模式")
        }

        Unit
    } catch (e: Exception) {
        // Because the error is handled here, the caller never sees it, and the fragment learns of
        // it on the Main thread.
        withContext(Dispatchers.Main) {
            fragment.prepareRecoveryFlashFailed(e)
        }
    } finally {
        // 清理临时文件
        withContext(Dispatchers.IO) {
            val tempFile = tempFileRef.element
            if (tempFile != null) {
                // Delete errors are swallowed so finishRecoveryFlow below still runs.
                try {
                    tempFile.delete()
                } catch (e: Exception) {
                    // Ignore
                }
            }
        }

        // 结束流程
        withContext(Dispatchers.Main) {
            fragment.finishRecoveryFlow(tempFileRef)
        }
    }
}

/** The recovery (non-A/B) update of the OTA zip picked with the root picker, as a coroutine body. */
class RootOtaCoroutine(
    private val fragment: DashboardFragment,
    private val uri: Uri,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = RecoveryInstallTask(fragment, uri)
}
