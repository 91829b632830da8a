/*
 * Turns a user-picked file into an xz-compressed target file for DSU, using a root shell, a
 * Shizuku remote shell or the pure-Java XZ library. onCreate runs its setup in a fixed order:
 * views, the all-files access prompt, the su probe, the document picker, then the Shizuku
 * permission check. Its findings are kept in rootAvailable and the SdkChecks statics.
 * onActivityResult shows a non-cancellable progress dialog and queues a TaskRunnable with the
 * picked Uri on the single-thread executor. The helper methods report through log, which posts to
 * the UI thread, and the shell paths share the lazily resolved work directory and target file.
 */
package com.lantedor.toolkit.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.widget.ProgressBar;
import android.widget.TextView;

import base.BaseActivity;
import app.tasks.TaskRunnable;

import app.navigation.DynamicProvider;

import app.ota.StorageDirs;

import app.translate.LogOrDismissRunnable;

import remote.SdkChecks;
import remote.ShizukuProcess;

import com.lantedor.toolkit.R;

import kotlin.Lazy;
import kotlin.LazyKt;

import processes.ProcessUtils;

import ipc.IRemoteProcess;
import ipc.IShizukuService;
import ipc.RemoteProcessProxy;
import ipc.ShizukuServiceProxy;

import kotlin.ResultKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.ConstantsKt;
import kotlin.text.StringsKt;

import org.tukaani.xz.LZMA2Options;
import org.tukaani.xz.XZOutputStream;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**DSUActivity是DSU文件处理的活动类，它能检测ROOT权限和Shizuku权限*/
public final class DSUActivity extends BaseActivity {
    /**
     * Request code of the picker launched in onCreate; onActivityResult ignores results that carry
     * any other code.
     */
    public final int pickFileRequestCode = 100;
    /**
     * Sent to the Shizuku service as the only argument of the permission request transaction in
     * onCreate.
     */
    public final int shizukuRequestCode = 1234;
    /**
     * One worker thread, so queued tasks run one at a time in submission order; onDestroy calls
     * shutdownNow, which interrupts a running task.
     */
    public final ExecutorService executor;
    
    /**
     * Lazy File taken from StorageDirs.dsu and resolved on first getValue. initWorkDir sweeps it,
     * and the root chmod and the config cleanup use its absolute path.
     */
    public final Lazy workDir;
    /**
     * Lazy File read through getTargetFile; all three process paths write their xz output to this
     * file.
     */
    public final Lazy targetFile;
    
    public TextView logTextView;
    public ProgressBar progressBar;
    /**
     * A new dialog is built for each picked file. setCancelable(false) keeps back presses from
     * closing it, so it stays up until code dismisses it.
     */
    public ProgressDialog progressDialog;
    /**
     * Set once in onCreate from the su probe. applySystemConfig prefers the root shell when this
     * is true and only then falls back to Shizuku.
     */
    public boolean rootAvailable;
    
    {
        // The instance initializer runs when the object is constructed, before onCreate, so these
        // handles always exist; the lazies compute nothing until they are first read.
        executor = Executors.newSingleThreadExecutor();
        workDir = LazyKt.lazy(StorageDirs.dsu);
        targetFile = LazyKt.lazy(new DynamicProvider(7, this));
    }
    
