package referral;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.launcher.referrer.InstallReferrerResultHandler;

import holders.ValueHolder;

/**
 * Client of the Play Store's install-referrer service. State: 0 disconnected, 1 connecting,
 * 2 connected, 3 closed. InstallReferrerSuspendLambda binds it, ReferrerConnection reports the
 * connection to the result handler, and getReferrerDetails asks the bound service.
 */
public final class ReferrerClient {
    private static final String DESCRIPTOR = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";

    public final Context context;
    public int state = 0;
    public IBinder service;
    public ReferrerConnection connection;

    public ReferrerClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The referrer details as the service gives them: value holds a Bundle ("install_referrer", ...). */
    public ValueHolder getReferrerDetails() throws RemoteException {
        if (state != 2 || service == null || connection == null) {
            throw new IllegalStateException("Service not connected. Please start a connection before using the service.");
        }
        Bundle request = new Bundle();
        request.putString("package_name", context.getPackageName());
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeInt(1);
            request.writeToParcel(data, 0);
            service.transact(1, data, reply, 0);
            reply.readException();
            Bundle result = reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : new Bundle();
            return new ValueHolder(result);
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    /** Tells the result handler once the service is bound. */
    public final class ReferrerConnection implements ServiceConnection {
        private final InstallReferrerResultHandler handler;

        public ReferrerConnection(InstallReferrerResultHandler handler) {
            this.handler = handler;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = binder;
            state = 2;
            handler.onConnectionResult(0);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
            state = 0;
        }
    }
}
