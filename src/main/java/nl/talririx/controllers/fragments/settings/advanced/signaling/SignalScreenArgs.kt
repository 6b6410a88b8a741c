/*
 * Carries one SignalScreens value between settings pages in a Bundle, under the key
 * "signalScreen". toBundle and fromBundle must share that key.
 */
package nl.talririx.controllers.fragments.settings.advanced.signaling

import android.os.Bundle
import androidx.navigation.NavArgs
import nl.talririx.models.enums.SignalScreens

/** The navigation arguments of a signal's settings pages: the signal screen they are about. */
data class SignalScreenArgs(@JvmField val signalScreen: SignalScreens) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putSerializable("signalScreen", signalScreen) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SignalScreenArgs {
            // Gives the bundle this class's loader so the serialized enum can be resolved when it
            // is read back.
            bundle.classLoader = SignalScreenArgs::class.java.classLoader
            // A missing key and a value of another type both end in the IllegalArgumentException.
            val signalScreen = bundle.getSerializable("signalScreen") as? SignalScreens
                ?: throw IllegalArgumentException("Required argument \"signalScreen\" is missing")
            return SignalScreenArgs(signalScreen)
        }
    }
}
