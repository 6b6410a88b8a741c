/*
 * Click handler for a sound-pack banner that finds the NavController owning the banner view and
 * navigates, through NavControllerKt.navigateSafely, to SoundPackDirections for SoundPacks.BRABO
 * with the flags true and false.
 */
package nl.talririx.controllers.fragments.settings;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.core.controllers.fragments.settings.SoundPackDirections;
import app.util.NavControllerKt;

import nl.talririx.models.enums.SoundPacks;
import nl.talririx.views.ElbeNiaBackgroundBannerView;

public final class ElbeNiaBannerClickListener implements View.OnClickListener {
    public final ElbeNiaBackgroundBannerView banner;

    public ElbeNiaBannerClickListener(ElbeNiaBackgroundBannerView elbeNiaBackgroundBannerView) {
        this.banner = elbeNiaBackgroundBannerView;
    }

    @Override
    public final void onClick(View view) {
        // Navigation.findNavController searches upward from the banner view, so the banner must be
        // inside a navigation host or this call throws.
        NavController controller = Navigation.findNavController(this.banner);
        SoundPacks soundPacks = SoundPacks.BRABO;
        NavControllerKt.navigateSafely(controller, new SoundPackDirections(soundPacks, true, false));
    }
}
