package nl.talririx.controllers.fragments.base.continuebutton;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import nl.talririx.controllers.fragments.base.BaseFragment;
import nl.talririx.fmcore.views.button.MultiButton;

/**
 * Base fragment with a continue button that is enabled when isContinueEnabled() allows it
 */
public abstract class BaseContinueButtonFragment extends BaseFragment {

    /**
     * The child fragment is responsible for providing the continue button
     */
    public abstract MultiButton getContinueButton();

    /**
     * Is the continue button enabled?
     */
    public abstract boolean isContinueEnabled();

    /**
     * When the continue button is clicked
     */
    public abstract void onContinue();

    /**
     * Sets the initial button state before wiring the click handler. The handler is attached only
     * when the subclass returns a button, so a null button is allowed.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateButtonState();

        Button continueButton = getContinueButton();

        if (continueButton != null) {
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    onContinue();
                }
            });
        }
    }

    /**
     * Update the button state.
     * Call this manually when you need it to refresh
     */
    public final void updateButtonState() {
        // Enabled and clickable both follow isContinueEnabled(), so a disabled button also ignores
        // clicks. Does nothing while getContinueButton() returns null.
        MultiButton button = this.getContinueButton();
        if (button != null) {
            button.setEnabled(isContinueEnabled());
            button.setClickable(isContinueEnabled());
        }
    }

    /**
     * Releases view-bound state once the view is gone. The default clearViewCache() does nothing.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void clearViewCache() {}

}
