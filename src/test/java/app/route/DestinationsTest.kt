package app.route

import android.Manifest
import android.appwidget.AppWidgetManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.ProviderInfo
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.content.Intent
import android.content.pm.ShortcutManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.database.RoadDbHelper
import app.parking4.LaunchTaskListFactory
import app.parking4.StateHolder
import app.task.DatabaseLaunchTask
import app.preferences2.AppPreferences
import app.shared.ui.adapters.country.CountryPickerAdapter
import bindings.ActivityRouteTwoBinding
import databinding.FavoriteRoadsBinding
import java.time.Duration
import java.util.Calendar
import java.util.SimpleTimeZone
import java.util.TimeZone
import com.google.firebase.FirebaseApp
import nl.talririx.AccountServer
import nl.talririx.AppStart
import nl.talririx.R
import nl.talririx.controllers.activities.favoriteroads.FavoriteRoadsActivity
import nl.talririx.controllers.activities.main.MainDrawerActivity
import nl.talririx.controllers.fragments.favorites.FavoriteRoadsFragment
import app.db.queries.FavoriteRoadsStore
import androidx.recyclerview.widget.RecyclerView
import nl.talririx.idleUntil
import nl.talririx.tapRow
import nl.talririx.renewSingleton
import nl.talririx.views
import nl.talririx.controllers.activities.route.RouteActivity
import nl.talririx.fmcore.data.databases.DefaultDestinationRepository
import nl.talririx.fmcore.data.enums.DestinationGroup
import nl.talririx.fmcore.data.model.reports.TrafficJam
import nl.talririx.models.listitems.favoriteroad.FavoriteRoadListItem
import nl.talririx.services.widgets.RouteWidgetSmall
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Home and work as the widget's add action saves them (the launcher hands the action to the main
 * screen, which opens the address search of that group), from the local suggestion server: the
 * launcher's shortcuts and the route widget follow them. A contact found by name is looked up by its
 * postal address (its city alone when it has no street). Favourite roads, from the shipped road
 * data: a road number searched in the road list is saved as a favourite and shown again when the
 * list is opened anew; a favourite road heads the drawer's reports tab.
 */
