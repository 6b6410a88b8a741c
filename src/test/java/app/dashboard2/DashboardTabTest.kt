package app.dashboard2

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.MotionEvent
import androidx.appcompat.app.AlertDialog
import app.rive.runtime.kotlin.RiveAnimationView
import java.io.File
import nl.talririx.AccountServer
import nl.talririx.AppStart
import nl.talririx.R
import nl.talririx.controllers.activities.cropimage.CropImageActivity
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.idleUntil
import nl.talririx.views
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.preference.PreferenceManager
import app.binding.MainScreenBinding
import app.devenv.AppUrlProvider
import com.google.firebase.FirebaseApp
import java.time.Duration
import kotlinx.coroutines.runBlocking
import nl.talririx.Driving
import nl.talririx.features.hud.views.activities.HUDActivity
import nl.talririx.fmcore.data.databases.speedcam.DbSpeedCam
import nl.talririx.fmcore.data.databases.speedcam.SpeedCamRepository
import nl.talririx.fmcore.data.model.geohash.GeoHash
import nl.talririx.fmx.activities.main.MainViewModel
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The main screen's Dashboard tab opens the dashboard page; while driving it shows, from the app's
 * own data, the road and the users ahead that the road server gives and the speed cam ahead on
 * that road (the reports ahead); the speed sign over it opens the HUD. Before any report the smiley
 * shows, with the Pro banner for a driver without Pro.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-port-hdpi")
class DashboardTabTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun clearFirebase() = FirebaseApp.clearInstancesForTest()

    private fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    /** The Compose nodes under [view], in drawing order. */
    private fun nodes(view: View): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun node(n: SemanticsNode) {
            out += n
            n.children.forEach(::node)
        }
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is RootForTest) node(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return out
    }


    private fun texts(view: View) = nodes(view).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    @Test
    fun dashboardTabShowsTheRoadUsersAndReportsAheadWhileDrivingAndItsSpeedSignOpensTheHud() {
        val road = MockWebServer().apply { dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody("""{"RN":"A2","MS":120,"HW":true,"U":7}""")
        } }
        road.start()
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(AppUrlProvider.ROAD_INFO_BASE_URL, road.url("/road").toString().trimEnd('/')).commit()
        // a 100 speed cam (type 37) on the A2, ahead of the drive, in the app's own data
        runBlocking { SpeedCamRepository.insertOrUpdateSpeedCam(app, DbSpeedCam(4005, 52.1075, 5.3, 37, GeoHash.withCharacterPrecision(52.1075, 5.3, 5).toBase32(), "A2", "Utrecht", 0, "NL")) }
        val drive = Driving()
        try {
            val main = drive.start()
            val binding = main.binding as MainScreenBinding
            binding.navSection.firstLabel.performClick()
            idle()
            assertEquals(1, binding.viewPager.currentItem)
            assertEquals(MainViewModel.TabTarget.DASHBOARD, main.viewModel.tab.value)

            val dashboard = main.supportFragmentManager.fragments.filterIsInstance<DashboardFragment>().single().requireView()
            // no reports yet: for a driver without Pro the Pro banner stands by the smiley
            assertTrue(texts(dashboard).toString(), app.getString(R.string.become_talririx_pro) in texts(dashboard))
            drive.until(52.09) { texts(dashboard).containsAll(listOf("A2", "7", "Speed cam type 100")) }
            val texts = texts(dashboard)
            // the header: the road and the users ahead; the list: the speed cam ahead with its limit
            assertTrue(texts.toString(), texts.containsAll(listOf("A2", "7", "Speed cam", "Speed cam type 100", "100")))

            while (shadowOf(main).nextStartedActivity != null) Unit
            nodes(binding.footerCompose).first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
            assertEquals(HUDActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        } finally {
            drive.stop()
            road.shutdown()
        }
    }

    /**
     * A Pro user's dashboard shows the smiley without the Pro banner; a tap on it opens the smiley
     * picker, whose own-photo option takes a picture from the gallery through the crop screen: it
     * is stored and shown in the smiley's place.
     */
    @Test
    @Config(instrumentedPackages = ["sandbox.dashboard.pro"])
    fun proUsersSmileyOpensThePickerAndShowsTheCroppedPhotoPicked() {
        val account = AccountServer.pro().start()
        try {
            assertTrue(account.logIn())
            val main = AppStart.start().reached as MainActivity
            (main.binding as MainScreenBinding).navSection.firstLabel.performClick()
            idle()
            val dashboard = main.supportFragmentManager.fragments.filterIsInstance<DashboardFragment>().single().requireView()
            assertTrue(app.getString(R.string.become_talririx_pro) !in texts(dashboard))

            views(dashboard).filterIsInstance<RiveAnimationView>().single().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
            idle()
            val picker = ShadowDialog.getLatestDialog().window!!.decorView
            val custom = nodes(picker).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == app.getString(R.string.smiley_picker_custom) } == true }
            generateSequence(custom) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
            idle()
            val options = (ShadowDialog.getLatestDialog() as AlertDialog).listView
            val library = (0 until options.adapter.count).single { options.adapter.getItem(it) == app.getString(R.string.smiley_picture_pick_from_library) }
            options.performItemClick(null, library, library.toLong())
            idle()

            // the gallery hands back a 400x300 photo, the crop screen crops it square
            val gallery = shadowOf(main).nextStartedActivityForResult.intent
            assertEquals(Intent.ACTION_GET_CONTENT, gallery.action)
            val photo = File(app.cacheDir, "photo.png")
            photo.outputStream().use { Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
            shadowOf(main).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
            idle()
            val cropIntent = shadowOf(main).nextStartedActivityForResult.intent
            val crop = Robolectric.buildActivity(CropImageActivity::class.java, cropIntent).setup().visible().get()
            idle()
            crop.findViewById<View>(R.id.crop_save_btn)!!.performClick()
            idleUntil { crop.isFinishing }
            shadowOf(main).receiveResult(cropIntent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
            val shown = { nodes(dashboard).any { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("smiley picture") == true } }
            idleUntil { idle(); "fm_smiley.png" in app.fileList() && shown() }

            assertTrue("fm_smiley.png" in app.fileList())
            assertTrue(shown())
        } finally {
            account.shutdown()
        }
    }
}
