/*
 * Clears focus from the given view, then asks the input method service to hide the soft keyboard
 * for that view's window.
 */
package nl.talririx.views;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class HideKeyboardRunnable implements Runnable {
    public HideKeyboardRunnable(View view) {
        this.view = view;
    }

    public final View view;

    @Override
    public final void run() {
        View target = this.view;
        target.clearFocus();

        InputMethodManager inputMethodManager = null;
        Context context = target.getContext();
        if (context != null) {
            Object systemService = context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (systemService instanceof InputMethodManager) {
                inputMethodManager = (InputMethodManager) systemService;
            }
        }

        // When the context is missing or the service is not an InputMethodManager, only the focus
        // is cleared; HIDE_NOT_ALWAYS leaves a keyboard opened with SHOW_FORCED in place.
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(target.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
