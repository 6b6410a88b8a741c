// Stand-in for firebase-config's ConfigMetadataClient (not served): the preferences that hold fetch
// metadata, frcMetadata, guarded by the lock frcInfoLock.
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

public class ConfigMetadataClient {
    public final SharedPreferences frcMetadata;
    public final Object frcInfoLock = new Object();

    public ConfigMetadataClient(SharedPreferences preferences) {
        this.frcMetadata = preferences;
    }
}
