package app.modules.ui.sheets.route;

import android.view.View;

import nl.talririx.controllers.bottomsheets.route.SelectRouteBottomSheet;

/** The route sheet's first option (route_fastroute): hands the destination on as a fast route and closes the sheet. */
public final class RouteOptionOneClickListener implements View.OnClickListener {
    public final SelectRouteBottomSheet sheet;

    public RouteOptionOneClickListener(SelectRouteBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        sheet.routeListener.onRouteSelected(sheet.destination, true);
        sheet.dismissAllowingStateLoss();
    }
}
