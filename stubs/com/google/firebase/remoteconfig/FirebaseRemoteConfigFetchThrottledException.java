// Stand-in for firebase-config's throttling exception (not served): a fetch refused because fetches
// came too often.
package com.google.firebase.remoteconfig;

import com.google.firebase.FirebaseException;

public class FirebaseRemoteConfigFetchThrottledException extends FirebaseException {

    public FirebaseRemoteConfigFetchThrottledException(String message) {
        super(message);
    }
}
