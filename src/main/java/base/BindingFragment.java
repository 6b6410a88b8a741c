package base;

import android.os.Bundle;
import android.view.View;

import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.views.nightmode.NightmodeFMTextInput;

/**
 * A step of the profile completion on a view binding: its continue button runs onContinue().
 * A skippable step also offers a "later" button of its own.
 */
public abstract class BindingFragment extends BaseBindingFragment {

    public abstract MultiButton getContinueButton();

    public abstract void onContinue();

    public boolean isSkippable() {
        return false;
    }

    /** The step's text input; null for the steps that have none (only the name step has one). */
    public NightmodeFMTextInput getNameInput() {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MultiButton button = getContinueButton();
        if (button != null) {
            button.setOnClickListener(v -> onContinue());
        }
    }
}
