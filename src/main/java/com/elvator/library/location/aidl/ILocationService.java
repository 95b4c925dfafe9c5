/*
 * Defines a Binder interface through which a client registers or removes a callback for
 * movement-state changes and asks whether the device is moving. Callers turn an IBinder into this
 * interface with Stub.asInterface, which returns the local object within the same process and a
 * Proxy otherwise. Each Proxy call writes the descriptor token and its arguments into a Parcel and
 * sends a numbered transaction. On the service side, the Stub's onTransact checks the token, reads
 * the arguments and calls the concrete method. When a transaction is reported as not handled, the
 * Proxy falls back to a process-wide default implementation.
 */
package com.elvator.library.location.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ILocationService extends IInterface {
    void registerCallback(ILocationStateCallback callback) throws RemoteException;

    void unRegisterCallback(ILocationStateCallback callback) throws RemoteException;

    /**
     * Service-side base class: a subclass implements the three methods, and Binder delivers
     * incoming calls to onTransact.
     */
    abstract class Stub extends Binder implements ILocationService {
        private static final String DESCRIPTOR = "com.elvator.library.location.aidl.ILocationService";
        /**
         * Codes 1 to 3 must match both the literals tested in onTransact and the ones each Proxy
         * method passes to transact; isMoving uses code 1 even though it is declared last.
         */
        static final int TRANSACTION_isMoving = 1;
        static final int TRANSACTION_registerCallback = 2;
        static final int TRANSACTION_unRegisterCallback = 3;

        public Stub() {
            // Registering the descriptor lets queryLocalInterface in asInterface find this object,
            // so callers in the same process skip the Parcel round trip.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the object itself when it lives in this process, and
         * otherwise a new Proxy; two calls with the same remote binder therefore give two distinct
         * Proxy objects.
         */
        public static ILocationService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface localInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (localInterface == null || !(localInterface instanceof ILocationService)) {
                return new Proxy(obj);
            }
            return (ILocationService) localInterface;
        }

        /**
         * One-shot setter: once a default is stored, any further call throws, even with null.
         * Before that, null is refused with false and nothing is stored.
         */
        public static boolean setDefaultImpl(ILocationService impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        public static ILocationService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Dispatches by code: 1 returns isMoving as an int, and 2 and 3 unpack the callback binder
         * and register or remove it. Each handled call first checks the interface token, then
         * writes a no-exception header so that the Proxy's readException succeeds.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                if (code != 2) {
                    if (code != 3) {
                        // This code is answered with the descriptor string alone and no token
                        // check; any other unknown code goes to Binder's default handling.
                        if (code != 1598968902) {
                            return super.onTransact(code, data, reply, flags);
                        }
                        reply.writeString(DESCRIPTOR);
                        return true;
                    }
                    data.enforceInterface(DESCRIPTOR);
                    // A null binder in the Parcel becomes a null callback here, because
                    // asInterface returns null for it; a binder from another process becomes an
                    // ILocationStateCallback proxy.
                    unRegisterCallback(ILocationStateCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                data.enforceInterface(DESCRIPTOR);
                registerCallback(ILocationStateCallback.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            }
            data.enforceInterface(DESCRIPTOR);
            boolean isMoving = isMoving();
            reply.writeNoException();
            // Booleans travel as 1 or 0; the Proxy reads any non-zero value as true.
            reply.writeInt(isMoving ? 1 : 0);
            return true;
        }

        private static class Proxy implements ILocationService {
            /**
             * Shared by all Proxy instances of this interface and set only through
             * Stub.setDefaultImpl.
             */
            public static ILocationService sDefaultImpl;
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

            @Override // com.elvator.library.location.aidl.ILocationService
            public void registerCallback(ILocationStateCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(getInterfaceDescriptor());
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // If transact reports the code as not handled and a default exists, the call
                    // goes to the default instead; otherwise readException rethrows any exception
                    // the service wrote into the reply.
                    if (this.mRemote.transact(2, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().registerCallback(callback);
                    }
                } finally {
                    // Both Parcels come from a shared pool, so they are handed back on every exit
                    // path, including when readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.elvator.library.location.aidl.ILocationService
            public void unRegisterCallback(ILocationStateCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(getInterfaceDescriptor());
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    if (this.mRemote.transact(3, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().unRegisterCallback(callback);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.elvator.library.location.aidl.ILocationService
            public boolean isMoving() throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(getInterfaceDescriptor());
                    // Unlike the void calls, this path returns the default's answer directly and
                    // never reads the reply.
                    if (!this.mRemote.transact(1, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isMoving();
                    }
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    boolean isMoving() throws RemoteException;

    /**
     * No-op implementation suitable as the default: registration calls do nothing, isMoving always
     * reports false, and asBinder returns null.
     */
    class Default implements ILocationService {
        @Override // com.elvator.library.location.aidl.ILocationService
        public void registerCallback(ILocationStateCallback callback) throws RemoteException {
        }

        @Override // com.elvator.library.location.aidl.ILocationService
        public void unRegisterCallback(ILocationStateCallback callback) throws RemoteException {
        }

        @Override // com.elvator.library.location.aidl.ILocationService
        public boolean isMoving() throws RemoteException {
            return false;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }
    }
}
