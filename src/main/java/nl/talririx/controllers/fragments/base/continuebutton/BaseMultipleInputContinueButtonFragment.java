/*
 * Handles several text inputs around one continue button, each input paired by array index with an
 * icon view. onViewCreated checks that the edit-text and icon arrays have equal length and records
 * each layout's text and each edit text's hint as strings. It then gives every non-null edit text
 * index-bound hint, focus and icon-click handlers plus a validation watcher, and refreshes the
 * button. onPause hides the soft keyboard for the view FocusedViewHolder last recorded as focused,
 * then clears that holder.
 */
package nl.talririx.controllers.fragments.base.continuebutton;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.material.textfield.TextInputLayout;

import app.main.controllers.fragments.base.continuebutton.FocusChangeListener;
import app.main.controllers.fragments.base.continuebutton.HintTextWatcher;
import app.main.controllers.fragments.base.continuebutton.IconClickListener;
import app.main.controllers.fragments.base.continuebutton.ValidationTextWatcher;
import app.main.util.FocusedViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Contains handling for multiple inputs with icons
 */
public abstract class BaseMultipleInputContinueButtonFragment extends BaseContinueButtonFragment {
    // abstractions
    public abstract EditText[] getEditTexts();
    /**
     * Must match getEditTexts() in length. Entry i is the icon for edit text i, and a null entry
     * gets no click handler.
     */
    public abstract ImageView[] getIconViews();
    public abstract TextInputLayout[] getInputLayouts();

    /**
     * onViewCreated appends one entry per edit text in array order, using an empty string where
     * the edit text or its hint is null, so index i matches the index passed to that field's
     * listeners.
     */
    public ArrayList<String> hints = new ArrayList<>();
    /**
     * onViewCreated appends one string per input layout, empty when the layout or its text is
     * null. Its length follows getInputLayouts(), which is not compared with the other arrays.
     */
    public ArrayList<String> layoutTexts = new ArrayList<>();

    @Override
    public void onPause() {
        super.onPause();
        // Hide the keyboard of the last focused view
        WeakReference<View> focusedView = FocusedViewHolder.focusedView;
        // The holder keeps only a weak reference, so the reference or its target may be gone.
        // Either case skips hiding, and the holder is still cleared below.
        if (focusedView != null) {
            View view = focusedView.get();
            if (view != null) {
                Context context = view.getContext();
                Object systemService;
                if (context != null) {
                    // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
                    systemService = context.getSystemService("input_method");
                } else {
                    systemService = null;
                }
                // Any service that is not an InputMethodManager, including null, becomes null, so
                // the cast cannot throw.
                InputMethodManager manager = (InputMethodManager) (!(systemService instanceof InputMethodManager) ? null
                        : systemService);
                if (manager != null) {
                    // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
                    manager.hideSoftInputFromWindow(view.getWindowToken(), 2);
                }
            }
        }
        FocusedViewHolder.focusedView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // For example, three edit texts and two icons throw here, before any hint is recorded or
        // any listener is attached.
        if (this.getEditTexts().length != this.getIconViews().length) {
            throw new IllegalArgumentException(("The size of " + this.getEditTexts() + " should be the same as " + this.getIconViews()).toString());
        } else {

            for (TextInputLayout inputLayout: this.getInputLayouts()) {
                CharSequence layoutText = inputLayout != null ? inputLayout.k() : null;
                layoutTexts.add(layoutText != null ? layoutText.toString() : "");
            }

            for (EditText editText: this.getEditTexts()) {
                CharSequence hint = editText != null ? editText.getHint() : null;
                hints.add(hint != null ? hint.toString() : "");
            }

            // Counts null edit texts too, so the index stays the array position. With {a, null,
            // c}, c gets index 2 and is paired with icon 2.
            int iconIterator = 0;

            for (EditText editText: this.getEditTexts()) {
                int index = iconIterator++;
                if (editText != null) {
                    editText.addTextChangedListener(new HintTextWatcher(index, this));
                    editText.setOnFocusChangeListener(new FocusChangeListener(index, this));
                    ImageView iconView = this.getIconViews()[index];
                    if (iconView != null) {
                        iconView.setOnClickListener(new IconClickListener(index, this));
                    }
                }
            }

            // A second pass, so each edit text's validation watcher is added after its hint
            // watcher.
            for (EditText editText: this.getEditTexts()) {
                if (editText != null) {
                    editText.addTextChangedListener(new ValidationTextWatcher(this));
                }
            }

            this.updateButtonState();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void clearViewCache() {}

}
