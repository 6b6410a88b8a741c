package nl.talririx.controllers.activities.fuel

import android.content.Intent
import com.google.firebase.FirebaseApp
import nl.talririx.AccountServer
import nl.talririx.AppStart
import nl.talririx.fmx.activities.pro.ProPricingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The fuel prices link is behind the Pro check: a driver without Pro reaches the pricing, a Pro
 * user (as the app makes one, through its account server) the fuel prices screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A sandbox of its own (a package name no class has): the app's singletons (account manager,
// subscription store) are made with this test's Application, not an earlier test's.
@Config(qualifiers = "w411dp-h891dp-port-hdpi", instrumentedPackages = ["sandbox.fuel"])
class FuelLinkTest {
    private val account = AccountServer.pro()

    @After
    fun tearDown() {
        account.shutdown()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun fuelLinkOpensThePricesOnlyForAProUser() {
        val withoutPro = AppStart.start(Intent.ACTION_VIEW, "talririx://x/fuel")
        assertEquals(ProPricingActivity::class.java, withoutPro.reached!!.javaClass)

        account.start()
        assertTrue(account.logIn())
        val pro = AppStart.start(Intent.ACTION_VIEW, "talririx://x/fuel")
        assertEquals(FuelActivity::class.java, pro.reached!!.javaClass)
    }
}
