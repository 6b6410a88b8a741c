/*
 * Supplies a new value on each call, picked by kind. Kind 0 gives a MutableState holding false,
 * and kind 1 gives an ObjectSerializer around OnboardingScreenSerializer. Any other kind gives
 * Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.reports.ui

import androidx.compose.runtime.mutableStateOf
import app.dash.callbacks.OnboardingScreenSerializer
import kotlinx.serialization.internal.ObjectSerializer

class SupplierLambda(val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> mutableStateOf(false)
        1 -> ObjectSerializer("nl.talririx.features.dash.onboarding.DashOnboardingScreenCongratulationsDestination", OnboardingScreenSerializer, arrayOf<Annotation>())
        else -> Unit
    }
}
