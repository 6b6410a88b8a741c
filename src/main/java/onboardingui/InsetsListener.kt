package onboardingui

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import nl.talririx.controllers.activities.parking.onboarding.ParkingOnboardingActivity

/**
 * Keeps ParkingOnboardingActivity's content clear of the system bars: the toolbar moves below
 * the status bar and the root keeps the navigation bar's height free at the bottom.
 */
class InsetsListener(private val activity: ParkingOnboardingActivity) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val toolbar = activity.toolbar
        toolbar.setPadding(toolbar.paddingLeft, bars.top, toolbar.paddingRight, toolbar.paddingBottom)
        view.setPadding(bars.left, 0, bars.right, bars.bottom)
        return insets
    }
}
