/*
 * Carries a result code and an optional Bundle across a binder. The nested Stub receives calls: it
 * registers under DESCRIPTOR, and onTransact turns each incoming parcel into a call to send. Proxy
 * makes calls: it writes the token, the code and the flagged bundle, then transmits one-way.
 * ParcelUtilsV2 puts a 1 or 0 presence flag before the bundle, so null is preserved, and
 * DefaultImpl does nothing.
 */
package resultreceiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import androidx.annotation.RestrictTo;

/**
 * Binder interface that delivers a result code and a result bundle.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface IResultReceiverV2 extends IInterface {
    /**
     * Token written by the proxy and enforced by the stub; replace swaps every '$' for '.' when
     * the class loads.
     */
    public static final String DESCRIPTOR = "android$support$v4$os$IResultReceiver2".replace('$','.');
    public void send(int resultCode, Bundle resultData) throws android.os.RemoteException;

    abstract class Stub extends Binder implements IResultReceiverV2{
        public static final int TRANSACTION_send = 1;

        /**
         * Registering this object under DESCRIPTOR lets a same-process lookup through
         * queryLocalInterface find the stub directly.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A local binder implementing the interface is returned as
         * itself, so calls stay direct. Anything else is wrapped in a Proxy that marshals each
         * call.
         */
        public static IResultReceiverV2 asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (iInterface == null || !(iInterface instanceof IResultReceiverV2)) {
                return new Proxy(binder);
            }
            return (IResultReceiverV2) iInterface;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            // Only codes in the ordinary call range carry an interface token, so only they are
            // checked; a parcel whose token differs makes enforceInterface throw before anything
            // is read.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_send: {
                    // The read order must mirror Proxy.send: the int code, then the flag and
                    // bundle. For example, the code 7 followed by flag 1 and a bundle calls
                    // send(7, bundle).
                    send(data.readInt(), (Bundle) ParcelUtilsV2.readTyped(data, Bundle.CREATOR));
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static class Proxy implements IResultReceiverV2 {
            public IBinder mRemote;
            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void send(int resultCode, Bundle resultData) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(resultCode);
                    ParcelUtilsV2.writeTyped(_data, resultData, 0);
                    // The call is one-way, so the sender does not block on the receiver, and the
                    // reply parcel is null because no answer is read.
                    mRemote.transact(TRANSACTION_send, _data, null, FLAG_ONEWAY);
                } finally {
                    // The parcel is returned to its pool in finally, so this also happens when
                    // transact throws.
                    _data.recycle();
                }
            }
        }
    }

    /**
     * Helpers for reading and writing nullable parcelables preceded by a presence flag.
     */
    class ParcelUtilsV2 {

        public static void writeTyped(Parcel out, android.os.Parcelable val, int parcelableFlags) {
            writeTypedValue(out, val, parcelableFlags);
        }

        public static Object readTyped(Parcel in, android.os.Parcelable.Creator c) {
            return readTypedValue(in, c);
        }

        public static <T extends android.os.Parcelable> void writeTypedValue(
                Parcel dest, T value, int parcelableFlags) {
            if (value != null) {
                dest.writeInt(1);
                value.writeToParcel(dest, parcelableFlags);
            } else {
                dest.writeInt(0);
            }
        }

        public static <T> T readTypedValue(Parcel src,
                                           android.os.Parcelable.Creator<T> c) {
            // Reads the flag first: zero returns null and consumes nothing more, while any other
            // value lets the creator read the object.
            return (src.readInt() != 0) ? c.createFromParcel(src) : null;
        }
    }

    /**
     * A no-op send with no backing binder, so asBinder returns null.
     */
    class DefaultImpl implements IResultReceiverV2{
        @Override
        public void send(int resultCode, Bundle resultData) throws android.os.RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
