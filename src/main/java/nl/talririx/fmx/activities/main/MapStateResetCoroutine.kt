package nl.talririx.fmx.activities.main

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Puts the main screen's shared state ([MainStateStore]) back to its starting value; the store's
 * reset launches it on the main dispatcher. It is built as the store builds it: with the kind of
 * job ([kind]) and no continuation ([completion]), both unused here.
 */
class MapStateResetCoroutine(private val kind: Int, private val completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        MainStateStore.instance.send(MainStateStore.instance.initialValue)
    }
}