    /**
     * Acts only on the picker result. A Uri with data starts processing, RESULT_OK without a Uri
     * logs an error, and any other result code, such as a cancelled picker, finishes the activity.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode != pickFileRequestCode) return;
        
        if (resultCode == RESULT_OK) {
            if (intent != null) {
                Uri uri = intent.getData();
                if (uri != null) {
                    // Keeps the text after the last '/' of the last path segment, or the whole
                    // segment when it has no '/'. For example, 'primary:Download/system.img' gives
                    // 'system.img'. A null segment is shown as 'unknown'.
                    String fileName = (uri.getLastPathSegment() != null) ? 
                                            StringsKt.substringAfterLast(uri.getLastPathSegment(), "/", uri.getLastPathSegment()) : 
                                            "unknown";
                    log("📁 已选择文件: " + fileName);
                    progressDialog = new ProgressDialog(this);
                    progressDialog.setTitle("正在处理");
                    progressDialog.setMessage("初始化中...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    // The dialog is shown before the task is queued, so it is already on screen
                    // while the worker thread handles the Uri.
                    executor.execute(new TaskRunnable(this, 10, uri));
                    return;
                }
            }
            // Reached when RESULT_OK carries no Intent or no data Uri; the message goes through
            // the same runnable that log uses.
            runOnUiThread(new LogOrDismissRunnable(this, "未选择有效文件", 0));
            return;
        }
        
        finish();
    }
    
    /**
     * Order matters here. The views are bound first so that log has a target. The settings screen
     * and the picker are launched without blocking, so the code keeps running past them and both
     * screens can stack.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dsu);
        
        logTextView = (TextView) findViewById(R.id.logTextView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        
        log("🟢 初始化 DSU 安装环境");
        
        // On API 30 and above, without all-files access, opens the settings page for this package.
        // No result is awaited here.
        if (Build.VERSION.SDK_INT >= 30 && 
            !Environment.isExternalStorageManager()) {
                Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                Uri uri = Uri.parse("package:" + getPackageName());
                intent.setData(uri);
                // 启动设置界面
                startActivity(intent);
        }
        
        Object root;
        
        try {
            // Runs 'su -c echo root_check' and waits through ProcessUtils.waitForResult with a
            // seconds unit. Any throw, such as the IOException exec raises when there is no su
            // binary, is stored as a Kotlin Result failure instead of escaping.
            root = ProcessUtils.waitForResult(Runtime.getRuntime().exec(new String[]{"su", "-c", "echo root_check"}), TimeUnit.SECONDS);
        } catch (Throwable th) {
            root = ResultKt.createFailure(th);
        }
        
        // A failure counts as no root. Otherwise the value is cast to Boolean, so waitForResult
        // must yield a Boolean on success.
        rootAvailable = ((Boolean) ((root instanceof kotlin.Result.Failure) ? Boolean.FALSE : root)).booleanValue();
        
        log("ROOT 状态: " + 
                (rootAvailable ? "已获取" : "未获取"));
        
        Intent ss = new Intent(Intent.ACTION_GET_CONTENT);
        ss.setType("*/*");
        ss.addCategory(Intent.CATEGORY_OPENABLE);
        ss.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/octet-stream", "application/x-xz"});
        startActivityForResult(ss, pickFileRequestCode);
        
