/*
 * Holds two function objects. One fills a lazy list with a row for each Bluetooth device. The
 * other wraps an event bus handler so that it skips one delivery while a shared flag is set and
 * cancels its subscription when the handler throws.
 */
package app.dialogs5

import android.bluetooth.BluetoothDevice
import androidx.compose.foundation.lazy.LazyListScope
import app.autostart.AutoStartViewModel
import app.bottomsheet2.IndexedSelector
import app.eventbus.EventBus
import app.eventbus.EventBusSubscription
import logging2.AppLogger
import kotlin.jvm.internal.Ref

class DeviceListBuilderLambda(
    private val devices: List<BluetoothDevice>,
    private val viewModel: BluetoothDialogViewModel,
    private val autoStartViewModel: AutoStartViewModel?,
    private val pairs: HashMap<String, String>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Rows have no stable key, so each is identified by its index. Every row gets
        // devices[index] plus the same view model, auto-start view model and pairs map.
        scope.items(devices.size, key = null, contentType = IndexedSelector(1, devices, NullResultLambda.INSTANCE)) { index ->
            DeviceListItemContent(devices[index], viewModel, autoStartViewModel, pairs)
        }
    }
}

/**
 * skipNext is a shared Ref, so clearing it here is visible to whoever created it, and only one
 * delivery is skipped until it is set again.
 */
class EventBusHandlerLambda(
    private val skipNext: Ref.BooleanRef,
    private val handler: (Any?) -> Unit,
    private val eventBus: EventBus,
    private val subscription: EventBusSubscription
) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        try {
            // The first delivery after subscribing is swallowed once.
            if (!skipNext.element) {
                handler(event)
            } else {
                skipNext.element = false
            }
        } catch (e: Exception) {
            AppLogger.e("[EventBus] Exception occurred on eventbus " + eventBus.name + ": " + e)
            // The exception is logged and not rethrown, and the subscription is cancelled after a
            // single failure.
            subscription.unsubscribe()
        }
    }
}
