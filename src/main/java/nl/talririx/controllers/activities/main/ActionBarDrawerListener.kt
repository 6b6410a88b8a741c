/*
 * Keeps the main drawer's toolbar and listeners in step with the drawer. The hamburger icon turns
 * with the slide, and open and close are posted to MainDrawerBus. Opening also resets the
 * hamburger menu and may log a missing-payment-method event.
 */
package nl.talririx.controllers.activities.main

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import text.Analytics
import jj.MainDrawerToolbarBinding
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.models.eventbuses.MainDrawerBus

class ActionBarDrawerListener(
    private val thisRun: MainDrawerToolbarBinding,
    private val mainActivity: MainDrawerActivity
) : DrawerLayout.DrawerListener {
    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        // slideOffset runs from 0 when closed to 1 when open, so the icon turns 0 to 90 degrees;
        // at 0.5 it sits at 45.
        thisRun.hamburgerIcon.rotation = 90 * slideOffset
    }

    override fun onDrawerOpened(drawerView: View) {
        MainDrawerBus.post(true)
        mainActivity.resetHamburgerMenu()
        if (mainActivity.viewModel.hasParkingAccount && !mainActivity.viewModel.hasPaymentMethod)
            Analytics.logEvent(
                "parking - missing payment method - parking menu item",
                StringParam("state", "shown")
            )
    }

    override fun onDrawerClosed(drawerView: View) {
        MainDrawerBus.post(false)
    }

    override fun onDrawerStateChanged(newState: Int) {}
}
