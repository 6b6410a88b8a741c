package nl.talririx

import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.di.AppComponent
import app.di.ApplicationComponent
import app.di.ServiceBindings
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import generated.ComponentProvider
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

/** Runs the main looper until [done] holds, or for at most ten seconds, while background work goes on. */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
