/*
 * Wraps one of two delayed callbacks in a function object, chosen by kind, and holds its two
 * collaborators as untyped fields that are cast only when it is invoked. Kind 0 reports an unsent
 * SMS to a view model together with a navigation handler. Any other kind builds a destination
 * label, then starts both a background coroutine and a route-started toast with it.
 */
package app.callbacks5

import app.callbacks2.NoArgActionHandler
import androidx.navigation.NavHostController
import app.quaranix.DestinationGroupToastCoroutine
import app.quaranix.StartNavigationAutomaticallyUseCase
import nl.talririx.R
import nl.talririx.fmcore.data.enums.DestinationGroup
import app.features.shared.Activate4411ViewModel
import java.util.Locale
import kotlinx.coroutines.Dispatchers

/**
 * kind picks the branch, and first and second must hold exactly the types that branch casts to, or
 * invoke throws ClassCastException.
 */
class DeferredAction(val kind: Int, val first: Any?, val second: Any?) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val action = NoArgActionHandler(second as NavHostController, 1)
                (first as Activate4411ViewModel).onSentSMS(false, action::invoke)
                return Unit
            }
            else -> {
                val startNavigationAutomaticallyUseCase = first as StartNavigationAutomaticallyUseCase
                val destinationGroup = second as DestinationGroup
                // Every group other than HOME falls to the work label, so any further
                // DestinationGroup value would also read as work.
                val i = if (destinationGroup == DestinationGroup.HOME) R.string.common_home else R.string.common_work
                var string = startNavigationAutomaticallyUseCase.context.getString(i)
                // An empty resource string would make string[0] throw, so it is passed through
                // unchanged; for a label "Home" the result is "home".
                if (string.isNotEmpty()) {
                    // Only the first character is lower-cased so the label fits inside a sentence
                    string = string[0].toString().lowercase(Locale.getDefault()) + string.substring(1)
                }
                // The label is worked out once and handed to both the coroutine and the toast, so
                // they receive the same text.
                val destinationGroupToastCoroutine = DestinationGroupToastCoroutine(startNavigationAutomaticallyUseCase, destinationGroup, string)
                app.coroutines.CoroutineLauncher.launch(Dispatchers.Default) { destinationGroupToastCoroutine.run() }
                startNavigationAutomaticallyUseCase.showRouteStartedToast(string)
                return Unit
            }
        }
    }
}
