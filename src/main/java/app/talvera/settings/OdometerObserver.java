/*
 * Observes an integer for the odometer settings fragment and shows the submit button only while
 * that integer is positive.
 */
package app.talvera.settings;

import androidx.lifecycle.Observer;

import app.binding.OdometerScrollBinding2;
import app.util.ViewUtilsKt;

import nl.talririx.features.talvera.main.settings.TalveRaOdometerSettingFragment;
import nl.talririx.fmcore.views.button.MultiButton;

public final class OdometerObserver implements Observer {
    public final TalveRaOdometerSettingFragment fragment;

    public OdometerObserver(TalveRaOdometerSettingFragment talveRaOdometerSettingFragment) {
        this.fragment = talveRaOdometerSettingFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        TalveRaOdometerSettingFragment fragment = this.fragment;
        Integer it = (Integer) obj;
        OdometerScrollBinding2 binding = (OdometerScrollBinding2) fragment.getBinding();
        // Nothing happens when the fragment has no binding or the binding has no submit button.
        if (binding != null && (binding.submitButton) != null) {
            MultiButton button = binding.submitButton;
            int intValue = it.intValue();
            // 0 or below hides the button, and 1 or more shows it. For example, 3 shows it and 0
            // hides it.
            ViewUtilsKt.setVisibilityState(button, intValue > 0, true);
        }
    }
}
