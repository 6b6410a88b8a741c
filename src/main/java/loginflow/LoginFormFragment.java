package loginflow;

import android.os.Bundle;
import android.view.View;

import app.base.ui.BaseViewBindingFragment;

import kotlin.Unit;

import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.views.nightmode.NightmodeFMTextInput;

/**
 * A step of the log-in flow: one input field and a continue button on a view binding. The button
 * is enabled while isInputValid() holds, is refreshed on every change of the input, and a tap
 * runs onContinueClicked(), which by default moves on with navigateNext().
 */
public abstract class LoginFormFragment extends BaseViewBindingFragment {

    public abstract boolean isInputValid();

    public abstract NightmodeFMTextInput getInputField();

    public abstract MultiButton getContinueButton();

    /** Moves on to the next step; the steps that send a request override onContinueClicked. */
    public void navigateNext() {
    }

    public void onContinueClicked() {
        navigateNext();
    }

    /** Enables the continue button (and its clicks) while the input is valid. */
    public final void refreshContinueButton() {
        MultiButton button = getContinueButton();
        if (button != null) {
            boolean valid = isInputValid();
            button.setEnabled(valid);
            button.setClickable(valid);
        }
    }

    public final void updateContinueButton() {
        refreshContinueButton();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NightmodeFMTextInput input = getInputField();
        if (input != null) {
            input.setTextChangedListener(text -> {
                refreshContinueButton();
                return Unit.INSTANCE;
            });
        }
        MultiButton button = getContinueButton();
        if (button != null) {
            button.setOnClickListener(v -> {
                if (isInputValid()) {
                    onContinueClicked();
                }
            });
        }
        refreshContinueButton();
    }
}
