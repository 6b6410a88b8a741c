package app.core.ui.fragments.device.pairing;

import android.widget.ImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import nl.talririx.controllers.fragments.flitsmeisterone.pairing.TalririxOnePairingWarningsFragment;

/**
 * Runs when a pairing warnings sound has played: its play button gets the idle icon back.
 */
public final class SoundCallback implements Function0<Unit> {
    public final TalririxOnePairingWarningsFragment fragment;
    public final ImageView imageView;

    public SoundCallback(TalririxOnePairingWarningsFragment fragment, ImageView imageView) {
        this.fragment = fragment;
        this.imageView = imageView;
    }

    @Override
    public final Unit invoke() {
        fragment.setImageState(imageView, false);
        return Unit.INSTANCE;
    }
}
