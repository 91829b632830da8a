/*
 * Drives an OTA update screen: it binds the views, gives each button its own
 * DashboardButtonListener told apart by an int, and checks for root on an IO thread as soon as the
 * view exists, enabling the buttons if su works. The suspend helpers switch between Dispatchers.IO
 * and Dispatchers.Main and hand the real work (copying, unzipping, progress, recovery) to
 * coroutine classes in app.ota that call back into this fragment. Text from background threads
 * reaches the views through posts to uiHandler. onDestroyView drops those pending posts and
 * cancels job. Root commands run through su, their output is logged, and the process is destroyed
 * afterwards.
 */
package com.lantedor.toolkit.ui.dashboard

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.lantedor.toolkit.R
import androidx.activity.result.contract.ActivityResultContracts
import app.ota.DashboardButtonListener
import app.ota.DashboardLogRunnable
import app.ota.OtaPickResultCallback
import app.ota.StorageDirs
import app.ota.CopyComplete
import app.ota.CopyProgress
import app.ota.CopyUriToCacheCoroutine
import app.ota.FinishFlow
import app.ota.InitUpdateUi
import app.ota.PrepareRecoveryCoroutine
import app.ota.ReadUpdateProgress
import app.ota.ReportError
import app.ota.RootCheckCoroutine
import app.ota.UnzipOtaCoroutine
import app.ota.launch
import app.ota.pollUpdateStatus
import app.ota.withContext
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import callbacks.ValueRunnable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope
import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DashboardFragment : Fragment() {

    lateinit var updateLogTextView: TextView

    lateinit var otaUpdateButtonNoAB: Button

    lateinit var progressBar: ProgressBar

    lateinit var help: Button

    lateinit var otaPathEditText: EditText

    lateinit var rootStatusTextView: TextView

    lateinit var chooseOtaButton: Button

    lateinit var otaUpdateButton: Button

    lateinit var resetUpdateButton: Button

    lateinit var cancelUpdateButton: Button

    /**
     * Bound to the main looper, so posts from any thread touch views on the main thread;
     * onDestroyView empties its queue so no queued post runs after the views are gone.
     */
    @JvmField
    val uiHandler = Handler(Looper.getMainLooper())

    /**
     * Resolved from StorageDirs.rom on first access and reused after that; clearWorkDir and
     * verifyExtractedFiles both work against this directory.
     */
    val workDir: File by lazy(StorageDirs.rom as () -> File)

    /**
     * registerForActivityResult has to run before the fragment is created, which is why both
     * launchers are field initializers; they share OtaPickResultCallback and differ only in the
     * int passed to it (0 here, 1 below).
     */
    @JvmField
    val otaPickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        OtaPickResultCallback(this, 0))

    @JvmField
    val rootOtaPickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), OtaPickResultCallback(this, 1)
    )

    /**
     * Cancelled in onDestroyView; while it is null there is nothing to cancel.
     */
    @JvmField
    var job: Job? = null
    @JvmField
    var otaUri: Uri? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_dashboard, container, false)

        // The views must be bound before the listeners are attached and before rootCheck, which
        // reaches the buttons through setButtonsEnabled.
        otaUpdateButtonNoAB = root.findViewById(R.id.otaUpdateButtonNoAB)
        help = root.findViewById(R.id.help)
        otaUpdateButton = root.findViewById(R.id.otaUpdateButton)
        otaUpdateButton = root.findViewById(R.id.otaUpdateButton)
        chooseOtaButton = root.findViewById(R.id.chooseOtaButton)
        resetUpdateButton = root.findViewById(R.id.resetUpdateButton)
        cancelUpdateButton = root.findViewById(R.id.cancelUpdateButton)
        otaPathEditText = root.findViewById(R.id.otaPathEditText)
        progressBar = root.findViewById(R.id.progressBar)
        updateLogTextView = root.findViewById(R.id.updateLogTextView)
        rootStatusTextView = root.findViewById(R.id.rootStatusTextView)

        chooseOtaButton.setOnClickListener(DashboardButtonListener(this, 0))
        otaUpdateButton.setOnClickListener(DashboardButtonListener(this, 1))
        resetUpdateButton.setOnClickListener(DashboardButtonListener(this, 2))
        cancelUpdateButton.setOnClickListener(DashboardButtonListener(this, 3))
        help.setOnClickListener(DashboardButtonListener(this, 4))
        otaUpdateButtonNoAB.setOnClickListener(DashboardButtonListener(this, 5))
        // Runs on IO because isRootAvailable blocks in waitFor; lifecycleScope cancels the check
        // if the fragment is destroyed first.
        lifecycleScope.launch(Dispatchers.IO) {
            rootCheck()
        }

        return root
    }

    /**
     * If su is missing or fails, nothing changes here, and the buttons keep the state the layout
     * gave them.
     */
    private suspend fun rootCheck() {
        if (isRootAvailable()) {
            loadRootStatus()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A null token removes every pending callback and message, including queued log lines.
        uiHandler.removeCallbacksAndMessages(null)
        job?.cancel(null)
    }

    /** Deletes the temporary "ota_" files left in the cache directory. */
    fun clearOtaCache() {
        // listFiles returns null when the directory can't be listed, and then nothing is deleted;
        // for example ota_1.zip is removed and notes.txt is kept. Results of delete are ignored.
        requireContext().cacheDir.listFiles()?.filter { it.name.startsWith("ota_") }?.forEach { it.delete() }
    }

    /** Deletes everything inside the work directory. */
    fun clearWorkDir() {
        // deleteRecursively also empties subdirectories, but workDir itself remains.
        workDir.listFiles()?.forEach { it.deleteRecursively() }
    }

    suspend fun readOtaPath(): String {
        return withContext(Dispatchers.IO) { otaPathEditText.text.toString() }
    }

    /** Runs a command through su, logs its output and returns its exit code, or -1 on failure. */
    suspend fun runRootCommand(command: String): Int {
        // Declared outside the try so the finally block can still destroy the process when reading
        // its output throws.
        var process: Process? = null
        return try {
            process = Runtime.getRuntime().exec(arrayOf("su", "-c", command))
            // readText blocks until the command closes its output, so it runs on IO like waitFor,
            // which below returns once the process has ended.
            val output = withContext(Dispatchers.IO) { process!!.inputStream.bufferedReader().readText() }
            val error = withContext(Dispatchers.IO) { process!!.errorStream.bufferedReader().readText() }
            val exitCode = withContext(Dispatchers.IO) { process!!.waitFor() }
            // appendLog only posts, so this text shows up after whatever the main thread is doing
            // now.
            appendLog("命令输出:\n$output")
            if (error.isNotEmpty()) {
                appendLog("错误信息:\n$error")
            }
            // The exit code is returned unchanged; callers decide what a nonzero value means.
            exitCode
        } catch (e: CancellationException) {
            // A cancelled caller (a cancelled update) ends as cancelled, not as a failed command.
            throw e
        } catch (e: Exception) {
            appendLog("执行命令异常: ${e.message}")
            -1
        } finally {
            // Runs on success, on failure and on cancellation.
            process?.let { destroyProcess(it) }
        }
    }

    /**
     * Both deletions touch the disk, so they run on IO: the cache files first, then the work
     * directory.
     */
    suspend fun cleanupFiles() {
        withContext(Dispatchers.IO) {
            clearOtaCache()
            clearWorkDir()
        }
    }

    /** Returns the PID column of the update_engine line in a process listing, or "" if none is found. */
    fun findUpdateEnginePid(psOutput: String): String {
        return try {
            // first throws when no line matches, and the catch turns that into ""; lines
            // containing grep are skipped so a grep in the listing doesn't match itself. Example:
            // "root 512 1 update_engine" splits into [root, 512, 1, update_engine], and index 1
            // gives "512".
            val line = psOutput.lines().first { it.contains("update_engine") && !it.contains("grep") }
            line.split(Regex("\\s+"))[1]
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Switches to Main because setButtonsEnabled changes views.
     */
    suspend fun loadRootStatus() {
        withContext(Dispatchers.Main) {
            setButtonsEnabled(true)
        }
    }

    /**
     * Posts instead of suspending, so it can be called from any thread without a coroutine.
     */
    fun resetUiState() {
        uiHandler.post { setButtonsEnabled(true) }
    }

    suspend fun extractPayload(file: File) {
        // UnzipOtaCoroutine runs as the block on IO and receives the file to extract.
        withContext(Dispatchers.IO, UnzipOtaCoroutine(this, file, null))
    }

    fun verifyExtractedFiles() {
        // Both files must exist in workDir. If payload.bin is present but payload_properties.txt
        // is missing, the check throws.
        val requiredFiles = listOf("payload.bin", "payload_properties.txt")
        if (requiredFiles.any { !File(workDir, it).exists() }) {
            throw Exception("解压文件不完整")
        }
    }

    fun showRootStatus(text: String) {
        // Uses the same runnable class as appendLog, with 0 instead of 1 as its last argument.
        uiHandler.post(DashboardLogRunnable(this, text, 0))
    }

    fun appendLog(text: String) {
        uiHandler.post(DashboardLogRunnable(this, text, 1))
    }

    fun isRootAvailable(): Boolean {
        return try {
            val process = Runtime.getRuntime().exec(arrayOf("su", "-c", "echo root_check"))
            // Any exception, such as su not being present, yields false. A nonzero exit also
            // yields false. destroy then closes the process's streams.
            try {
                process.waitFor() == 0
            } finally {
                process.destroy()
            }
        } catch (e: Exception) {
            false
        }
    }

    fun setButtonsEnabled(enabled: Boolean) {
        // cancelUpdateButton is in the list, so disabling here disables cancel too; help is not in
        // it and stays as it is.
        val buttons = listOf(otaUpdateButton, otaUpdateButtonNoAB, chooseOtaButton, resetUpdateButton, cancelUpdateButton)
        buttons.forEach { it.isEnabled = enabled }
    }

    fun destroyProcess(process: Process) {
        try {
            // A process that has already ended is skipped. Otherwise it gets a normal destroy, up
            // to 5 seconds to exit, and a forced kill only if it is still alive.
            if (process.isAlive) {
                process.destroy()
                process.waitFor(5000, TimeUnit.MILLISECONDS)
                if (process.isAlive) {
                    process.destroyForcibly()
                }
            }
        } catch (e: Exception) {
            Log.e("Process", "销毁进程失败", e)
            setButtonsEnabled(true) // 异常时重置按钮
        }
    }

    fun showToast(text: String) {
        // requireContext throws if the fragment is not attached.
        Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
    }

    /** A dialog with a title, a message and an OK button. */
    fun showMessage(title: String, message: String) {
        AlertDialog.Builder(requireContext()).setTitle(title).setMessage(message)
            .setPositiveButton(android.R.string.ok, null).show()
    }

    /** Copies the picked OTA document into the cache (off the main thread) and returns the copy. */
    suspend fun checkOnIoDispatcher(): File =
        withContext(Dispatchers.IO, CopyUriToCacheCoroutine(this, null)) as File

    /** Starts the A/B update on screen: buttons off but cancel, progress bar shown, log restarted. */
    suspend fun initUpdateUi() {
        // InitUpdateUi changes views, so it runs on Main.
        withContext(Dispatchers.Main, InitUpdateUi(this, null))
    }

    /** Shows update_engine's progress in the progress bar every second until cancelled. */
    suspend fun updateProgress() = coroutineScope { pollUpdateStatus(this@DashboardFragment) }

    /** Shows update_engine's current progress once (after its status was reset). */
    suspend fun refreshUpdateState() {
        // The progress is read on IO and then shown through a ValueRunnable posted with the int 2.
        val progress = withContext(Dispatchers.IO, ReadUpdateProgress(this, null))
        uiHandler.post(ValueRunnable(progress, 2, this))
    }

    suspend fun updateCopyProgress(progress: Int) {
        // Each call switches to Main and passes the value straight to CopyProgress.
        withContext(Dispatchers.Main, CopyProgress(this, progress, null))
    }

    suspend fun onCopyFinished() {
        withContext(Dispatchers.Main, CopyComplete(this, null))
    }

    suspend fun prepareRecoveryCoroutine() {
        withContext(Dispatchers.Main, PrepareRecoveryCoroutine(this, null))
    }

    suspend fun prepareRecoveryFlashFailed(error: Exception) {
        // ReportError receives the exception and runs on Main.
        withContext(Dispatchers.Main, ReportError(error, this, null))
    }

    suspend fun finishRecoveryFlow(tempFile: Ref.ObjectRef<File?>) {
        // The file travels in a Ref.ObjectRef, so FinishFlow works with the caller's shared holder
        // rather than a value taken at this moment.
        withContext(Dispatchers.Main, FinishFlow(this, null, tempFile))
    }

    /** Checks for root again (RootCheckCoroutine): the status line and the buttons follow its result. */
    fun resetRoot() {
        // Returns at once; the check runs later on IO within the fragment's lifecycleScope.
        lifecycleScope.launch(Dispatchers.IO, RootCheckCoroutine(this, null))
    }

    /**
     * The static runRootCommand turns a null command into an empty string before the instance
     * method runs it.
     */
    companion object {
        /** The static forms of the suspend members that the continuation classes resume through. */
        @JvmStatic
        suspend fun runRootCommand(fragment: DashboardFragment, command: String?): Int =
            fragment.runRootCommand(command.orEmpty())

        /**
         * Forwards to the instance method, which copies the picked document on IO.
         */
        @JvmStatic
        suspend fun checkOnIoDispatcher(fragment: DashboardFragment): File = fragment.checkOnIoDispatcher()
    }

}
