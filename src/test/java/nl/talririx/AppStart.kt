package nl.talririx

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer

/**
 * Starts the app as Android would under Robolectric: the Application the manifest names (created by
 * Robolectric before this runs), then the manifest's launcher activity with the given intent action,
 * data URI and extras; it follows the activities each one opens and reports the one on top, the
 * texts on its screen (views' texts and Compose semantics texts) and a PNG of it.
 *
 * Frames come only as the clock moves (a paused Choreographer): a screen that asks for a frame on
 * every frame by design (a Compose Popup polls its anchor's place on the screen each frame, an
 * infinite animation) would otherwise keep Robolectric's wait for idle, inside setup(), from ever
 * returning; each wait here advances the clock by a bounded amount instead.
 */
object AppStart {
    class Result(
        val launcher: String,
        val launchIntent: Intent,
        /** Every activity of the app that was opened, in order; the last one is on top. */
        val opened: List<Activity>,
        /** Intents that leave the app (a browser, the Play Store ...). */
        val outside: List<Intent>,
        val texts: List<String>,
        val png: File?,
        private val controllers: List<ActivityController<out Activity>> = emptyList(),
    ) {
        val reached: Activity? get() = opened.lastOrNull()

        /** The driver leaves the app (home button): each activity still open is paused and stopped. */
        fun toBackground() {
            controllers.asReversed().filter { (it.get() as? LifecycleOwner)?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) == true }
                .forEach { it.pause().stop() }
            idle()
        }

        override fun toString() = buildString {
            appendLine("launcher: $launcher  ${describe(launchIntent)}")
            opened.forEach { appendLine("opened:   ${it.javaClass.name}  ${describe(it.intent)}") }
            outside.forEach { appendLine("outside:  ${describe(it)}") }
            appendLine("reached:  ${reached?.javaClass?.name ?: "(nothing)"}")
            appendLine("texts on its screen:")
            texts.forEach { appendLine("  $it") }
            append("png: ${png?.path ?: "(none)"}")
        }
    }

    private const val MAX_HOPS = 6
    private const val WAIT_MILLIS = 5_000L

    /**
     * Creates the content providers that the manifest declares, each with its manifest entry, as
     * Android does when the app's process starts (Robolectric creates only the Application); e.g.
     * Firebase's init provider sets up the FirebaseApp that Crashlytics needs.
     */
    fun installProviders() {
        resumeComposeFrames()
        val app = RuntimeEnvironment.getApplication()
        val providers = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
        for (info in providers.sortedByDescending { it.initOrder }) {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(info.name) as Class<ContentProvider>).create(info)
        }
    }

    /**
     * [firstRun]: a fresh install, which the main screen sends through the first run's onboarding;
     * otherwise a driver who has finished it (AppPrefs.finishedTutorial1, as the onboarding stores it).
     */
    fun start(action: String? = null, data: String? = null, extras: Map<String, String> = emptyMap(), png: File? = null, firstRun: Boolean = false): Result {
        installProviders()
        if (!firstRun) app.core.AppPrefs.finishedTutorial1.set(RuntimeEnvironment.getApplication(), true)
        ShadowChoreographer.setPaused(true)
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("the manifest names no launcher activity")
        val launcherName = launch.component!!.className
        val intent = Intent(launch).apply {
            if (action != null) setAction(action)
            if (data != null) setData(Uri.parse(data))
            extras.forEach { (k, v) -> putExtra(k, v.toBooleanStrictOrNull() ?: v) }
        }
        val controllers = mutableListOf<ActivityController<out Activity>>()
        val outside = mutableListOf<Intent>()
        var next: Intent? = intent
        var hops = 0
        while (next != null && hops++ < MAX_HOPS) {
            controllers.lastOrNull()?.let { if (!it.get().isFinishing) it.pause().stop() }
            controllers += open(next)
            next = null
            // the activity may open the next one at once, from a coroutine, or not at all
            for (started in startedIntents()) {
                val target = started.component?.className ?: started.resolveActivity(app.packageManager)?.className
                if (target != null && target.startsWith(app.packageName) && isActivityOfApp(target)) {
                    if (next != null) {
                        controllers.lastOrNull()?.let { if (!it.get().isFinishing) it.pause().stop() }
                        controllers += open(next)
                    }
                    next = started
                } else {
                    outside += started
                }
            }
        }
        val opened = controllers.map { it.get() }.filter { it.javaClass.name != launcherName || controllers.size == 1 }
        val top = opened.lastOrNull()
        return Result(launcherName, intent, opened, outside, top?.let(::texts).orEmpty(), top?.let { screenshot(it, png) }, controllers)
    }

    private fun isActivityOfApp(className: String) =
        runCatching { Activity::class.java.isAssignableFrom(Class.forName(className)) }.getOrDefault(false)

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent): ActivityController<out Activity> {
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        val controller = Robolectric.buildActivity(cls, intent).setup()
        idle()
        return controller
    }

    /** The intents started since the last call, waiting a while for ones started in the background. */
    private fun startedIntents(): List<Intent> {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val out = mutableListOf<Intent>()
        val end = System.currentTimeMillis() + WAIT_MILLIS
        while (true) {
            idle()
            var i = app.nextStartedActivity
            while (i != null) { out += i; i = app.nextStartedActivity }
            // Robolectric hands the started intents back newest first: return them in the order they were started
            if (out.isNotEmpty() || System.currentTimeMillis() > end) return out.asReversed()
            Thread.sleep(50)
        }
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    fun texts(activity: Activity): List<String> {
        val out = mutableListOf<String>()
        fun semantics(n: SemanticsNode) {
            n.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            n.config.getOrNull(SemanticsProperties.EditableText)?.let { out += it.text }
            n.children.forEach(::semantics)
        }
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && !v.text.isNullOrBlank()) out += v.text.toString()
            if (v is RootForTest) semantics(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    /** Draws the activity's window into a PNG (needs Robolectric's native graphics). */
    fun screenshot(activity: Activity, file: File?): File? {
        if (file == null) return null
        val root = activity.window.decorView
        if (root.width == 0 || root.height == 0) return null
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.absoluteFile.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    private fun describe(i: Intent) = listOfNotNull(
        i.action?.let { "action=$it" }, i.dataString?.let { "data=$it" },
        i.extras?.keySet()?.sorted()?.takeIf { it.isNotEmpty() }?.let { keys -> "extras=" + keys.joinToString(",") { "$it=${i.extras?.get(it)}" } },
    ).joinToString(" ")

    /** "k=v,k2=v2" as the start command takes extras. */
    fun parseExtras(spec: String?): Map<String, String> =
        spec.orEmpty().split(',').map { it.trim() }.filter { it.contains('=') }
            .associate { it.substringBefore('=') to it.substringAfter('=') }
}
