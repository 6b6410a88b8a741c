/*
 * Reads the route manager's current route on each long press and, when there is one, shows its
 * text in a dialog.
 */
package app.modules.ui.sheets.route;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.route2.TalririxRoute;

import nl.talririx.controllers.bottomsheets.route.RouteBottomSheet;

/** Long press on the route sheet's title (test devices): shows the active route's debug dump (TalririxRoute.toString). */
public final class RouteLongClickListener implements View.OnLongClickListener {
    public final RouteBottomSheet sheet;

    public RouteLongClickListener(RouteBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public boolean onLongClick(View v) {
        TalririxRoute route = sheet.routeManager.getCurrentRoute();
        if (route == null) {
            // With no active route, returning false reports the long press as not handled, so the
            // view handles the touch as it would without this listener.
            return false;
        }
        // The OK button's null listener means tapping it only dismisses the dialog.
        new AlertDialog.Builder(v.getContext()).setMessage(route.toString()).setPositiveButton(android.R.string.ok, null).show();
        return true;
    }
}
