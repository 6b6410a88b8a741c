package nl.talririx.controllers.activities.achievements

import app.core.AppPrefs
import com.google.firebase.FirebaseApp
import nl.talririx.AccountServer
import nl.talririx.AppStart
import nl.talririx.idleUntil
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The achievement notification's launcher action opens the achievements of the signed-in driver:
 * the name and e-mail of the account server's user, and the statistics the app fetched from it
 * after the log-in (Parse Cloud "fetchStatistics"), with the achievements' progress counted from them.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-port-hdpi")
class AchievementsTest {
    private var account: AccountServer? = null

    @After
    fun tearDown() {
        account?.shutdown()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun achievementNotificationShowsTheDriversDataFromTheAccountServer() {
        val server = AccountServer().also { account = it }
        server.user.put("firstName", "Sam").put("lastName", "Jansen")
        server.functions["fetchStatistics"] = JSONObject().put("top_speed", 187).put("top_100_sprint_ms", 6800).put("km_driven", 1234.5)
            .put("sec_driven", 7200).put("times_in_traffic", 3).put("ufo_km_driven", 0).put("total_ratings", 4).put("ambassador", false)
            .put("navigation_finished", 2).put("fines_avoided", 1).put("top_consecutive_days", 5).put("parked_once", false)
        server.start()
        AppStart.installProviders()
        assertTrue(server.logIn())
        // the statistics come in the background after the log-in
        idleUntil { AppPrefs.topSpeed.getInt(RuntimeEnvironment.getApplication()) == 187 }

        val result = AppStart.start("viewAchievements")

        assertEquals(AchievementsActivity::class.java, result.reached!!.javaClass)
        assertTrue(result.texts.toString(), result.texts.containsAll(listOf("Sam Jansen", "driver@example.com", "187", "6.8", "1234/10000", "4/25")))
    }
}
