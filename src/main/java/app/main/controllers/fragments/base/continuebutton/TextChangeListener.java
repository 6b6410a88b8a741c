package app.main.controllers.fragments.base.continuebutton;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import nl.talririx.controllers.fragments.base.continuebutton.BaseInputContinueButtonFragment;

/**
 * Hears every text change of the fragment's input: hands the text to the fragment's text listener,
 * then refreshes the continue button, whose state follows the input.
 */
public final class TextChangeListener implements Function1<String, Unit> {
    public final BaseInputContinueButtonFragment fragment;

    public TextChangeListener(BaseInputContinueButtonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(String text) {
        this.fragment.textListener.invoke(text);
        this.fragment.updateButtonState();
        return Unit.INSTANCE;
    }
}
