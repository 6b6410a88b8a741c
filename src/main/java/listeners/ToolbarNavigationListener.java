package listeners;

import android.app.Activity;
import android.view.View;

/**
 * Toolbar navigation (close/back) listeners in one class; kind chooses the action:
 * 7: the report details screen's close icon closes the screen;
 * 11: the walkthrough's back/close icon goes back a page (on the first page: to the main screen).
 */
public final class ToolbarNavigationListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ToolbarNavigationListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 7:
                ((Activity) target).finish();
                return;
            case 11:
                ((Activity) target).onBackPressed();
                return;
            default:
                return;
        }
    }
}
