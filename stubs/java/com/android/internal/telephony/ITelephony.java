// Stand-in for the platform's hidden ITelephony binder interface (the calls the band's
// answer / reject-call request makes through it), not served here: written as the aidl tool
// writes an interface with these two methods.
package com.android.internal.telephony;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITelephony extends IInterface {

    void answerRingingCall() throws RemoteException;

    boolean endCall() throws RemoteException;

    /**
     * Unlike a Stub the aidl tool writes, this one has no constructor calling attachInterface and
     * no onTransact. So asInterface on a local Stub still builds a Proxy.
     */
    abstract class Stub extends Binder implements ITelephony {
        private static final String DESCRIPTOR = "com.android.internal.telephony.ITelephony";
        static final int TRANSACTION_answerRingingCall = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_endCall = IBinder.FIRST_CALL_TRANSACTION + 1;

        public static ITelephony asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ITelephony) {
                return (ITelephony) local;
            }
            return new Proxy(binder);
        }

        private static class Proxy implements ITelephony {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void answerRingingCall() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_answerRingingCall, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean endCall() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_endCall, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
