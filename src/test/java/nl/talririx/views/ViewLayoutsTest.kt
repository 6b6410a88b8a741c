/*
 * Robolectric tests that inflate the app's layouts through their generated bindings and check
 * custom views in two ways: by drawing them into bitmaps and sampling pixels, or by moving the
 * main looper's fake clock and counting callbacks. Native graphics mode makes the drawn pixels
 * real, so colour checks through render hold.
 */
package nl.talririx.views

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import databinding.SoundPackBuyBinding
import databinding.ViewNavigationDirectionsBinding
import java.util.concurrent.TimeUnit
import nl.talririx.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import android.os.Looper
import app.location.cache.RoadWarningState
import speed.SpeedTracker

/**
 * The app's layouts inflated through their bindings, as the screens do, and the custom views in
 * them doing their job: the next road shown as a road sign, the sound pack icon on a round
 * background, the route search field searching once typing pauses.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ViewLayoutsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val inflater = LayoutInflater.from(context)

    /**
     * Exact measure specs fix the view's size whatever it asks for; layout at the origin must
     * follow, since a view that was never laid out draws nothing into the bitmap.
     */
    private fun render(view: View, width: Int, height: Int): Bitmap {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY),
        )
        view.layout(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    @Test
    fun navigationDirectionsShowTheRoadNumberOnASignOfItsClass() {
        val binding = ViewNavigationDirectionsBinding.inflate(inflater)
        val road = binding.navigationRoadView

        // "A2" is drawn as a motorway sign, red with white text, and "N201" as a national road
        // sign, yellow with black text. The same view is reused, so the second render also shows
        // that the sign's class follows each change of text.
        road.text = "A2"
        val motorway = render(road, 200, 60)
        assertEquals(Color.rgb(0xC8, 0x10, 0x2E), motorway.getPixel(10, 30))
        assertEquals(Color.WHITE, road.currentTextColor)

        road.text = "N201"
        val nationalRoad = render(road, 200, 60)
        assertEquals(Color.rgb(0xFF, 0xD1, 0x00), nationalRoad.getPixel(10, 30))
        assertEquals(Color.BLACK, road.currentTextColor)
    }

    @Test
    fun soundPackIconSitsOnARoundBackground() {
        val binding = SoundPackBuyBinding.inflate(inflater)
        val circle = binding.circleBackground
        circle.setBackgroundColor(Color.BLUE)

        val bitmap = render(circle, 100, 100)

        assertEquals(Color.BLUE, bitmap.getPixel(50, 50))
        // On a 100×100 view the circle's radius is 50 around (50,50); the corners (2,2) and
        // (97,97) lie about 67 from the centre, outside it, so they stay transparent.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(2, 2))
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(97, 97))
    }

    @Test
    fun routeSearchFieldSearchesOnceTypingPauses() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val sheet = activity.layoutInflater.inflate(R.layout.layout_bottomsheet_selectroute, null)
        activity.setContentView(sheet)
        val field = sheet.findViewById<TriggerRunnableEditText>(R.id.search_edittext)
        var searches = 0
        field.triggerRunnable = Runnable { searches++ }

        // Trace: "Ams" at 0 ms, "Amsterdam" at 100 ms. At 300 ms there are still no searches, and
        // at 500 ms there is exactly one. So the search fires more than 200 and at most 400 ms
        // after the last edit, and the first edit never gives a search of its own.
        field.setText("Ams")
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        field.setText("Amsterdam")
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS)
        assertEquals(0, searches)

        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS)
        assertEquals(1, searches)
    }

    @Test
    fun speedSignTurnsWarningColourOnlyAboveTheLimit() {
        val sign = MaxSpeedTextView(context, null).apply { layoutParams = ViewGroup.LayoutParams(100, 50) }
        val warning = context.getColor(R.color.warning_color)
        // With a limit of 100, driving 80 is below it and 120 above it.
        val tracker = SpeedTracker().apply { maxSpeed = 100 }
        fun drive(kmh: Int): Int {
            tracker.speed = kmh
            sign.updateMaxSpeed(SpeedTracker.NotificationPayload(SpeedTracker.SpeedKind.CURRENT_SPEED, kmh).also { it.tracker = tracker })
            render(sign, 100, 50)
            return sign.currentTextColor
        }
        // Global state, so it is reset in finally; otherwise later tests would start with the
        // warning shown.
        RoadWarningState.roadWarningShown = true
        try {
            assertNotEquals(warning, drive(80))
            assertEquals(warning, drive(120))
        } finally {
            RoadWarningState.roadWarningShown = false
        }
    }
}
