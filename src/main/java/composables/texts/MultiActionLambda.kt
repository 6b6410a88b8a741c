/*
 * Bundles three single-argument callbacks into one Function1 class, choosing the behaviour by kind
 * and casting first, second and the argument to the types that branch needs; a value of the wrong
 * type throws ClassCastException when the callback runs.
 */
package composables.texts

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsSession
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.countries.Country2 as Country
import app.notification.CustomTabsHelper
import calnolor.CALNOLORState as CalnolorState
import app.features.shared.PaymentMethod4411ViewModel

// kind 0: (String) -> Unit { value -> first.value = value; second.value = value.length > 3 }
// kind 1: (CustomTabsSession) -> Unit { session -> launchOrFallback(first, session, parse(second)) }
// kind 2: (Country) -> Unit { country -> first.updateFormState(second.value.copy(country = country)) }
@Suppress("UNCHECKED_CAST")
class MultiActionLambda(val kind: Int, val first: Any?, val second: Any?) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Only 0 and 1 are matched explicitly, so any other kind, not just 2, runs the country
        // branch.
        when (kind) {
            0 -> {
                val value = p1 as String
                (first as MutableState<String>).value = value
                (second as MutableState<Boolean>).value = value.length > 3
                return Unit
            }
            1 -> {
                val session = p1 as CustomTabsSession?
                CustomTabsHelper.openCustomTab(first as Context, session, Uri.parse(second as String))
                return Unit
            }
            else -> {
                val country = p1 as Country
                // The form state is read when the callback fires, so the copy keeps every current
                // field and changes only the country.
                val formState = (second as State<CalnolorState>).value
                (first as PaymentMethod4411ViewModel).updateFormState(formState.copy(country = country))
                return Unit
            }
        }
    }
}
