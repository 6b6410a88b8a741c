/*
 * Behaves the same as the bridgeOpeningsEnabled check beside it: true when checkPreference is
 * false, and otherwise the preference value read through the held Context.
 */
package app.util;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import app.core.AppPrefs;

public final class OptionalFeatureCheckVAlt implements Function0 {
    public final Context context;
    public final boolean checkPreference;

    public OptionalFeatureCheckVAlt(Context context, boolean checkPreference) {
        this.checkPreference = checkPreference;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        return Boolean.valueOf(!this.checkPreference || AppPrefs.bridgeOpeningsEnabled.get(this.context));
    }
}
