/*
 * A shared dialog callback that only cancels the StaticModeDialog it is handed.
 */
package nl.talririx.controllers.activities.main

import kotlin.jvm.internal.Lambda
import dialogs.StaticModeDialog

internal object CancelDialog : Lambda<Unit>(1), (StaticModeDialog) -> Unit {
    override operator fun invoke(it: StaticModeDialog) {
        it.cancel()
    }
}