        // The whole Shizuku block is skipped when isSupported is false. When skipPermissionCheck
        // is set, control goes straight to the granted log.
        if (SdkChecks.isSupported()) {
            
            if (!SdkChecks.skipPermissionCheck) {
                
                int remoteRequest;
                
                // A cached true skips the binder call; only a false cache asks the service.
                if (!SdkChecks.permissionGranted) {
                    
                    boolean granted;
                    
                    try {
                        
                        // SdkChecks.service must already hold the Shizuku binder. If it is null,
                        // the IllegalStateException is not caught here and propagates out of
                        // onCreate.
                        IShizukuService svc = SdkChecks.service;
                        
                        if (svc == null) {
                            throw new IllegalStateException("binder haven't been received");
                        }
                        
                        ShizukuServiceProxy proxy = (ShizukuServiceProxy) svc;
                        Parcel data = Parcel.obtain();
                        Parcel reply = Parcel.obtain();
                        
                        try {
                            
                            // Hand-built Binder call: the interface token, then transaction 16
                            // with no arguments. readException rethrows any remote exception
                            // before the int is read, and a nonzero int means granted.
                            data.writeInterfaceToken("moe.shizuku.server.IShizukuService");
                            
                            proxy.remote.transact(16, data, reply, 0);
                            
                            reply.readException();
                            int iVal = reply.readInt();
                            
                            granted = (iVal != 0) ? true : false;
                            
                        } finally {
                            
                            // The Parcels come from a pool, so both are recycled in finally, even
                            // when transact or readException throws.
                            reply.recycle();
                            data.recycle();
                            
                        }
                        
                        // Caches the answer so that a later check skips the round trip.
                        SdkChecks.permissionGranted = granted;
                        
                    } catch (RemoteException e) {
                        // A RemoteException is wrapped in an unchecked exception, so it also
                        // propagates out of onCreate.
                        throw new RuntimeException(e);
                    }
                    
                    // Granted maps to 0 and denied to -1; only a nonzero value sends the request
                    // below.
                    remoteRequest = granted ? 0 : -1;
                    
                } else {
                    
                    remoteRequest = 0;
                    
                }
                
                if (remoteRequest != 0) {
                    int requestCode = shizukuRequestCode;
                    
                    try {
                        IShizukuService svc = SdkChecks.service;
                        
                        if (svc == null) {
                            throw new IllegalStateException("binder haven't been received");
                        }
                        
                        ShizukuServiceProxy proxy = (ShizukuServiceProxy) svc;
                        Parcel data = Parcel.obtain();
                        Parcel reply = Parcel.obtain();
                        
                        try {
                            // Transaction 15 carries the request code as its only argument. Its
                            // reply is read only for a possible exception.
                            data.writeInterfaceToken("moe.shizuku.server.IShizukuService");
                            data.writeInt(requestCode);
                            
                            proxy.remote.transact(15, data, reply, 0);
                            
                            reply.readException();
                            
                        } finally {
                            reply.recycle();
                            data.recycle();
                        }
                        
                        // Returns straight after the request, so the granted log is written only
                        // when permission was already held or the check was skipped.
                        return;
                    } catch (RemoteException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
            
            log("🟢 Shizuku 已授权");
        }
    }
    
    @Override
    public final void onDestroy() {
        // Stops the worker before teardown: a running task is interrupted and queued ones are
        // dropped.
        executor.shutdownNow();
        super.onDestroy();
    }
    
    /**
     * Posts the message through runOnUiThread, so code running on the executor thread can log as
     * well.
     */
    public final void log(final String message) {
        runOnUiThread(new LogOrDismissRunnable(this, message, 0));
    }
    
    /**
     * Deletes every entry whose name contains '.tmp_' anywhere, e.g. 'a.tmp_1', then logs the
     * path. Matches are collected first and deleted afterwards, and delete results are ignored. A
     * null listFiles result, as for a missing directory, skips the sweep.
     */
    public final void initWorkDir() {
        
        File workDir = (File) this.workDir.getValue();
        
        File[] tempFiles = workDir.listFiles();
        if (tempFiles != null) {
            
            ArrayList<File> arrayList = new ArrayList<>();
            
            for (File file : tempFiles) {
                String name = file.getName();
                if (StringsKt.contains(name, ".tmp_", false)) {
                    arrayList.add(file);
                }
            }
            
            for (File file : arrayList) {
                file.delete();
            }
        }
        
        log("🛠️ 工作目录已初始化：" + workDir.getAbsolutePath());
    }
    
    /**
     * Streams the Uri content into destination, truncating any existing file. A null stream from
     * the ContentResolver throws IOException before the file is opened.
     */
    public final void copyUriToFile(Uri uri, File destination) throws IOException {
        
        InputStream input = getContentResolver().openInputStream(uri);
        
        if (input == null) {
            throw new IOException("文件复制失败");
        }
        
        Throwable failure = null;
        
        try {
            
            FileOutputStream output = new FileOutputStream(destination);
            Throwable outputFailure = null;
            
            try {
                
                // Copies until end of stream, using Kotlin's default buffer size.
                ByteStreamsKt.copyTo(input, output, ConstantsKt.DEFAULT_BUFFER_SIZE);
                
            } catch (Throwable e) {
                outputFailure = e;
                throw e;
            } finally {
                // closeFinally closes the stream; if the body threw, a close failure is added as
                // suppressed so the original exception still wins. The output stream is closed
                // before the input stream.
                CloseableKt.closeFinally(output, outputFailure);
            }
            
        } catch (Throwable e) {
            failure = e;
            throw e;
        } finally {
            CloseableKt.closeFinally(input, failure);
        }
        
    }
    
    /**
     * Logs at most the first 60 characters of the command. It then runs the command under 'su -c'
     * with stderr merged into stdout and waits through ProcessUtils.waitFor with a minutes unit.
     */
    public final void runRootCommand(String command) throws IOException, InterruptedException {
        
        log("💻 执行ROOT命令: " 
                + StringsKt.take(command, 60) 
                + "...");
        
        Process process = new ProcessBuilder("su", "-c", command)
            .redirectErrorStream(true)
            .start();
            
            boolean done = ProcessUtils.waitFor(process, TimeUnit.MINUTES);
            
            if (!done) {
                // On timeout the process is destroyed, and an IOException then reports the
                // timeout.
                process.destroy();
                throw new IOException("命令执行超时");
            }
            
            int code = process.exitValue();
            
            // Any nonzero exit, e.g. 1, becomes an IOException that carries the code.
            if (code != 0) {
                throw new IOException("命令执行失败 (code " + code + ")");
            }
            
    }
    
    /**
     * Same contract as runRootCommand, except that the command runs as 'sh -c' through the Shizuku
     * service. Transaction 8 returns a remote process binder, which is wrapped in ShizukuProcess
     * and waited on with no timeout.
     */
    public final void runShizukuCommand(String command) throws IOException {
        
        log("💻 执行SHIZUKU命令: "
            + StringsKt.take(command, 60)
            + "...");
            
            String[] args = new String[]{"sh", "-c", command};
            IBinder serviceBinder = SdkChecks.binder;
            
            ShizukuProcess shiprocess;
            
            try {
                Object lock = ShizukuProcess.lock;
                
                    IShizukuService svc = SdkChecks.service;
                    
                    // A missing binder throws IllegalStateException, which escapes even though the
                    // method only declares IOException.
                    if (svc == null) {
                        throw new IllegalStateException("binder haven't been received");
                    }
                    
                        ShizukuServiceProxy proxy = (ShizukuServiceProxy) svc;
                        Parcel data = Parcel.obtain();
                        Parcel reply = Parcel.obtain();
                        
                        IRemoteProcess process;
                        
                        try {
                            data.writeInterfaceToken("moe.shizuku.server.IShizukuService");
                            // Writes three arguments in order after the token: the argv array, a
                            // null string array and a null string.
                            data.writeStringArray(args);
                            data.writeStringArray(null);
                            data.writeString(null);
                            
                            proxy.remote.transact(8, data, reply, 0);
                            
                            reply.readException();
                            IBinder binder = reply.readStrongBinder();
                            
                            if (binder != null) {
                                // queryLocalInterface returns an object only for a binder in this
                                // process; otherwise a RemoteProcessProxy forwards calls over IPC.
                                // A null binder leaves process null, and it is wrapped as is.
                                IInterface localInterface = binder.queryLocalInterface("moe.shizuku.server.IRemoteProcess");
                                process = (localInterface != null && localInterface instanceof IRemoteProcess)
                                            ? (IRemoteProcess) localInterface
                                            : new RemoteProcessProxy(binder);
                            } else {
                                process = null;
                            }
                            
                        } finally {
                            reply.recycle();
                            data.recycle();
                        }
                        
                        shiprocess = new ShizukuProcess(process);
                        
            } catch (RemoteException e) {
                throw new RuntimeException(e);
            }
                
            
            // Blocks until the remote process ends. For a nonzero result the message reads the
            // code again through exitValue.
            if (shiprocess.waitFor() != 0) {
                String msg = "命令执行失败 (code "
                            + shiprocess.exitValue()
                            + ")";
                throw new IOException(msg);
            }
            
    }
    
    public final File getTargetFile() {
        return (File) targetFile.getValue();
    }
    
    /**
     * Copies the Uri into a 'dsu_…tmp' cache file because the shell command needs a file path, not
     * a content Uri. It then compresses that file with the system xz into the target file and sets
     * the work directory to mode 777.
     */
    public final void processWithRoot(Uri uri) throws IOException, InterruptedException {
        
        this.log("[ROOT] 使用 root 权限处理");
        File tmpFile = File.createTempFile("dsu_", ".tmp", getCacheDir());
        // These files live in the cache dir, so initWorkDir's sweep never sees them: the finally
        // deletes this one, also when a command fails.
        tmpFile.deleteOnExit();
        
        try {
            copyUriToFile(uri, tmpFile);
            
            // The paths are single-quoted so spaces survive the shell. The redirect runs inside
            // the su shell, so the target file is written with root rights.
            runRootCommand("xz -zc '" + tmpFile.getPath() + "' > '" + getTargetFile().getPath() + "'");
            
            runRootCommand("chmod 777 " + ((File) workDir.getValue()).getAbsolutePath());
        } finally {
            tmpFile.delete();
        }
    }
    
    public final void processWithShizuku(Uri uri) throws IOException {
        
        this.log("[SHIZUKU] 使用 Shizuku 处理");
        File tmpFile = File.createTempFile("dsu_", ".tmp", getCacheDir());
        tmpFile.deleteOnExit();
        
        try {
            copyUriToFile(uri, tmpFile);
            
            // Here the redirect runs in the Shizuku shell, so the target file is written under
            // that shell's identity rather than this app's.
            runShizukuCommand("xz -zc '" + tmpFile.getPath() + "' > '" + getTargetFile().getPath() + "'");
        } finally {
            tmpFile.delete();
        }
    }
    
    /**
     * Needs no privilege: streams the Uri directly into an XZOutputStream over the target file
     * with default LZMA2 options, with no temp copy.
     */
    public final void processWithJava(Uri uri) throws IOException {
        
        this.log("[JAVA] 使用普通模式处理");
        
        InputStream input = getContentResolver().openInputStream(uri);
        
        if (input == null) {
            throw new IOException("无法打开输入流");
        }
        
        Throwable failure = null;
        
        try {
            
            XZOutputStream output = new XZOutputStream(new FileOutputStream(getTargetFile()), new LZMA2Options());
            Throwable outputFailure = null;
            
            try {
                
                ByteStreamsKt.copyTo(input, output, ConstantsKt.DEFAULT_BUFFER_SIZE);
                
            } catch (Throwable e) {
                outputFailure = e;
                throw e;
            } finally {
                // Closing the XZOutputStream finishes the xz stream, so the output is complete
                // only after this close.
                CloseableKt.closeFinally(output, outputFailure);
            }
            
        } catch (Throwable e) {
            failure = e;
            throw e;
        } finally {
            CloseableKt.closeFinally(input, failure);
        }
        
    }
    
    public final void applySystemConfig() throws IOException, InterruptedException {
        
        // Builds one shell script with three lines: set the dynamic-system settings property,
        // chmod the target file to 644, and remove '.tmp_*' files from the work directory.
        // trimIndent strips the shared indentation and the blank first and last lines.
        String command = StringsKt.trimIndent("\n            setprop persist.sys.fflag.override.settings_dynamic_system true\n            chmod 644 " 
            + this.getTargetFile().getAbsolutePath() +
            "\n            rm -f " 
            + ((File) this.workDir.getValue()).getAbsolutePath() +
            "/.tmp_*\n        ");
            
        // Uses root when rootAvailable is set, otherwise Shizuku when supported, otherwise only
        // logs that it skipped the step.
        if (rootAvailable) {
            runRootCommand(command);
        } else if (SdkChecks.isSupported()) {
            runShizukuCommand(command);
        } else {
            log("⚠️ 跳过系统配置 (需要权限)");
        }
    }
}
