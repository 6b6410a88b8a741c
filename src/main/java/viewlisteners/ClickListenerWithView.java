package viewlisteners;

import android.view.View;

import kotlin.Unit;
import nl.talririx.models.enums.SignalScreens;
import settings.warnings.SignalScreenSoundKt;

/**
 * Click listeners R8 merged into one class; kind picks the body. Kind 6: the country-border
 * settings' play button (the screen's root view, its fragment) plays the border warning's
 * example sound, as the warnings screen's play button does for that warning.
 */
public final class ClickListenerWithView implements View.OnClickListener {
    public final int kind;
    public final View view;
    public final Object target;

    public ClickListenerWithView(int kind, View view, Object target) {
        this.kind = kind;
        this.view = view;
        this.target = target;
    }

    @Override
    public final void onClick(View clicked) {
        if (kind == 6) {
            SignalScreenSoundKt.playSound(SignalScreens.VALMELIX, view.getContext(), true, () -> Unit.INSTANCE);
        }
    }
}
