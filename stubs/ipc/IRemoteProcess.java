package ipc;

import android.os.IInterface;
import android.os.RemoteException;

/** Stand-in for Shizuku's remote process interface (moe.shizuku.server.IRemoteProcess), called members only. */
public interface IRemoteProcess extends IInterface {
    int waitFor() throws RemoteException;

    int exitValue() throws RemoteException;
}
