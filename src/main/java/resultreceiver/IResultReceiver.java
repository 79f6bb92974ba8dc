/*
 * Carries a result code and an optional Bundle from one side of a binder to the other. Stub is the
 * receiving side: it registers under DESCRIPTOR, and onTransact unpacks each incoming parcel into
 * send. Proxy is the sending side: it packs the same values in the same order and transmits them
 * one-way. ParcelUtils writes a 1 or 0 presence flag before the bundle, so a null bundle survives
 * the trip.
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
public interface IResultReceiver extends IInterface {
    /**
     * Token that callers write and receivers check; replace turns each '$' into '.', giving a
     * dot-separated name at run time.
     */
    public static final String DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$','.');
    public void send(int resultCode, android.os.Bundle resultData) throws android.os.RemoteException;
    abstract class Stub extends Binder implements IResultReceiver {
        public static final int TRANSACTION_send = 1;
        /**
         * Attaching itself under DESCRIPTOR lets queryLocalInterface on this binder return the
         * stub, so asInterface in the same process skips the proxy.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, and the object itself when the binder lives in this
         * process and implements the interface. Any other binder gets a Proxy that sends each call
         * across it.
         */
        public static IResultReceiver asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (iInterface == null || !(iInterface instanceof IResultReceiver)) {
                return new Proxy(binder);
            }
            return (IResultReceiver) iInterface;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only ordinary call codes carry the token, so only they are checked;
            // INTERFACE_TRANSACTION lies above LAST_CALL_TRANSACTION and skips the check.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_send: {
                    // Reads in the order Proxy.send writes: the code, then the presence flag, then
                    // the bundle. A parcel holding 5 followed by flag 0 becomes send(5, null).
                    send(data.readInt(), (Bundle) ParcelUtils.readTyped(data, Bundle.CREATOR));
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static class Proxy implements IResultReceiver {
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
                    ParcelUtils.writeTyped(_data, resultData, 0);
                    // FLAG_ONEWAY makes transact return without waiting for the receiver, which is
                    // why no reply parcel is passed and nothing is read back.
                    mRemote.transact(TRANSACTION_send, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }
        }
    }

    /**
     * Helpers for reading and writing nullable parcelables preceded by a presence flag.
     */
    class ParcelUtils {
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
            // A nonzero flag means a value follows and the creator builds it; zero yields null
            // without reading further.
            return (src.readInt() != 0) ? c.createFromParcel(src) : null;
        }
    }

    /**
     * Accepts send and ignores it, and has no binder, so asBinder returns null.
     */
    class DefaultImpl implements IResultReceiver {
        @Override
        public void send(int resultCode, android.os.Bundle resultData) throws android.os.RemoteException {
        }

        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }
}
