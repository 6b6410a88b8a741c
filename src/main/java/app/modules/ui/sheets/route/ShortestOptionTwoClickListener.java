package app.modules.ui.sheets.route;

import android.view.View;

import nl.talririx.controllers.bottomsheets.route.SelectRouteBottomSheet;

/** The "shortest" sheet's second option: hands the destination on as a short route and closes the sheet. */
public final class ShortestOptionTwoClickListener implements View.OnClickListener {
    public final SelectRouteBottomSheet sheet;

    public ShortestOptionTwoClickListener(SelectRouteBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        new RouteOptionTwoClickListener(sheet).onClick(v);
    }
}
