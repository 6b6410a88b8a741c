package app.modules.ui.sheets.route;

import android.view.View;

import nl.talririx.controllers.bottomsheets.route.SelectRouteBottomSheet;

/** The route sheet's second option (route_shortroute): hands the destination on as a short route and closes the sheet. */
public final class RouteOptionTwoClickListener implements View.OnClickListener {
    public final SelectRouteBottomSheet sheet;

    public RouteOptionTwoClickListener(SelectRouteBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        sheet.routeListener.onRouteSelected(sheet.destination, false);
        sheet.dismissAllowingStateLoss();
    }
}
