/*
 * Adds a text field to the continue-button fragment. After the parent has wired the button,
 * onViewCreated shows the soft keyboard on the input's edit text, attaches a TextChangeListener to
 * the input and an EditorActionListener to the edit text, each bound to this fragment, and then
 * refreshes the button state again. Each step looks the input up again and skips itself when the
 * input or its edit text is null. textListener holds a string callback that starts as the shared
 * no-op and can be replaced through setTextListener.
 */
package nl.talririx.controllers.fragments.base.continuebutton;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import app.main.controllers.fragments.base.continuebutton.EditorActionListener;
import app.main.controllers.fragments.base.continuebutton.TextChangeListener;
import app.notification.SoftInputHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import nl.talririx.views.nightmode.NightmodeEditText;
import nl.talririx.views.nightmode.NightmodeFMTextInput;

/**
 * Base input fragment which contains: - button (when input is done) - textfield
 */
public abstract class BaseInputContinueButtonFragment extends BaseContinueButtonFragment {

    /**
     * Called three times in onViewCreated; returning null skips the keyboard and listener setup
     * without failing.
     */
    public abstract NightmodeFMTextInput getTextInput();

    /**
     * Starts as NoOpTextListener.INSTANCE, so the field is non-null until something assigns null.
     */
    public Function1<? super String, Unit> textListener = NoOpTextListener.INSTANCE;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        {
            NightmodeFMTextInput nightmodeFMTextInput = this.getTextInput();
            if (nightmodeFMTextInput != null) {
                NightmodeEditText inputWidget = nightmodeFMTextInput.editText;
                if (inputWidget != null) {
                    SoftInputHelper.INSTANCE.showKeyboard(inputWidget);
                }
            }
        }
        {
            NightmodeFMTextInput nightmodeFMTextInput = this.getTextInput();
            if (nightmodeFMTextInput != null) {
                nightmodeFMTextInput.setTextChangedListener(new TextChangeListener(this));
            }
        }
        {
            NightmodeFMTextInput nightmodeFMTextInput = this.getTextInput();
            if (nightmodeFMTextInput != null) {
                EditText inputWidget = nightmodeFMTextInput.editText;
                if (inputWidget != null) {
                    inputWidget.setOnEditorActionListener(new EditorActionListener(this));
                }
            }
        }
        // The parent's onViewCreated already refreshed the button once; this call reflects the
        // state after the input has been set up.
        this.updateButtonState();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void clearViewCache() {}

    /**
     * Passing null stores null instead of restoring the no-op default.
     */
    public void setTextListener(Function1<? super String, Unit> listener) {
        this.textListener = listener;
    }

    @Override
    public void onResume() {
        super.onResume();
        isContinueEnabled();
    }

}
