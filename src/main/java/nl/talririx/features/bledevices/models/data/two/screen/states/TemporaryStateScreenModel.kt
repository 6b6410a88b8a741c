/*
 * Shows either a permanent screen or a temporary one that clears itself after its own delay, using
 * a main-looper handler. A permanent screen wins: setting it drops any temporary screen and
 * pending timer, and while it is set, temporary screens are refused. A delay starts in
 * didBecomeActive, or when one temporary screen replaces another.
 */
package nl.talririx.features.bledevices.models.data.two.screen.states

import android.content.Context
import android.os.Handler
import android.os.Looper
import nl.talririx.features.bledevices.models.data.TalririxDeviceButtonEvent
import nl.talririx.features.bledevices.models.data.two.screen.base.TalririxTwoScreenModel
import nl.talririx.features.bledevices.models.data.two.screen.base.TalririxTwoScreenModelParent
import nl.talririx.features.bledevices.models.data.two.screen.enums.TalririxTwoScreen

class TemporaryStateScreenModel(context: Context,
                                screenModelParent: TalririxTwoScreenModelParent) : TalririxTwoScreenModel(context, screenModelParent) {

	override val name: String = "TemporaryState"

	companion object {
		const val DURATION_SHORT = 2000L
		const val DURATION_LONG = 4000L
	}

	data class TemporaryScreen(val screen: TalririxTwoScreen, val delay: Long?)

	var permanentScreen: TalririxTwoScreen? = null
		set(value) {
			field = value
			temporaryScreen = null
			delayHandler.removeCallbacksAndMessages(null)
		}
	var temporaryScreen: TemporaryScreen? = null
		set(value) {
			if (permanentScreen != null) {
				field = null
				return
			}

			// Going from null to a screen starts no timer here; didBecomeActive does that.
			val wasSet = field != null && value != null
			field = value

			if (wasSet) {
				setDelay()
			}
		}

	private val delayHandler = Handler(Looper.getMainLooper())

	// region TalririxTwoScreenModel
	override fun getScreen(): TalririxTwoScreen? {
		return permanentScreen ?: temporaryScreen?.screen
	}

	override fun buttonPressed(buttonEvent: TalririxDeviceButtonEvent) {
		//Intentionally empty
	}

	override fun didBecomeActive() {
		setDelay()
	}

	override fun didBecomeInactive() {
		delayHandler.removeCallbacksAndMessages(null)
		temporaryScreen = null
	}
	// endregion

	// region Private

	private fun setDelay() {
		val delay = temporaryScreen?.delay
		delayHandler.removeCallbacksAndMessages(null)
		// A null delay keeps the screen until it is replaced or the model becomes inactive;
		// DURATION_SHORT clears it after 2000 ms.
		if (delay != null) {
			delayHandler.postDelayed({
				temporaryScreen = null
				requestScreenRefresh()
			}, delay)
		}
	}

	// endregion
}
