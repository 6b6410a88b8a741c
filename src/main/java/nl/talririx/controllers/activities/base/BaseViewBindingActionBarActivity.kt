/*
 * Installs the subclass's toolbar as the action bar, sets its navigation click handler, and picks
 * a close or back icon from the back stack of the first fragment's child fragment manager; a
 * back-stack listener on that manager is registered after the first icon is set.
 */
package nl.talririx.controllers.activities.base

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import nl.talririx.R
import nl.talririx.models.enums.Indicator
import androidx.appcompat.widget.Toolbar

abstract class BaseViewBindingActionBarActivity<VB : ViewBinding> : BaseViewBindingActivity<VB>()
{
	abstract val toolbar: Toolbar

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setSupportActionBar(toolbar)

        toolbar.setNavigationOnClickListener(ActionBarCallback(this, 1))

		val currentChildFragmentManager = currentChildFragmentManager
		// Close is shown only when a child manager exists with an empty back stack; with no
		// fragment attached, the back arrow is shown.
		updateNavigationIcon(currentChildFragmentManager != null && currentChildFragmentManager.backStackEntryCount == 0
		)

		this.currentChildFragmentManager?.addOnBackStackChangedListener(
				ActionBarCallback(this, 0))
    }

	/**
	 * Null when no fragment is attached; only the first listed fragment is used.
	 */
	val currentChildFragmentManager: FragmentManager?
		get() = supportFragmentManager.fragments.firstOrNull()?.childFragmentManager

	fun updateNavigationIcon(showCloseIcon: Boolean) {
		toolbar.setNavigationIcon(
			when (if (showCloseIcon) Indicator.CLOSE else Indicator.BACK) {
				Indicator.BACK -> R.drawable.ic_arrow_back
				Indicator.CLOSE -> R.drawable.ic_action_close
				Indicator.HOME -> R.drawable.animated_menu_alert
				Indicator.HAMBURGER_EASTER_EGG -> R.drawable.ic_hamburger_emoji
				Indicator.NIGHTMODE_BACK -> R.drawable.ic_arrow_back_black
				Indicator.NIGHTMODE_CLOSE -> R.drawable.ic_close_black
			}
		)
	}
}
