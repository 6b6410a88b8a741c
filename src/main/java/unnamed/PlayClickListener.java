package unnamed;

import android.view.View;
import android.widget.ImageView;

import nl.talririx.controllers.fragments.flitsmeisterone.pairing.TalririxOnePairingWarningsFragment;
import nl.talririx.features.bledevices.models.enums.AlarmSounds;

/**
 * A play button of the first device generation's pairing warnings step. Kinds 0 to 3 are the speed
 * trap, incident, traffic jam and emergency vehicle sounds (the sounds the pairing warnings of the
 * device screens play for the same buttons).
 */
public final class PlayClickListener implements View.OnClickListener {
    public final int kind;
    public final ImageView imageView;
    public final TalririxOnePairingWarningsFragment fragment;

    public PlayClickListener(int kind, ImageView imageView, TalririxOnePairingWarningsFragment fragment) {
        this.kind = kind;
        this.imageView = imageView;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        TalririxOnePairingWarningsFragment.playSound(fragment, imageView, SoundButtonClickListener.soundOf(kind));
    }
}
