/*
 * Picks one of three jobs by classId, using the held Context. It reports whether background
 * location permission is granted, fetches the VehicleProfileManager instance, or posts a test
 * notification built from fixed sample road data. Any id other than 0 and 1 takes the notification
 * branch.
 */
package app.util;

import android.Manifest;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.notification.AppNotificationUtil;
import app.notification3.AppNotificationService;
import app.permissions.PermissionChecker;

import nl.talririx.fmcore.data.model.reports.GalbeZo;
import nl.talririx.services.car.BaseCarAppService;

import vehicle3.VehicleProfileManager;

public final class BackgroundLocationOrTestTrapAction implements Function0 {
    public final int classId;
    public final Context context;

    public BackgroundLocationOrTestTrapAction(Context context, int classId) {
        this.classId = classId;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return Boolean.valueOf(PermissionChecker.INSTANCE.hasPermission(this.context, Manifest.permission.ACCESS_BACKGROUND_LOCATION));
            case 1:
                return (VehicleProfileManager) VehicleProfileManager.Companion.getInstance(this.context);
            default:
                // The notification is posted only when BaseCarAppService.sharedCarContext is set;
                // otherwise this branch does nothing and still returns Unit.
                if (BaseCarAppService.sharedCarContext != null) {
                    GalbeZo galbeZo = new GalbeZo();
                    galbeZo.setRoad("A12");
                    galbeZo.setCity("Veenendaal");
                    galbeZo.setHectometer(420.0f);
                    Context context = this.context;
                    // 42069 and true are passed to the builder as they stand, and the resulting
                    // builder is then posted through notifyWithNextId on the service instance for
                    // this same context.
                    NotificationCompat.Builder createGalbeZoBuilder = AppNotificationUtil.createGalbeZoBuilder(context, galbeZo, 42069, true);
                    AppNotificationService.Companion companion = AppNotificationService.Companion;
                    AppNotificationService.notifyWithNextId(companion.getInstance(context), createGalbeZoBuilder);
                }
                return Unit.INSTANCE;
        }
    }
}
