/*
 * Commits an edited profile field back to display mode when the edit field loses focus, undoing
 * what EditFieldClickListener set up. The trimmed text is copied into the placeholder, which
 * reappears while the edit field and clear button leave the layout. Then the view recorded in
 * SoftInputHelper.lastFocusedView loses focus, its keyboard is hidden and the shared reference is
 * dropped. Last, the callback runs if the AccountEditProfileFragment is resumed. All references
 * are held as Object and cast on use, so wrong constructor argument types fail with a
 * ClassCastException only when focus is lost.
 */
package nl.talririx.controllers.fragments.account;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.notification.SoftInputHelper;

import java.lang.ref.WeakReference;
import kotlin.jvm.functions.Function0;

import nl.talririx.fmcore.views.nightmode.NightmodeImageView;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.nightmode.NightmodeEditText;

import kotlin.text.StringsKt;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final Object fragment;
    public final Object fieldName;
    public final Object editText;
    public final Object placeholderView;
    public final Object clearView;
    public final Object callback;
    /**
     * Selects the switch branch; the two accepted values, 0 and 1, run identical steps.
     */
    public final int mode;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.mode) {
            case 0:
                // Gaining focus does nothing; only the change to unfocused commits the field.
                if (!hasFocus) {
                    ((NightmodeEditText) this.editText).clearFocus();
                    NightmodeTextView nightmodeTextView = (NightmodeTextView) this.placeholderView;
                    Editable text = ((NightmodeEditText) this.editText).getText();
                    // Surrounding whitespace is dropped for display, so " Ann " shows as "Ann";
                    // the edit field itself keeps its untrimmed text.
                    nightmodeTextView.setText(String.valueOf(text != null ? StringsKt.trim(text) : null));
                    ((NightmodeTextView) this.placeholderView).setVisibility(View.VISIBLE);
                    ((NightmodeEditText) this.editText).setVisibility(View.GONE);
                    ((NightmodeImageView) this.clearView).setVisibility(View.GONE);
                    // Hide the soft keyboard of the last focused view
                    WeakReference<View> focusedViewRef = SoftInputHelper.lastFocusedView;
                    // The shared reference may never have been set or may already be cleared, and
                    // the weakly held view may have been collected, so each level is checked
                    // before use.
                    if (focusedViewRef != null) {
                        View focused = focusedViewRef.get();
                        if (focused != null) {
                            focused.clearFocus();
                            Context context = focused.getContext();
                            Object systemService;
                            if (context != null) {
                                systemService = context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            } else {
                                systemService = null;
                            }
                            // Anything that is not an InputMethodManager, including null from a
                            // missing context, leaves the keyboard untouched.
                            InputMethodManager manager = (InputMethodManager) (!(systemService instanceof InputMethodManager) ? null : systemService);
                            if (manager != null) {
                                // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with a
                                // forced request.
                                manager.hideSoftInputFromWindow(focused.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            }
                        }
                    }
                    // Reset even when no view was found, so a later call starts without a stale
                    // reference.
                    SoftInputHelper.lastFocusedView = null;
                    // The callback is skipped while the fragment is not resumed, so a focus loss
                    // during pause or teardown changes the views but triggers nothing further.
                    if (((AccountEditProfileFragment) this.fragment).isResumed) {
                        ((Function0) this.callback).invoke();
                        return;
                    }
                    return;
                }
                return;
            // Same steps as mode 0.
            case 1:
                if (!hasFocus) {
                    ((NightmodeEditText) this.editText).clearFocus();
                    NightmodeTextView nightmodeTextView2 = (NightmodeTextView) this.placeholderView;
                    Editable text2 = ((NightmodeEditText) this.editText).getText();
                    nightmodeTextView2.setText(String.valueOf(text2 != null ? StringsKt.trim(text2) : null));
                    ((NightmodeTextView) this.placeholderView).setVisibility(View.VISIBLE);
                    ((NightmodeEditText) this.editText).setVisibility(View.GONE);
                    ((NightmodeImageView) this.clearView).setVisibility(View.GONE);
                    // Hide the soft keyboard of the last focused view
                    WeakReference<View> focusedViewRef2 = SoftInputHelper.lastFocusedView;
                    if (focusedViewRef2 != null) {
                        View focused2 = focusedViewRef2.get();
                        if (focused2 != null) {
                            focused2.clearFocus();
                            Context context2 = focused2.getContext();
                            Object systemService2;
                            if (context2 != null) {
                                systemService2 = context2.getSystemService(Context.INPUT_METHOD_SERVICE);
                            } else {
                                systemService2 = null;
                            }
                            InputMethodManager manager2 = (InputMethodManager) (!(systemService2 instanceof InputMethodManager) ? null : systemService2);
                            if (manager2 != null) {
                                manager2.hideSoftInputFromWindow(focused2.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            }
                        }
                    }
                    SoftInputHelper.lastFocusedView = null;
                    if (((AccountEditProfileFragment) this.fragment).isResumed) {
                        ((Function0) this.callback).invoke();
                        return;
                    }
                    return;
                }
                return;
            default:
                // Any other mode throws a NullPointerException, since throwing null does so in
                // Java.
                throw null;
        }
    }

    /**
     * The callback must be a Kotlin Function0 and the fragment an AccountEditProfileFragment; only
     * the casts in onFocusChange check these types.
     */
    public FocusChangeListener(int mode, Object fragment, Object fieldName, Object editText, Object placeholderView, Object clearView, Object callback) {
        this.mode = mode;
        this.fragment = fragment;
        this.fieldName = fieldName;
        this.editText = editText;
        this.placeholderView = placeholderView;
        this.clearView = clearView;
        this.callback = callback;
    }
}
