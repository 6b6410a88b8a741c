package app.modules.ui.sheets.route;

import android.content.Intent;

import nl.talririx.controllers.activities.route.RouteActivity;
import nl.talririx.controllers.bottomsheets.route.SelectRouteBottomSheet;

/**
 * The search field's trigger (typing paused): hands the typed text to the route search screen,
 * which takes it as its "searchQuery" extra, and closes the sheet. Empty text searches nothing.
 */
public final class SearchTriggerRunnable implements Runnable {
    public final SelectRouteBottomSheet sheet;

    public SearchTriggerRunnable(SelectRouteBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void run() {
        String query = String.valueOf(sheet.searchEditText.getText()).trim();
        if (query.isEmpty()) {
            return;
        }
        Intent intent = new Intent(sheet.getContext(), RouteActivity.class);
        intent.putExtra("searchQuery", query);
        sheet.startActivity(intent);
        sheet.dismissAllowingStateLoss();
    }
}
