package app.modules.ui.sheets.route;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import nl.talririx.controllers.bottomsheets.route.SelectRouteBottomSheet;

/** The search field's keyboard action: "search" or "done" searches the typed text at once; other actions are left to the field. */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SelectRouteBottomSheet sheet;

    public SearchEditorActionListener(SelectRouteBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        new SearchTriggerRunnable(sheet).run();
        return true;
    }
}
