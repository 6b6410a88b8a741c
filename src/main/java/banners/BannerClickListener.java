package banners;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.core.controllers.fragments.settings.SoundPackDirections;
import app.util.NavControllerKt;

import nl.talririx.models.enums.SoundPacks;

/**
 * R8-merged banner listener (fragment, kind). Kind 7: the sound-pack settings' Olav Mol banner goes
 * to that pack's buy dialog, as the Brabo banner does (ElbeNiaBannerClickListener).
 */
public final class BannerClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public BannerClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 7) {
            NavControllerKt.navigateSafely(NavHostFragment.findNavController((Fragment) target), new SoundPackDirections(SoundPacks.OLAV_MOL, true, false));
        }
    }
}