@RunWith(RobolectricTestRunner::class)
class DestinationsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val servers = LocalRouteServers()
    private val zone = TimeZone.getDefault()

    @After
    fun tearDown() {
        servers.shutdown()
        TimeZone.setDefault(zone)
        // the app's launch (StateHolder) and its database task are singletons made on the Application of the JVM's first
        // test: the next test's app start makes them anew, so that its launch copies the shipped road data for that app
        renewSingleton(DatabaseLaunchTask)
        renewSingleton(StateHolder.factory, LaunchTaskListFactory.INSTANCE)
    }

    /** Runs the main looper, the clock moving on by tenths of a second, until [done] holds; fails naming [what] after thirty seconds. */
    private fun advance(what: String, done: () -> Boolean) = idleUntil(what) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); done() }

    private fun latest(group: DestinationGroup) = runBlocking { DefaultDestinationRepository(app).getLatestByGroup(group.databaseEnum) }?.locationName

    /** Types [text] in the route screen's search and taps the result's row that shows [result]. */
    private fun RouteActivity.pick(text: String, result: String) {
        (binding as ActivityRouteTwoBinding).searchLayout.binding.searchEditText.setText(text)
        tapRow(views(window.decorView).first { it is RecyclerView && it.adapter === adapter } as RecyclerView, result)
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun homeAndWorkAddedFromTheWidgetActionFeedShortcutsAndWidgets() {
        // the widget suggests a commute on weekdays only: the test's calendar is a Wednesday, at the time of day it is now
        // (the calendar's zone, a day or more from the real one, is none of java.time's: it keeps the real one)
        val now = Calendar.getInstance()
        val shift = (Calendar.WEDNESDAY - now.get(Calendar.DAY_OF_WEEK)) * 86_400_000
        TimeZone.setDefault(object : SimpleTimeZone(zone.getOffset(now.timeInMillis) + shift, "Wednesday") { override fun toZoneId() = zone.toZoneId() })
        servers.start()
        LocalRouteServers.at(52.09, 5.11)
        val shortcuts = app.getSystemService(ShortcutManager::class.java)!!
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val widget = widgets.createWidget(RouteWidgetSmall::class.java, R.layout.widget_no_adress_small_day)
        advance("the widget telling the address is unknown") { texts(widgets.getViewFor(widget)).getOrNull(1) == app.getString(R.string.widget_address_unknown) }

        val home = AppStart.start(action = "addHome").reached as RouteActivity
        home.pick("Utrecht", "Utrecht Centraal")
        advance("Utrecht Centraal stored as home") { latest(DestinationGroup.HOME) == "Utrecht Centraal" }
        val work = Robolectric.buildActivity(RouteActivity::class.java, Intent(app, RouteActivity::class.java).setAction("addWork")).setup().get()
        work.pick("Amersfoort", "Amersfoort Domplein")
        advance("Amersfoort Domplein stored as work") { latest(DestinationGroup.WORK) == "Amersfoort Domplein" }
        advance("the home and work shortcuts") { shortcuts.dynamicShortcuts.map { it.id } == listOf("home_shortcut", "work_shortcut") }

        // the widget, updated, suggests the commute that comes next: to work before the evening departure time, home after it
        app.sendBroadcast(Intent(app, RouteWidgetSmall::class.java))
        advance("the widget suggesting work or home") { texts(widgets.getViewFor(widget)).firstOrNull() in listOf(app.getString(R.string.common_work), "Home") }
    }

    @Test
    fun aContactWithACityButNoStreetIsLookedUpByItsCity() {
        val account = AccountServer.pro().start()
        try {
            servers.start()
            LocalRouteServers.at(52.09, 5.11)
            assertTrue(account.logIn())
            // the phone's contacts, which the driver lets the app read
            Robolectric.buildContentProvider(Contacts::class.java).create(ProviderInfo().apply { authority = ContactsContract.AUTHORITY })
            shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
            val home = AppStart.start(action = "addHome").reached as RouteActivity
            (home.binding as ActivityRouteTwoBinding).searchLayout.binding.searchEditText.setText("Jan")

            val searched = { synchronized(servers.suggestRequests) { servers.suggestRequests.map { it.getString("suggest") } } }
            advance("the contact's address looked up") { searched().isNotEmpty() }
            assertEquals(listOf("Delft"), searched())
        } finally {
            account.shutdown()
            FirebaseApp.clearInstancesForTest()
        }
    }

    /** The phone's contacts, as ContactsContract's provider answers: Jan, whose postal address has a city but no street. */
    class Contacts : ContentProvider() {
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?) =
            MatrixCursor(projection).apply { addRow(arrayOf(1L, "Jan", null, "Delft")) }
        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun aRoadNumberSearchedInFavouriteRoadsIsSavedAndShownAgain() {
        renewSingleton(FavoriteRoadsStore.instanceHolder)
        AppStart.start()
        // the shipped road data in place, as the app's start (its launch's database task) puts it
        advance("the shipped road data copied at the app's start") { !RoadDbHelper(app).isUpgradeNeeded }
        val roads = Robolectric.buildActivity(FavoriteRoadsActivity::class.java).setup().get()
        val binding = roads.binding as FavoriteRoadsBinding
        val list = binding.recyclerView
        advance("the road list laid out") { binding.customSearch.height > 0 && list.height > 0 }
        // under the country picker, the search field and the list take room on the screen
        assertTrue(binding.customSearch.height > 0 && list.height > 0)

        binding.customSearch.binding.searchEditText.setText("28")
        val row = { views(list).filterIsInstance<TextView>().firstOrNull { it.text == "A28" } }
        advance("the A28 row drawn") { row()?.let { it.height > 0 } == true }
        assertEquals(listOf("A28"), (list.adapter as CountryPickerAdapter).items.map { (it as FavoriteRoadListItem).road })
        tapRow(list, "A28")
        advance("A28 saved as a favourite") { AppPreferences.getString(roads, AppPreferences.FAVORITES_NL) == "A28" }

        // opened again, the saved road heads the list, checked
        val again = (Robolectric.buildActivity(FavoriteRoadsActivity::class.java).setup().get().binding as FavoriteRoadsBinding).recyclerView
        val saved = { (again.adapter as CountryPickerAdapter).items.firstOrNull() as? FavoriteRoadListItem }
        advance("the A28 row drawn again") { views(again).any { it is TextView && it.text == "A28" && it.height > 0 } }
        assertTrue(saved()?.road == "A28" && saved()?.isChecked == true)
    }

    @Test
    fun aFavouriteRoadHeadsTheDrawersReportsTabAndItsTapOpensTheRoadList() {
        renewSingleton(FavoriteRoadsStore.instanceHolder)
        AppStart.installProviders()
        // a road of the shipped road data (which the app's start copies in place), saved as a favourite as the road list saves it
        advance("the shipped road data copied at the app's start") { !RoadDbHelper(app).isUpgradeNeeded }
        AppPreferences.saveString(app, AppPreferences.FAVORITES_NL, "A27")

        // the drawer opens on its reports tab, whose first page is the favourite roads
        val drawer = Robolectric.buildActivity(MainDrawerActivity::class.java).setup().get()
        val page = drawer.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<FavoriteRoadsFragment>().single()
        val list = page.requireView().findViewById<RecyclerView>(R.id.baseRecyclerView)!!
        val roads = { views(list).filterIsInstance<TextView>().firstOrNull { it.text == "A27" } }
        idleUntil { roads() != null }
        val row = generateSequence(roads() as View?) { it.parent as? View }.first { it.parent === list }
        assertEquals(app.getString(R.string.change_favorites), texts(row)[1])

        row.performClick()
        assertEquals(FavoriteRoadsActivity::class.java.name, shadowOf(drawer).nextStartedActivity.component?.className)

        // a traffic jam on the road is listed under it, with its title and road
        page.trafficJams = mapOf(0 to listOf(TrafficJam().apply { road = "A27"; smallRoad = "A27" }))
        page.refreshList()
        val jam = { views(list).filterIsInstance<TextView>().firstOrNull { it.text == app.getString(R.string.common_traffic_jam) } }
        idleUntil { jam() != null }
        assertTrue("A27" in texts(generateSequence(jam() as View?) { it.parent as? View }.first { it.parent === list }))
    }
}
