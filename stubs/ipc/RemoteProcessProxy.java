package ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Stand-in for IRemoteProcess's binder proxy: waitFor and exitValue are transactions 4 and 5 of the interface. */
public final class RemoteProcessProxy implements IRemoteProcess {
    private final IBinder remote;

    public RemoteProcessProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public int waitFor() throws RemoteException {
        return call(IBinder.FIRST_CALL_TRANSACTION + 3);
    }

    @Override
    public int exitValue() throws RemoteException {
        return call(IBinder.FIRST_CALL_TRANSACTION + 4);
    }

    private int call(int code) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("moe.shizuku.server.IRemoteProcess");
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
