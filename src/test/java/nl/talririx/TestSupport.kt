package nl.talririx

import androidx.compose.ui.node.RootForTest
import android.view.ViewGroup
import android.view.View
import android.widget.TextView
import android.content.Context
import android.os.Handler
import android.os.Looper
import java.time.Duration
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.di.AppComponent
import app.di.ApplicationComponent
import app.di.ServiceBindings
import app.eventbus.EventBus
import app.singleton.SingletonHolder
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import generated.ComponentProvider
import kotlin.coroutines.ContinuationInterceptor
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A screen's view model as the app's view-model component builds it for its activity, held in [store] as the activity holds it. */
inline fun <reified T : ViewModel> appViewModel(store: ViewModelStore): T {
    val component = (RuntimeEnvironment.getApplication() as ComponentProvider).generatedComponent() as AppComponent
    val models = ServiceBindings(component, ApplicationComponent(component)).viewModelLifecycle(RetainedLifecycleImpl()).build()
    @Suppress("UNCHECKED_CAST")
    return ViewModelProvider(store, object : ViewModelProvider.Factory {
        override fun <V : ViewModel> create(modelClass: Class<V>): V = models.hiltViewModelMap[modelClass]!!.get() as V
    })[T::class.java]
}

/**
 * Runs the main looper until [done] holds, while background work goes on; fails when it does not
 * hold within thirty seconds, naming [what] was waited for (else the caller's line).
 */
fun idleUntil(what: String? = null, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!done()) {
        if (System.currentTimeMillis() >= end) {
            val caller = Throwable().stackTrace.firstOrNull { !it.fileName.orEmpty().startsWith("TestSupport") }
            throw AssertionError("waited 30 s in vain for ${what ?: "the condition"} (idleUntil at ${caller?.fileName}:${caller?.lineNumber})")
        }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/**
 * Compose's main-thread dispatcher outlives a test (one per thread). When a test ends while a frame
 * is asked for (e.g. a Popup polling its place), or while a task that a background thread handed
 * back (e.g. an effect resuming after its load) waits to be posted, Robolectric drops that frame or
 * post but the dispatcher still counts it as asked, so no later test's screen recomposes. The frame
 * waiters and handed-back tasks of the earlier test's screens are dropped with it, and the next
 * ones are asked of the Choreographer and the main looper again.
 */
fun resumeComposeFrames() {
    val dispatcher = AndroidUiDispatcher.CurrentThread[ContinuationInterceptor] as AndroidUiDispatcher
    fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
    synchronized(field("lock").get(dispatcher)) {
        (field("toRunOnFrame").get(dispatcher) as MutableList<*>).clear()
        field("scheduledFrameDispatch").setBoolean(dispatcher, false)
        // only a post that is no longer in this test's looper: one still queued runs the tasks
        val posted = (field("handler").get(dispatcher) as Handler).hasCallbacks(field("dispatchCallback").get(dispatcher) as Runnable)
        if (field("scheduledTrampolineDispatch").getBoolean(dispatcher) && !posted) {
            (field("toRunTrampolined").get(dispatcher) as MutableList<*>).clear()
            field("scheduledTrampolineDispatch").setBoolean(dispatcher, false)
        }
    }
}

/**
 * The app's SingletonHolder keeps its first instance, made with the first test's Application, for
 * the whole process (and drops its creator): the next [holder].getInstance makes a new one for this
 * test's Application, through [creator] as the holder was given it (else the instance's Context constructor).
 * It is made with the Application of the test then running, whatever Context that call hands in: the app's launch tasks are
 * such singletons too and hand in the first test's Application (e.g. UserAccountLaunchTask, running in the
 * background, made LogInStepTest's AccountManager read the first test's settings, without the account server).
 */
fun renewSingleton(holder: SingletonHolder<*>, creator: ((Context) -> Any?)? = null) {
    val instance = SingletonHolder::class.java.getDeclaredField("singletonInstance").apply { isAccessible = true }
    val old = instance.get(holder) ?: return
    val create = creator ?: old.javaClass.getDeclaredConstructor(Context::class.java).apply { isAccessible = true }.let { { context: Context -> it.newInstance(context) } }
    SingletonHolder::class.java.getDeclaredField("creator").apply { isAccessible = true }.set(holder, { _: Context -> create(RuntimeEnvironment.getApplication()) })
    instance.set(holder, null)
}

/** Compose lays a screen out when it draws, which Robolectric does not: a list's rows and a pager's pages are made then. */
fun layout(v: View) {
    if (v is RootForTest) v.measureAndLayoutForTest()
    if (v is ViewGroup) for (i in 0 until v.childCount) layout(v.getChildAt(i))
}

/** A view and every view under it. */
fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

/** Taps the row of [list] (a view it holds itself) that shows [text], as the user does, once it is drawn (the clock moving on meanwhile). */
fun tapRow(list: ViewGroup, text: String) {
    fun row() = views(list).firstOrNull { it is TextView && it.text == text }?.let { shown -> generateSequence(shown) { it.parent as? View }.first { it.parent === list } }
    idleUntil("the row of $text drawn") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); row() != null }
    row()!!.performClick()
}

/**
 * An app bus posts through a LiveData, which posts nothing more while a post is pending: a post sent from the
 * background after an earlier test ended is dropped with that test's main looper and would hold [bus] for the rest
 * of the JVM. The bus gets a LiveData of its own for this test's screens. (Clearing the old one's pending value
 * instead would let a post queued on this test's looper before the clearing deliver LiveData's empty marker.)
 */
fun renewBus(bus: EventBus<*>) = EventBus::class.java.getDeclaredField("liveData").apply { isAccessible = true }.set(bus, MutableLiveData<Any>())
