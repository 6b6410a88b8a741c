/*
 * Wraps a request for fine location permission as a no-argument action: it asks PermissionChecker
 * for the permission and hands it the Boolean callback, wrapped in a BooleanResultAdapter.
 */
package app.onboarding;

import android.Manifest;
import android.app.Activity;

import app.permissions.PermissionChecker;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LocationPermissionAction implements Function0<Unit> {
    public final Activity activity;
    public final Function1<? super Boolean, Unit> onPermissionResult;
    public LocationPermissionAction(Activity activity, Function1<? super Boolean, Unit> onPermissionResult) {
        this.activity = activity;
        this.onPermissionResult = onPermissionResult;
    }
    @Override
    public final Unit invoke() {
        Activity activity = this.activity;
        // With no activity nothing is requested and onPermissionResult is never called, so callers
        // must not wait on it then.
        if (activity != null) {
            PermissionChecker.INSTANCE.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new BooleanResultAdapter(this.onPermissionResult));
        }
        return Unit.INSTANCE;
    }
}
