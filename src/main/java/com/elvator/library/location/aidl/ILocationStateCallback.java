/*
 * Defines the callback through which the location service tells a registered client whether the
 * device is moving. The client subclasses Stub and passes it to ILocationService.registerCallback.
 * The service side receives the binder and turns it into a Proxy through Stub.asInterface. The
 * Proxy's onCallback packs the boolean as 1 or 0 into a transaction with code 1, and the client's
 * onTransact unpacks it and calls the client's own onCallback.
 */
package com.elvator.library.location.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ILocationStateCallback extends IInterface {
    void onCallback(boolean isMoving) throws RemoteException;

    abstract class Stub extends Binder implements ILocationStateCallback {
        private static final String DESCRIPTOR = "com.elvator.library.location.aidl.ILocationStateCallback";
        static final int TRANSACTION_onCallback = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for null, the local Stub within the same process, and a Proxy otherwise;
         * ILocationService's onTransact relies on this to convert each callback binder it
         * receives.
         */
        public static ILocationStateCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface localInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (localInterface == null || !(localInterface instanceof ILocationStateCallback)) {
                return new Proxy(obj);
            }
            return (ILocationStateCallback) localInterface;
        }

        /**
         * Same one-shot rule as in ILocationService: any call after a default is stored throws,
         * and a first call with null returns false.
         */
        public static boolean setDefaultImpl(ILocationStateCallback impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        public static ILocationStateCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Only code 1 and the descriptor query are handled here; a non-zero int is read as true.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                if (code != 1598968902) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString(DESCRIPTOR);
                return true;
            }
            data.enforceInterface(DESCRIPTOR);
            onCallback(data.readInt() != 0);
            reply.writeNoException();
            return true;
        }

        private static class Proxy implements ILocationStateCallback {
            public static ILocationStateCallback sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override // com.elvator.library.location.aidl.ILocationStateCallback
            public void onCallback(boolean isMoving) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(getInterfaceDescriptor());
                    data.writeInt(isMoving ? 1 : 0);
                    // On an unhandled transaction the notification goes to the default
                    // implementation, if one is set; otherwise the reply is checked as usual.
                    if (this.mRemote.transact(1, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().onCallback(isMoving);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Ignores every notification and returns null from asBinder.
     */
    class Default implements ILocationStateCallback {
        @Override // com.elvator.library.location.aidl.ILocationStateCallback
        public void onCallback(boolean isMoving) throws RemoteException {
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }
    }
}
