package app.dispatch2

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.compose.AppTheme
import app.report.sheet.ReportRatingBottomSheet
import nl.talririx.R
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.View
import android.os.Looper
import app.data.speedtraps.GalbeZoDto
import app.location.cache.CountrySettings
import java.time.Duration
import nl.talririx.fmcore.data.enums.UserCountries
import app.report.sheet.ReportBottomSheetViewModel
import kotlinx.coroutines.runBlocking
import nl.talririx.AppStart
import nl.talririx.fmcore.data.databases.reports.DbReportsDatabase
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.fmx.activities.reportslist.ReportsListActivity
import nl.talririx.fmx.models.data.country.Country
import nl.talririx.idleUntil
import nl.talririx.tap
import nl.talririx.views
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import app.binding.MainScreenBinding

/**
 * The reports list as the menu links it: from the main screen's menu, "Speed traps" opens the list
 * on the country the menu shows, which lists that country's speed traps from the app's data and
 * another country's once it is chosen in the country picker (which lists the countries with their
 * flags); a report picked there opens the main screen, whose sheet draws its details.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-port-hdpi")
class ReportsListTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun next(): Intent {
        var started: Intent? = null
        idleUntil { started = shadowOf(app).nextStartedActivity; started != null }
        return started!!
    }

    private fun text(value: String) = { c: androidx.compose.ui.semantics.SemanticsConfiguration ->
        c.getOrNull(SemanticsProperties.Text)?.any { it.text == value } == true
    }

    /** The nodes of the window on top (a popup opens a window of its own). */
    private fun popupNodes(): List<SemanticsNode> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        @Suppress("UNCHECKED_CAST")
        val windows = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<View>
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::all)
        return views(windows.last()).filterIsInstance<RootForTest>().flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun texts(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty()

    private fun popup() = popupNodes().flatMap(::texts)

    @Test
    fun theMenuOpensTheSpeedTrapsOfTwoCountriesAndAPickedOneShowsItsDetailsOnTheMainScreen() {
        runBlocking {
            DbReportsDatabase.getInstance(app).galbeZoDao().insertAll(listOf(
                GalbeZoDto("gz-nl", 52.1, 5.1, 0.0, null, "Utrecht", null, "A2", Country.Netherlands.toIndex(), "u178k", null, null, null, 3),
                GalbeZoDto("gz-be", 50.85, 4.35, 0.0, null, "Brussel", null, "E40", Country.Belgium.toIndex(), "u151", null, null, null, 2),
            ))
        }
        // the driver is in the Netherlands (as the country detector finds it from a fix)
        CountrySettings.country = UserCountries.NETHERLANDS
        val main = AppStart.start().reached as MainActivity
        // the main screen's menu
        (main.binding as MainScreenBinding).navSection.secondIcon.performClick()
        @Suppress("UNCHECKED_CAST")
        val menu = next().let { Robolectric.buildActivity(Class.forName(it.component!!.className) as Class<Activity>, it).setup().get() }
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); tap(menu, text("Speed traps")) }

        val list = Robolectric.buildActivity(ReportsListActivity::class.java, next()).setup().get()
        // the screen's rows: the speed traps of the country chosen (road and city), then of another
        val rows = { AppStart.texts(list) }
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); rows().containsAll(listOf("A2", "Utrecht")) }
        assertTrue(rows().containsAll(listOf("A2", "Utrecht")))
        // the picker, labelled with the country's code, opens over the list with the countries; Belgium is chosen
        assertTrue(tap(list, text("NL")))
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); "🇧🇪 Belgium" in popup() }
        assertTrue(popup().toString(), popup().containsAll(listOf("🇳🇱 Netherlands", "🇧🇪 Belgium", "🇫🇷 France", "🇩🇪 Germany")))
        popupNodes().first { "🇧🇪 Belgium" in texts(it) }.let { n -> generateSequence(n) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); "Brussel" in rows() && "Utrecht" !in rows() }
        assertEquals(listOf(true, false), listOf("Brussel", "Utrecht").map { it in rows() })

        // a report picked in the list
        assertTrue(tap(list, text("Brussel")))
        val details = next()
        assertEquals(MainActivity::class.java.name, details.component?.className)
        val shown = Robolectric.buildActivity(MainActivity::class.java, details).setup().get()
        val sheet = { shown.routePlannerViewModel.value.state.value }
        idleUntil { sheet().screen == ReportBottomSheetViewModel.ReportScreen.DETAILS }
        assertEquals(ReportBottomSheetViewModel.ReportScreen.DETAILS, sheet().screen)
        assertEquals("gz-be", sheet().report?.id)
        // the main screen draws the picked report's sheet: its title over its details
        val report = sheet().report!!
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); report.title in AppStart.texts(shown) }
        val texts = AppStart.texts(shown)
        assertTrue(texts.toString(), report.title.isNotBlank() && report.title in texts)
        assertTrue(texts.toString(), report.description.isNullOrBlank() || report.description in texts)
    }

    @Test
    fun theCameraCorrectionSheetsMoreInfoOpensTheTrafficCamerasPage() {
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        screen.setContent { AppTheme { ReportRatingBottomSheet(reportBottomSheetViewModel = ReportBottomSheetViewModel(app), onClose = {}, onSubmit = {}) } }
        // the item is labelled by its content description
        idleUntil { tap(screen) { c -> c.getOrNull(SemanticsProperties.ContentDescription)?.contains(app.getString(R.string.report_correction_more_info)) == true } }
        val page = next()
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals(app.getString(R.string.url_traffic_cams_faq), page.dataString)
    }
}
