package ipc;

import android.os.IInterface;

/** Stand-in for the Shizuku service's binder interface (moe.shizuku.server.IShizukuService). */
public interface IShizukuService extends IInterface {
}
