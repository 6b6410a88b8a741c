/*
 * Runs one of five actions picked by kind, casting the captured receiver and extra back to the
 * types that branch expects. Kinds 0 and 2 hand the argument, an SQLite connection, to a DAO
 * insert and a zone query and return their results. Kind 1 reacts to a boolean, kind 3 records
 * layout measurements, and kind 4 registers a back-press callback and returns a handle. Every
 * other kind computes a vertical offset from an anchored drag state. Unlike the single-argument
 * variant, receiver and extra may be null here, and only kind 4 accepts that.
 */
package app.cache.lambdas

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.sqlite.SQLiteConnection
import app.menu.MenuEffectHandle
import nl.talririx.features.talvera.model.TripHistoryDeviceType
import nl.talririx.fmx.activities.menu.MenuBackCallback
import nl.talririx.parking.data.database.customer.dao.PaymentMethodDetailsDao_Impl
import nl.talririx.parking.data.database.location.zone.ZoneDao_Impl
import nl.talririx.parking.domain.model.Parking4411CustomerPaymentMethodDetails

class MultiActionLambdaTwo(
    val kind: Int,
    val receiver: Any?,
    val extra: Any?,
) : Function1<Any?, Any?> {

    override fun invoke(v1: Any?): Any? {
        return when (kind) {
            /**
             * @see nl.talririx.parking.data.database.location.zone.ZoneDao_Impl.queryZonesByDatabaseIds
             */
            2 -> {
                // Here receiver is a String and extra is the list of ids, both passed through with
                // the connection.
                return ZoneDao_Impl.queryZonesByDatabaseIds(
                    receiver as String,
                    extra as List<String>,
                    v1 as SQLiteConnection
                )
            }

            /**
             * @see nl.talririx.parking.data.database.customer.dao.PaymentMethodDetailsDao_Impl.insertDetails
             */
            0 -> {
                return PaymentMethodDetailsDao_Impl.insertDetails(
                    receiver as PaymentMethodDetailsDao_Impl,
                    extra as Parking4411CustomerPaymentMethodDetails,
                    v1 as SQLiteConnection
                )
            }

            1 -> {
                // A false value does nothing; only true switches the device type to Phone.
                if (v1 as Boolean) {
                    // extra.deviceType << TripHistoryDeviceType.Phone
                    val property = extra as MutableState<TripHistoryDeviceType>
                    property.value = TripHistoryDeviceType.Phone
                    // receiver(TripHistoryDeviceType.Phone)
                    (receiver as (TripHistoryDeviceType) -> Unit)(property.value)
                }
                Unit
            }

            4 -> {
                // A null dispatcher is allowed: the callback is then not registered, but a handle
                // wrapping it is still returned.
                val dispatcher = receiver as OnBackPressedDispatcher?
                val callback = extra as MenuBackCallback
                dispatcher?.addCallback(callback)
                MenuEffectHandle(callback)
            }

            3 -> {
                v1 as LayoutCoordinates
                // Detached coordinates are ignored, so both states keep their last measured size
                // and position.
                if (v1.isAttached) {
                    (receiver as MutableState<IntSize>).also {
                        it.value = v1.size
                    }
                    (extra as MutableState<Offset>).also {
                        // The position is relative to the parent layout, not to the window or the
                        // root.
                        it.value = v1.positionInParent()
                    }
                }
                Unit
            }

            else -> {
                val draggableState = receiver as State<AnchoredDraggableState<*>>
                val size = extra as MutableState<Size>

                // The drag offset and the height are each truncated to Int before subtracting. For
                // example, an offset of 300.7 and a height of 120.9 give IntOffset(0, 300 - 120) =
                // IntOffset(0, 180); the x value is always 0.
                val offset = draggableState.value.offset.toInt()
                (IntOffset(x = 0, y = offset)) - (IntOffset(x = 0, y = size.value.height.toInt()))
            }
        }
    }
}
