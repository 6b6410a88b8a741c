package app.core.controllers.fragments.settings;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import nl.talririx.R;
import nl.talririx.models.enums.SoundPacks;

/**
 * The sound-pack page's action to the sound pack's buy dialog (ElbeNiaBuyBackgroundDialog), with
 * the arguments that dialog reads: the pack, whether it plays the pack's sound, and whether it
 * restores the screen orientation when it closes.
 */
public final class SoundPackDirections implements NavDirections {
    public final SoundPacks elbeNia;
    public final boolean playSound;
    public final boolean resetOrientation;

    public SoundPackDirections(SoundPacks elbeNia, boolean playSound, boolean resetOrientation) {
        this.elbeNia = elbeNia;
        this.playSound = playSound;
        this.resetOrientation = resetOrientation;
    }

    @Override
    public int getActionId() {
        return R.id.action_soundPack_to_elbeNiaBuyBackgroundDialog;
    }

    @Override
    public Bundle getArguments() {
        Bundle arguments = new Bundle();
        arguments.putSerializable("ARGS_ELBENIA", elbeNia);
        arguments.putBoolean("ARGS_PLAY_SOUND", playSound);
        arguments.putBoolean("ARGS_RESET_ORIENTATION", resetOrientation);
        return arguments;
    }
}
