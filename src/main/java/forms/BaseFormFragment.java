package forms;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.material.textfield.TextInputLayout;

import app.base.ui.BaseViewBindingFragment;

import nl.talririx.fmcore.views.button.MultiButton;

/**
 * A form of several text fields on a view binding, with a continue button: the button is enabled
 * while isFormValid() holds, refreshed on every change of a field, and a tap runs onContinue().
 * The subclass names its fields, their layouts and their icons.
 */
public abstract class BaseFormFragment extends BaseViewBindingFragment {

    public abstract ImageView[] getImageViews();

    public abstract EditText[] getEditTexts();

    public abstract TextInputLayout[] getTextInputLayouts();

    public abstract boolean isFormValid();

    public abstract void onContinue();

    public abstract MultiButton getContinueButton();

    /** Enables the continue button (and its clicks) while the form is valid. */
    public final void refreshContinueButton() {
        MultiButton button = getContinueButton();
        if (button != null) {
            boolean valid = isFormValid();
            button.setEnabled(valid);
            button.setClickable(valid);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EditText[] fields = getEditTexts();
        if (fields != null) {
            for (EditText field : fields) {
                if (field != null) {
                    field.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            refreshContinueButton();
                        }
                    });
                }
            }
        }
        MultiButton button = getContinueButton();
        if (button != null) {
            button.setOnClickListener(v -> {
                if (isFormValid()) {
                    onContinue();
                }
            });
        }
        refreshContinueButton();
    }
}
