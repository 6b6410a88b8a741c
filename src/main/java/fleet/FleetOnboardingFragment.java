package fleet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import base.BaseBindingFragment;
import databinding.FleetEnterCodeBinding;

/**
 * The fleet onboarding's text steps (enter the company code, enter the name): each shows the
 * FleetEnterCodeBinding layout (title, description, input, finish button), and once its view
 * stands it sets its texts, its input and its listeners, in that order.
 */
public abstract class FleetOnboardingFragment extends BaseBindingFragment<FleetEnterCodeBinding> {

    public abstract void setupTexts();

    public abstract void setupTextInput();

    public abstract void setupListeners();

    @Override
    public FleetEnterCodeBinding setBinding(LayoutInflater inflater, ViewGroup container) {
        return FleetEnterCodeBinding.inflate(inflater, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupTexts();
        setupTextInput();
        setupListeners();
    }
}
