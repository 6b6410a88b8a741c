/*
 * Yields true without reading any preference when checkPreference is false; otherwise it yields
 * the signalFlitser preference, read through the held Context on each invoke.
 */
package app.util;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import app.core.AppPrefs;

public final class OptionalFeatureCheckE implements Function0 {
    public final Context context;
    public final boolean checkPreference;

    public OptionalFeatureCheckE(Context context, boolean checkPreference) {
        this.checkPreference = checkPreference;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        return Boolean.valueOf(!this.checkPreference || AppPrefs.signalFlitser.get(this.context));
    }
}
