/*
 * Serves many small one-argument callbacks, with type choosing which cast and action apply to
 * value. Some branches format strings, some build slide-out transitions or set accessibility
 * descriptions, and others only check value's type and return Unit. Any type outside 0 to 10 sets
 * the "pro banner" description.
 */
package app.pro

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.spring
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.android.billingclient.api.ProductDetails
import nl.talririx.features.bledevices.models.data.two.TalririxTwo
import nl.talririx.features.bledevices.models.data.update.BleDeviceUpdate
import nl.talririx.managers.ble.BleDeviceUpdater
import nl.talririx.models.enums.SignalScreens
import permissions.PermissionHost

class UiLambda(@JvmField val type: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return when (type) {
            0 -> {
                // Formats an offer as "[basePlanId: X with offerId: Y]". A base plan with no offer
                // prints offerId: null.
                val productDetail = value as ProductDetails.SubscriptionOfferDetails
                "[basePlanId: ${productDetail.basePlanId} with offerId: ${productDetail.offerId}]"
            }

            1 -> {
                val scope = value as AnimatedContentTransitionScope<*>
                // Slides content downward out of its container using the default animation spec.
                scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Companion.Down)
            }

            2 -> {
                // Wraps the text in single quotes, so abc becomes 'abc'. Type 6 uses double quotes
                // instead.
                val input = value as kotlin.String
                "'$input'"
            }

            3 -> {
                val it = value as PermissionHost
                TalririxTwo.fromPermissionHost(it)
            }

            4 -> {
                // Yields true when the device update is not supported.
                !(value as BleDeviceUpdate).isSupported()
            }

            5 -> {
                // Only checks that value is a Boolean, throwing ClassCastException otherwise, then
                // does nothing. Types 7 and 8 do the same for String and SignalScreens.
                value as kotlin.Boolean
                kotlin.Unit
            }

            6 -> {
                val input = value as kotlin.String
                "\"$input\""
            }

            7 -> {
                value as kotlin.String
                kotlin.Unit
            }

            8 -> {
                value as SignalScreens
                Unit
            }

            9 -> {
                val receiver = value as SemanticsPropertyReceiver
                // Gives screen readers a label for the dropdown.
                receiver.contentDescription = "Country calling code dropdown menu"
                Unit
            }

            10 -> {
                val scope = value as AnimatedContentTransitionScope<*>
                // Same slide as type 1, but with a spring of stiffness 200f as its animationSpec.
                scope.slideOutOfContainer(
                    AnimatedContentTransitionScope.SlideDirection.Companion.Down,
                    animationSpec = spring(stiffness = 200f)
                )
            }

            else -> {
                val receiver = value as SemanticsPropertyReceiver
                receiver.contentDescription = "pro banner"
                Unit
            }
        }
    }
}
