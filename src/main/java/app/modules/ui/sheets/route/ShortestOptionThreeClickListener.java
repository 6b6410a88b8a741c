package app.modules.ui.sheets.route;

import android.view.View;

import nl.talririx.controllers.bottomsheets.route.SelectRouteBottomSheet;

/** The "shortest" sheet's third option (search): reopens the sheet as the search field. */
public final class ShortestOptionThreeClickListener implements View.OnClickListener {
    public final SelectRouteBottomSheet sheet;

    public ShortestOptionThreeClickListener(SelectRouteBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        new RouteOptionThreeClickListener(sheet).onClick(v);
    }
}
