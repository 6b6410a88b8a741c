package nl.talririx

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * README's start command: starts the launcher through the manifest's Application and prints the
 * screen it reaches. With -Dstart.action, -Dstart.data and -Dstart.extras=k=v,... it starts the
 * way a shortcut, a notification or a link does; -Dstart.png names the picture (target/start.png);
 * -Dstart.firstRun=true starts as a fresh install (the first run's onboarding).
 * Without them it is the plain start from the home screen, which must reach the main screen (and,
 * for a driver without pro, draw no reports-ahead bar over the map).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-port-hdpi")
class AppStartTest {
    @Test
    fun launcherReachesMainActivity() {
        val action = System.getProperty("start.action")?.takeIf { it.isNotEmpty() }
        val data = System.getProperty("start.data")?.takeIf { it.isNotEmpty() }
        val extras = AppStart.parseExtras(System.getProperty("start.extras"))
        val png = File(System.getProperty("start.png")?.takeIf { it.isNotEmpty() } ?: "target/start.png")

        val firstRun = System.getProperty("start.firstRun") == "true"

        val result = AppStart.start(action, data, extras, png, firstRun)
        println(result)

        if (action == null && data == null && extras.isEmpty() && !firstRun) {
            assertEquals(MAIN, result.reached?.javaClass?.name)
            // the reports-ahead bar along the map's right edge is for pro drivers: without pro it stays empty
            val bar = result.reached!!.findViewById<View>(R.id.reportsAheadView)
            val drawn = Bitmap.createBitmap(bar.width, bar.height, Bitmap.Config.ARGB_8888).also { bar.draw(Canvas(it)) }
            assertEquals(Color.TRANSPARENT, drawn.getPixel(bar.width - 40, bar.height / 2))
        }
    }

    private companion object {
        const val MAIN = "nl.talririx.fmx.activities.main.MainActivity"
    }
}
