/*
 * Acts on the outcome of a connection attempt to the install referrer service, and only response
 * code 0 does anything. That path reads the referrer details from the client, posts a
 * LauncherRunnable to the activity's UI thread with a URL built from the referrer, records in
 * preferences that the referrer was handled, and closes the client. Any other code returns without
 * touching the client.
 */
package app.launcher.referrer;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import app.notification.PreferenceKeys;

import holders.ValueHolder;

import nl.talririx.controllers.activities.launcher.LauncherActivity;

import referral.ReferrerClient;

// On a successful connection, reads the install referrer, hands it to the UI and closes the client.
public final class InstallReferrerResultHandler {
    public final LauncherActivity activity;
    public final ReferrerClient referrerClient;

    public InstallReferrerResultHandler(ReferrerClient referrerClient, LauncherActivity activity) {
        this.referrerClient = referrerClient;
        this.activity = activity;
    }

    public final void onConnectionResult(final int responseCode) {
        ReferrerClient referrerClient = this.referrerClient;
        if (responseCode == 0) {
            ValueHolder response;
            try {
                response = referrerClient.getReferrerDetails();
            } catch (RemoteException e) {
                e.printStackTrace();
                // A failed read still closes the client: state 3 marks it closed, the service is
                // unbound and both references are cleared. Nothing is posted and the preference
                // stays unset.
                referrerClient.state = 3;
                if (referrerClient.connection != null) {
                    referrerClient.context.unbindService(referrerClient.connection);
                    referrerClient.connection = null;
                }
                referrerClient.service = null;
                return;
            }

            String referrer = ((Bundle) response.value).getString("install_referrer");
            final String referrerUrl = "www.example.com?" + referrer;

            int stable = LauncherActivity.stable;
            LauncherActivity launchActivity = this.activity;

            // runOnUiThread may run the runnable later, so the preference write and the close
            // below can happen before it runs.
            launchActivity.runOnUiThread(new LauncherRunnable(0, referrerUrl, launchActivity));

            PreferenceKeys.installReference.set(launchActivity, true);

            referrerClient.state = 3;
            if (referrerClient.connection != null) {
                Log.isLoggable("InstallReferrerClient", Log.VERBOSE);
                referrerClient.context.unbindService(referrerClient.connection);
                referrerClient.connection = null;
            }

            referrerClient.service = null;
        }
    }
}
