/*
 * Yields true at once when checkPreference is false; only when it is true does each invoke read
 * and return the signalIncidentTypeBumpyRoad preference through the held Context.
 */
package app.util;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import app.core.AppPrefs;

public final class OptionalFeatureCheckC implements Function0 {
    public final Context context;
    public final boolean checkPreference;

    public OptionalFeatureCheckC(Context context, boolean checkPreference) {
        this.checkPreference = checkPreference;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        return Boolean.valueOf(!this.checkPreference || AppPrefs.signalIncidentTypeBumpyRoad.get(this.context));
    }
}
