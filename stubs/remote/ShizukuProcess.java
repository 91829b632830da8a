package remote;

import android.os.RemoteException;

import ipc.IRemoteProcess;

/** Stand-in for the Shizuku client's ShizukuRemoteProcess, called members only: a process running in the Shizuku service. */
public final class ShizukuProcess {
    /** Guards the creation of new processes. */
    public static final Object lock = new Object();
    private final IRemoteProcess remote;

    public ShizukuProcess(IRemoteProcess remote) {
        this.remote = remote;
    }

    public int waitFor() {
        try {
            return remote.waitFor();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    public int exitValue() {
        try {
            return remote.exitValue();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }
}
