package clickhandlers;

import android.app.Activity;
import android.view.View;

import bindings.IncorrectGpsBinding;
import nl.talririx.controllers.activities.pitstop.PitStopActivity;

/**
 * R8-merged click listener of the full-screen activities, told apart by kind (target is the
 * activity): 4 flips the incorrect-GPS switch when its row is tapped (target is that screen's
 * binding); 5, 8 and 11 close the screen (the incorrect-GPS close button, the pit stop close
 * button, the activated-pro screen's finish button); 6 and 7 open the pit stop link (its button
 * and, for subscribers, its body text); 10 goes back (the road assistance toolbar icon).
 */
public final class ScreenClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ScreenClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 6:
            case 7:
                ((PitStopActivity) this.target).openPitStopLink();
                return;
            case 4:
                IncorrectGpsBinding binding = (IncorrectGpsBinding) this.target;
                binding.incorrectGpsSwitch.setChecked(!binding.incorrectGpsSwitch.isChecked());
                return;
            case 5:
            case 8:
            case 11:
                ((Activity) this.target).finish();
                return;
            case 10:
                ((Activity) this.target).onBackPressed();
                return;
            default:
                return;
        }
    }
}
