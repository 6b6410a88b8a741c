package app.modules.ui.sheets.route;

import android.view.View;

import nl.talririx.controllers.bottomsheets.route.SelectRouteBottomSheet;
import nl.talririx.models.enums.RouteSelectBottomSheetType;

/** The route sheet's third option (search): reopens the sheet as the search field (ROUTE_EDIT) to change the destination. */
public final class RouteOptionThreeClickListener implements View.OnClickListener {
    public final SelectRouteBottomSheet sheet;

    public RouteOptionThreeClickListener(SelectRouteBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        sheet.launchSheetWithType(RouteSelectBottomSheetType.ROUTE_EDIT);
    }
}
