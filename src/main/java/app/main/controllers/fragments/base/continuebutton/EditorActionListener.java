package app.main.controllers.fragments.base.continuebutton;

import android.view.KeyEvent;
import android.widget.TextView;

import nl.talririx.controllers.fragments.base.continuebutton.BaseInputContinueButtonFragment;

/**
 * The keyboard's action key on the fragment's input continues, as the continue button does, but
 * only while the fragment allows it; otherwise the key keeps its default handling.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final BaseInputContinueButtonFragment fragment;

    public EditorActionListener(BaseInputContinueButtonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (!this.fragment.isContinueEnabled()) {
            return false;
        }
        this.fragment.onContinue();
        return true;
    }
}
