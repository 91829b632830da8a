package ipc;

import android.os.IBinder;

/** Stand-in for IShizukuService's binder proxy: the app writes its calls to the remote binder itself. */
public final class ShizukuServiceProxy implements IShizukuService {
    public final IBinder remote;

    public ShizukuServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
