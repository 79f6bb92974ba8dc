package resultreceiver;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import androidx.annotation.RestrictTo;

import androidx.annotation.NonNull;

/**
 * A generic receiver for a callback result.  Use this
 * by creating a subclass and implementing onReceiveResult(int, Bundle), which
 * you can then pass to others and send through a Binder.
 */
@SuppressLint("BanParcelableUsage")
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class ResultReceiver implements Parcelable {
    /**
     * True only for receivers built with a Handler. Receivers read from a Parcel forward send to
     * remote.
     */
    public final boolean isLocal;
    public final Handler handler;
    /**
     * Set lazily on the first writeToParcel for local receivers; on unparceled ones it holds the
     * proxy.
     */
    public IResultReceiver remote;

    public class ResultRunnable implements Runnable {
        public final int resultCode;
        public final Bundle resultData;

        public ResultRunnable(int resultCode, Bundle resultData) {
            this.resultCode = resultCode;
            this.resultData = resultData;
        }

        @Override
        public void run() {
            onReceiveResult(resultCode, resultData);
        }
    }

    public class ReceiverStub extends IResultReceiver.Stub {
        @Override
        public void send(int resultCode, Bundle resultData) {
            // Binder calls arrive on a binder thread. Post to the handler if there is one, else
            // deliver on that thread.
            if (handler != null) {
                handler.post(new ResultRunnable(resultCode, resultData));
            } else {
                onReceiveResult(resultCode, resultData);
            }
        }
    }


    /**
     * Create a new ResultReceiver to receive results.  Your
     * {@link #onReceiveResult} method will be called from the thread running
     * <var>handler</var> if given, or from an arbitrary thread if null.
     */
    public ResultReceiver(Handler handler) {
        isLocal = true;
        this.handler = handler;
    }

    /**
     * Has no handler; delivery goes through remote, which is null if the parcel held a null
     * binder.
     */
    public ResultReceiver(Parcel in) {
        isLocal = false;
        handler = null;
        remote = IResultReceiver.Stub.asInterface(in.readStrongBinder());
    }

      /**
       * Override to receive results delivered to this object.
       */
      public void onReceiveResult(int resultCode, Bundle resultData) {
      }

      /**
       * Send a result to the resultReceiver.
       *
       * <p>A null receiver is tolerated but ignored.
       *
       * @param resultCode resultCode
       * @param resultData resultData
       */
      public void send(int resultCode, Bundle resultData) {
          // Local receivers deliver directly, skipping the binder even after a stub exists.
          if (isLocal) {
              if (handler != null) {
                  handler.post(new ResultRunnable(resultCode, resultData));
              } else {
                  onReceiveResult(resultCode, resultData);
              }
              return;
          }
          // With no remote binder, the result is dropped.
          if (remote != null) {
              try {
                  remote.send(resultCode, resultData);
              } catch (RemoteException e) {
                  // A failed remote delivery is ignored.
              }
          }
      }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // The lock makes concurrent writes create only one stub, so every parcel carries the same
        // binder.
        synchronized (this) {
            if (remote == null) {
                remote = new ReceiverStub();
            }
            // For an unparceled receiver this rewrites the original proxy's binder, so results
            // still reach the first receiver.
            dest.writeStrongBinder(remote.asBinder());
        }
    }

    public static final Parcelable.Creator<ResultReceiver> CREATOR
            = new Parcelable.Creator<ResultReceiver>() {
        @Override
        public ResultReceiver createFromParcel(Parcel in) {
            return new ResultReceiver(in);
        }

        @Override
        public ResultReceiver[] newArray(int size) {
            return new ResultReceiver[size];
        }
    };
}
