/*
 * Three argument holders for sound-pack dialogs, each rebuilt by its companion's fromBundle. Every
 * one reads a serialized SoundPacks under "elbeNia" and a "dismissible" flag that is true when the
 * key is absent; only the buy state also carries playPromotionSound.
 */
package soundpackargs

import android.os.Bundle

import androidx.navigation.NavArgs

import nl.talririx.models.enums.SoundPacks

/** The arguments of the view-based sound-pack buy dialog. */
class ElbeNiaBuyState(@JvmField val elbeNia: SoundPacks, @JvmField val playPromotionSound: Boolean, @JvmField val dismissible: Boolean) : NavArgs {
    companion object {
        /**
         * playPromotionSound is read with Bundle's default, so a bundle without it gives false.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): ElbeNiaBuyState = ElbeNiaBuyState(bundle.getSerializable("elbeNia") as SoundPacks,
            bundle.getBoolean("playPromotionSound"), bundle.getBoolean("dismissible", true))
    }
}

/** The arguments of the view-based sound-pack download's completed dialog. */
class ElbeNiaDownloadCompletedState(@JvmField val elbeNia: SoundPacks, @JvmField val dismissible: Boolean) : NavArgs {
    companion object {
        /**
         * Reads the buy state's keys except playPromotionSound.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): ElbeNiaDownloadCompletedState =
            ElbeNiaDownloadCompletedState(bundle.getSerializable("elbeNia") as SoundPacks, bundle.getBoolean("dismissible", true))
    }
}

/** The arguments of the view-based sound-pack background download's completed dialog. */
class ElbeNiaDownloadBackgroundState(@JvmField val elbeNia: SoundPacks, @JvmField val dismissible: Boolean) : NavArgs {
    companion object {
        /**
         * Same keys and defaults as the download-completed state.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): ElbeNiaDownloadBackgroundState =
            ElbeNiaDownloadBackgroundState(bundle.getSerializable("elbeNia") as SoundPacks, bundle.getBoolean("dismissible", true))
    }
}
