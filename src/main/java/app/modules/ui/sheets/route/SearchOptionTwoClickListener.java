package app.modules.ui.sheets.route;

import android.view.View;

import nl.talririx.controllers.bottomsheets.route.SelectRouteBottomSheet;

/** The search sheet's second option: searches the typed text at once. */
public final class SearchOptionTwoClickListener implements View.OnClickListener {
    public final SelectRouteBottomSheet sheet;

    public SearchOptionTwoClickListener(SelectRouteBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        new SearchTriggerRunnable(sheet).run();
    }
}
