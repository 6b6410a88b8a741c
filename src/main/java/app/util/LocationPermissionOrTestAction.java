/*
 * Picks a job by classId using the held Context. Id 0 reports whether location permission is
 * granted, id 1 returns the CarSessionHolder instance, and any other id shows a test
 * destination-reached notification.
 */
package app.util;

import android.Manifest;
import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.network.CarSessionHolder;
import app.permissions.PermissionChecker;

import nl.talririx.services.car.BaseCarAppService;
import nl.talririx.services.car.util.CarTripInfoUtil;

public final class LocationPermissionOrTestAction implements Function0 {
    public final int classId;
    public final Context context;

    public LocationPermissionOrTestAction(Context context, int classId) {
        this.classId = classId;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                // True if at least one of the two permissions is granted; coarse is checked only
                // when fine is missing.
                return Boolean.valueOf(PermissionChecker.INSTANCE.hasPermission(this.context, Manifest.permission.ACCESS_FINE_LOCATION) || PermissionChecker.INSTANCE.hasPermission(this.context, Manifest.permission.ACCESS_COARSE_LOCATION));
            case 1:
                return (CarSessionHolder) CarSessionHolder.Companion.getInstance(this.context);
            default:
                // Without a sharedCarContext nothing is shown, but Unit is returned either way.
                if (BaseCarAppService.sharedCarContext != null) {
                    CarTripInfoUtil.INSTANCE.showDestinationReachedNotification(this.context, "Test location", true);
                }
                return Unit.INSTANCE;
        }
    }
}
