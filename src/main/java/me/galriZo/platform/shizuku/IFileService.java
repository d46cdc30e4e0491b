package me.galriZo.platform.shizuku;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The file service the app runs as a Shizuku user service, so that it can reach the hooked apps'
 * folders under Android/media. Written in the form aidl generates; a failed call rethrows its
 * RemoteException unchecked.
 */
public interface IFileService extends IInterface {
    String DESCRIPTOR = "me.galriZo.platform.shizuku.IFileService";

    boolean writeFile(String path, String content);

    boolean deleteFile(String path);

    boolean copyFile(String from, String to);

    void forceStopPackage(String packageName);

    void reLaunchApp(String packageName, String className);

    abstract class Stub extends Binder implements IFileService {
        static final int TRANSACTION_writeFile = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_deleteFile = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_copyFile = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_forceStopPackage = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_reLaunchApp = IBinder.FIRST_CALL_TRANSACTION + 4;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IFileService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IFileService) {
                return (IFileService) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code < TRANSACTION_writeFile || code > TRANSACTION_reLaunchApp) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_writeFile: {
                    boolean result = writeFile(data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_deleteFile: {
                    boolean result = deleteFile(data.readString());
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_copyFile: {
                    boolean result = copyFile(data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_forceStopPackage:
                    forceStopPackage(data.readString());
                    reply.writeNoException();
                    return true;
                default:
                    reLaunchApp(data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
            }
        }

        private static final class Proxy implements IFileService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private Parcel call(int code, String... args) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    for (String arg : args) {
                        data.writeString(arg);
                    }
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply;
                } catch (RemoteException e) {
                    reply.recycle();
                    throw e.rethrowAsRuntimeException();
                } finally {
                    data.recycle();
                }
            }

            private boolean callForBoolean(int code, String... args) {
                Parcel reply = call(code, args);
                try {
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public boolean writeFile(String path, String content) {
                return callForBoolean(TRANSACTION_writeFile, path, content);
            }

            @Override
            public boolean deleteFile(String path) {
                return callForBoolean(TRANSACTION_deleteFile, path);
            }

            @Override
            public boolean copyFile(String from, String to) {
                return callForBoolean(TRANSACTION_copyFile, from, to);
            }

            @Override
            public void forceStopPackage(String packageName) {
                call(TRANSACTION_forceStopPackage, packageName).recycle();
            }

            @Override
            public void reLaunchApp(String packageName, String className) {
                call(TRANSACTION_reLaunchApp, packageName, className).recycle();
            }
        }
    }
}
