package nl.talririx.controllers.fragments.settings.general.warning.signaling

import android.os.Bundle
import androidx.navigation.NavArgs
import nl.talririx.models.enums.SignalScreens

/**
 * The navigation arguments of the signal settings page: the signal screens it is about (the first
 * one names the page) and whether the divider under its content shows.
 */
class SettingsBaseSignalFragmentArgs(
    val screens: Array<SignalScreens>,
    val showDivider: Boolean = false,
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putStringArray("screens", screens.map { it.name }.toTypedArray())
        putBoolean("showDivider", showDivider)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SettingsBaseSignalFragmentArgs {
            bundle.classLoader = SettingsBaseSignalFragmentArgs::class.java.classLoader
            val screens = bundle.getStringArray("screens")?.map { SignalScreens.valueOf(it) }?.toTypedArray()
                ?: throw IllegalArgumentException("Required argument \"screens\" is missing")
            return SettingsBaseSignalFragmentArgs(screens, bundle.getBoolean("showDivider", false))
        }
    }
}
