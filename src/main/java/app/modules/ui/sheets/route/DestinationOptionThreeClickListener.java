package app.modules.ui.sheets.route;

import android.view.View;

import nl.talririx.controllers.bottomsheets.route.SelectRouteBottomSheet;

/** The home/work sheet's third option (search): reopens the sheet as the search field. */
public final class DestinationOptionThreeClickListener implements View.OnClickListener {
    public final SelectRouteBottomSheet sheet;

    public DestinationOptionThreeClickListener(SelectRouteBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        new RouteOptionThreeClickListener(sheet).onClick(v);
    }
}
