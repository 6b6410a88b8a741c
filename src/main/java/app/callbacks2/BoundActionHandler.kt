/*
 * Runs a one-argument callback whose branch is picked by the integer action, with owner and
 * argument fixed at construction and p1 supplied on each call. Each branch casts owner, argument
 * and p1 to the types it expects, so an action paired with other types fails with
 * ClassCastException.
 */
package app.callbacks2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.sqlite.SQLiteConnection
import app.autostart.AutoStartViewModel
import app.bottomsheet2.SettingsTrafficSignEffect
import app.bottomsheet2.TrafficSignSettingsViewModel
import app.dao.RatedItemDaoImpl
import app.dao.RatedItemEntity
import app.dialogs5.ConfirmationDialogViewModel
import app.map.incidents.IncidentCategory
import app.map.incidents.TestMeisterItem
import settings.warnings.WarningsSettingsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.talririx.models.enums.SignalScreens

/** Callback bound to [owner] and [argument], whose behaviour is selected by [action]. */
class BoundActionHandler(val action: Int, val owner: Any?, val argument: Any?) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (action) {
            // The label joins the two enum names, so category A and item B give A_test_item_B.
            0 -> (p1 as SemanticsPropertyReceiver).contentDescription = (owner as IncidentCategory).name + "_test_item_" + (argument as TestMeisterItem).name
            1 -> (owner as RatedItemDaoImpl).__upsertAdapterOfRatedItemEntity.upsert(p1 as SQLiteConnection, argument as RatedItemEntity)
            2 -> (owner as AutoStartViewModel).update(p1 as Boolean, argument as ConfirmationDialogViewModel)
            // The effect runs in a coroutine launched on owner, and invoke returns without waiting
            // for it.
            3 -> (owner as CoroutineScope).launch { SettingsTrafficSignEffect(argument as TrafficSignSettingsViewModel, p1 as Boolean) }
            else -> (owner as (SignalScreens, Boolean) -> Unit).invoke((argument as WarningsSettingsViewModel.TrajectoryWarningUIState).screen, p1 as Boolean)
        }
        // Every branch reaches this line, so callers always receive Unit.
        return Unit
    }
}
