package app.core.ui.screens.fmone;

import android.widget.ImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import nl.talririx.controllers.fragments.flitsmeisterone.TalririxOneWarningsFragment;

/**
 * Runs when a warnings screen sound has played on the device: its play button gets the idle icon
 * back.
 */
public final class PlaySoundCallback implements Function0<Unit> {
    public final TalririxOneWarningsFragment fragment;
    public final ImageView imageView;

    public PlaySoundCallback(TalririxOneWarningsFragment fragment, ImageView imageView) {
        this.fragment = fragment;
        this.imageView = imageView;
    }

    @Override
    public final Unit invoke() {
        fragment.updateButtonIcon(imageView, false);
        return Unit.INSTANCE;
    }
}
