package nl.talririx.views.drivingmode;

import android.view.View;

import nl.talririx.views.BaseDrivingModeView;

/**
 * Click listeners of the driving-mode views that R8 merged into one class; {@code kind} picks the
 * body. This is another class than clicks.ClickListener, whose kind 6 is the onboarding privacy
 * row. Kind 6: a tap on the speed panel (the left view) shows or hides the speed limit views, from
 * the next speed update on.
 */
public final class ClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 6) {
            BaseDrivingModeView drivingModeView = (BaseDrivingModeView) target;
            drivingModeView.showSpeedLimit = !drivingModeView.showSpeedLimit;
        }
    }
}
