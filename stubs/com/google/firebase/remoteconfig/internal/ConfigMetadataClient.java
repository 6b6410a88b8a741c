// Stand-in for firebase-config's ConfigMetadataClient (not served; fields keep the minified names the
// callers use): the preferences that hold fetch metadata, a, guarded by the lock b.
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

public class ConfigMetadataClient {
    public final SharedPreferences a;
    public final Object b = new Object();

    public ConfigMetadataClient(SharedPreferences preferences) {
        this.a = preferences;
    }
}
