package app.modules.ui.sheets.route;

import android.view.View;

import nl.talririx.controllers.bottomsheets.route.RouteBottomSheet;

/** The route sheet's fast/short toggle: flips the stored route choice and binds the sheet again, which redraws the toggle. */
public final class RouteTypeClickListener implements View.OnClickListener {
    public final RouteBottomSheet sheet;

    public RouteTypeClickListener(RouteBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        sheet.settings.updateShortRouteEnabled(!sheet.settings.shortRouteEnabled);
        sheet.bindContent(v.getRootView());
    }
}
