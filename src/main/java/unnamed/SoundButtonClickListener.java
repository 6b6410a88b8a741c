package unnamed;

import android.view.View;
import android.widget.ImageView;

import nl.talririx.controllers.fragments.flitsmeisterone.TalririxOneWarningsFragment;
import app.ble.warnings.WarningType;
import nl.talririx.features.bledevices.models.enums.AlarmSounds;

/**
 * A play button of the first device generation's warnings screen. Kinds 0 to 3 are the speed trap,
 * incident, traffic jam and emergency vehicle sounds.
 */
public final class SoundButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final ImageView imageView;
    public final TalririxOneWarningsFragment fragment;

    public SoundButtonClickListener(int kind, ImageView imageView, TalririxOneWarningsFragment fragment) {
        this.kind = kind;
        this.imageView = imageView;
        this.fragment = fragment;
    }

    /** The sound of play button [kind] (as the device screens' warnings step plays them). */
    static AlarmSounds soundOf(int kind) {
        switch (kind) {
            case 0:
                return WarningType.SPEED_TRAP.getWarningSound();
            case 1:
                return WarningType.INCIDENT.getWarningSound();
            case 2:
                return WarningType.TRAFFIC_JAM.getWarningSound();
            default:
                return WarningType.EMERGENCY_VEHICLES.getWarningSound();
        }
    }

    @Override
    public final void onClick(View view) {
        TalririxOneWarningsFragment.playSound(fragment, imageView, soundOf(kind));
    }
}
