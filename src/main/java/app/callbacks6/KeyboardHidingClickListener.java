/*
 * Handles two kinds of click chosen by actionType: 0 passes a MenuItem to a NightmodeToolbar's
 * alternate menu handler, and any other value submits the text of a footer input field. The submit
 * path hides the soft keyboard, hands the field's text as a String to the UiEventHandler payload,
 * and then closes the binding's host, in that order.
 */
package app.callbacks6;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import nl.talririx.views.NightmodeToolbar;

import app.binding.FooterButtonsBinding;
import app.callbacks.UiEventHandler;

public final class KeyboardHidingClickListener implements View.OnClickListener {
    public final int actionType;
    public final Object target;
    public final Object payload;

    public KeyboardHidingClickListener(int actionType, Object target, Object payload) {
        this.actionType = actionType;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0: {
                NightmodeToolbar nightmodeToolbar = (NightmodeToolbar)this.target;
                nightmodeToolbar.alternateMenuItemHandler.onOptionsItemSelected((MenuItem) this.payload);
                return;
            }
            default: {
                FooterButtonsBinding binding = (FooterButtonsBinding)this.target;
                View inputField = binding.inputField;
                Context context = inputField.getContext();
                InputMethodManager inputMethodManager = null;
                Object systemService;
                if (context != null) {
                    // A missing context or another
                    // service type leaves the keyboard as it is instead of failing.
                    systemService = context.getSystemService(Context.INPUT_METHOD_SERVICE);
                } else {
                    systemService = null;
                }
                if (systemService instanceof InputMethodManager) {
                    inputMethodManager = (InputMethodManager) systemService;
                }
                // Hide the keyboard before handing the entered text on.
                if (inputMethodManager != null) {
                    // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
                    inputMethodManager.hideSoftInputFromWindow(inputField.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // A null text becomes the string "null", not an empty string.
                String text = String.valueOf(binding.inputField.getText());
                ((UiEventHandler) this.payload).invoke(text);
                // The host is closed only after the handler has received the text.
                binding.host.close();
                return;
            }
        }
    }
}
