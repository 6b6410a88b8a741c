package app.modules.ui.sheets.route;

import android.view.View;

import nl.talririx.controllers.bottomsheets.route.RouteBottomSheet;

/** The route sheet's stop button: stops the active route and closes the sheet. */
public final class StopRouteClickListener implements View.OnClickListener {
    public final RouteBottomSheet sheet;

    public StopRouteClickListener(RouteBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        sheet.routeManager.stopRoute(false);
        sheet.dismissAllowingStateLoss();
    }
}
