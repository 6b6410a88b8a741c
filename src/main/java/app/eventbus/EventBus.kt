package app.eventbus

import androidx.lifecycle.MutableLiveData
import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Skickar händelser till prenumeranter via LiveData och en SharedFlow.
 *
 * subscribe returnerar en prenumeration.
 */
class EventBus<E>(val busName: String, val sticky: Int) {

    internal val liveData: MutableLiveData<E> = MutableLiveData()

    /** The bus itself, as the callers that post through its channel name it. */
    @JvmField
    val channel: EventBus<E> = this
    /** The bus itself, as the field Java callers emit through (bus.events.emit(...)). */
    @JvmField val events: EventBus<E> = this

    private val flow: MutableSharedFlow<E>

    init {
        // With replay 1, a new collector immediately gets the last emitted value. Up to three
        // extra emits are buffered before emit suspends.
        flow = MutableSharedFlow(
            replay = if (sticky == 0) 1 else 0,
            extraBufferCapacity = 3
        )
        flow.asSharedFlow()
    }

    // Skicka en coroutine till observers kan också köras förvalt på Main.
    fun send(c : E) {
        // If several values are posted before the main thread runs, only the last one reaches
        // observers.
        liveData.postValue(c)
        // Emitting in its own coroutine means send never suspends the caller.
        CoroutineScope(Dispatchers.Main).launch {
            flow.emit(c)
        }
    }

    /** The names the callers post an event under. */
    fun post(c: E) = send(c)

    fun publish(c: E) = send(c)

    fun emit(c: E) = send(c)

    fun onNext(c: E) = send(c)

    /** subscribe for observers that return a value (the R8 lambda classes); the value is dropped. */
    fun observe(l: (E) -> Any?): EventBusSubscription = subscribe { l(it) }

    /** subscribe for the Java observers written as rx Action1 (the sign-in bus's screens). */
    @JvmName("subscribe")
    fun subscribeAction(action: rx.functions.Action1<in E>): EventBusSubscription = subscribe { action.call(it) }

    fun subscribe(l: (E) -> Unit): EventBusSubscription {
        val b = EventBusSubscription()
        // A sticky bus that already holds a value skips the first notification delivered on observe.
        var skipFirstNotification = sticky == STICKY && liveData.value != null
        // LiveData.observe must run on the main thread.
        CoroutineLauncher.launch(Dispatchers.Main) {
            liveData.observe(b) { value ->
                if (skipFirstNotification) {
                    skipFirstNotification = false
                } else {
                    l(value)
                }
            }
        }
        return b
    }

    companion object {
        const val STICKY = 1
    }
}
