package fleet;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import base.BaseBindingFragment;
import databinding.FleetEnterCodeBinding;

/**
 * The fleet onboarding's text steps (enter the company code, enter the name): each shows the
 * FleetEnterCodeBinding layout (title, description, input, finish button), and once its view
 * stands it sets its texts, its input and its listeners, in that order.
 */
public abstract class FleetOnboardingFragment extends BaseBindingFragment<FleetEnterCodeBinding> {

    public abstract void setupTexts();

    /**
     * The shared part of the input's setup: the field takes the focus and the keyboard opens on
     * it. The steps add their hint and text listener after calling this.
     */
    public void setupTextInput() {
        FleetEnterCodeBinding binding = getBinding();
        if (binding != null) {
            EditText editText = binding.input.editText;
            editText.requestFocus();
            ((InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, 0);
        }
    }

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
