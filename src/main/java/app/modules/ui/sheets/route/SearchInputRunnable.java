package app.modules.ui.sheets.route;

import app.notification.SoftInputHelper;

import nl.talririx.controllers.bottomsheets.route.SelectRouteBottomSheet;

/** Posted by the search sheet 100 ms after binding: opens the keyboard on the search field. */
public final class SearchInputRunnable implements Runnable {
    public final SelectRouteBottomSheet sheet;

    public SearchInputRunnable(SelectRouteBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void run() {
        SoftInputHelper.showKeyboard(sheet.searchEditText);
    }
}
