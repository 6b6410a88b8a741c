/*
 * Callback where kind 1 removes the fine-location permission string from the shared
 * PermissionChecker.requestedPermissions. Every kind, including 1, returns Unit.
 */
package parking.topnotification;

import app.permissions.PermissionChecker;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LocationPermissionAction implements Function0 {
    public final int kind;

    public LocationPermissionAction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        switch (kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                // This changes static state that every other reader of requestedPermissions sees;
                // if the entry is absent, the call changes nothing.
                PermissionChecker.requestedPermissions.remove("android.permission.ACCESS_FINE_LOCATION");
                return Unit.INSTANCE;
            case 2:
                unit = Unit.INSTANCE;
                return unit;
            case 3:
                unit = Unit.INSTANCE;
                return unit;
            default:
                unit = Unit.INSTANCE;
                return unit;
        }
    }
}
