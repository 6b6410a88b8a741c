/*
 * A base fragment that hooks a KeyboardLayoutListener onto its root view's global layout pass, so
 * subclasses receive the abstract keyboard opened and closed callbacks. The listener is added in
 * onViewCreated and removed in onDestroyView, and again in onDestroy. rootView is kept after the
 * view is destroyed, which is why that second removal can still reach it.
 */
package nl.talririx.interfaces.listeners.keyboard;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import internal.app.support.events.keyboard.KeyboardLayoutListener;

import nl.talririx.controllers.fragments.base.BaseFragment;

public abstract class KeyBoardListenerFragment extends BaseFragment {
    public int keyboardHeight;
    public boolean keyboardVisible;
    public View rootView;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public abstract void onKeyboardClosed();

    public abstract void onKeyboardOpened();

    @Override
    public void onDestroy() {
        ViewTreeObserver viewTreeObserver;
        super.onDestroy();
        View view = this.rootView;
        // The removal runs only when both the root view and its observer are non-null.
        if (!(view == null || (viewTreeObserver = view.getViewTreeObserver()) == null)) {
            viewTreeObserver.removeOnGlobalLayoutListener(this.layoutListener);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        ViewTreeObserver viewTreeObserver;
        super.onViewCreated(view, bundle);
        this.rootView = view;
        // Each new view gets a new listener that replaces the stored one; the previous listener
        // was removed in onDestroyView.
        this.layoutListener = new KeyboardLayoutListener(this, view);
        View view2 = this.rootView;
        if (!(view2 == null || (viewTreeObserver = view2.getViewTreeObserver()) == null)) {
            viewTreeObserver.addOnGlobalLayoutListener(this.layoutListener);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ViewTreeObserver viewTreeObserver;
        View view = this.rootView;
        if (!(view == null || (viewTreeObserver = view.getViewTreeObserver()) == null)) {
            viewTreeObserver.removeOnGlobalLayoutListener(this.layoutListener);
        }
        // Empty in this class; subclasses override it to drop cached view references.
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
    }
}
