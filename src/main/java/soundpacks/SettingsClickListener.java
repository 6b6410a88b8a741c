package soundpacks;

import android.content.Intent;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import app.core.controllers.fragments.settings.SoundPackDirections;
import app.util.NavControllerKt;

import nl.talririx.controllers.fragments.settings.general.SettingsElbeNiaFragment;
import nl.talririx.models.enums.SoundPacks;

/**
 * Click listeners of the sound-pack settings (its fragment); kind chooses the row. 0: the
 * text-to-speech row opens the phone's text-to-speech settings. 1: the Enzo Knol banner goes to
 * that pack's buy dialog, as the Brabo banner does (ElbeNiaBannerClickListener).
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final SettingsElbeNiaFragment fragment;
    public final int kind;

    public SettingsClickListener(SettingsElbeNiaFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            fragment.startActivity(new Intent("com.android.settings.TTS_SETTINGS"));
        } else {
            NavControllerKt.navigateSafely(NavHostFragment.findNavController(fragment), new SoundPackDirections(SoundPacks.ENZO_KNOL, true, false));
        }
    }
}
