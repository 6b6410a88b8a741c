package app.actions2

import android.app.Dialog
import android.content.Context
import app.account.AccountManager
import nl.talririx.models.listitems.destination.FavoriteDestinationItem

/**
 * A confirmation dialog's button callback (an R8-merged lambda); [kind] picks what it does with
 * [owner]. Kind 4: the main screen's logout was confirmed, so the account signs out. Kind 10: a
 * favorite's "change address" button: the dialog closes and the favorite goes to its edit callback.
 */
class DispatchLambdaC(private val owner: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(dialog: Any?) {
        when (kind) {
            4 -> AccountManager.getInstance(owner as Context).logOut()
            else -> {
                (dialog as? Dialog)?.cancel()
                val item = owner as FavoriteDestinationItem
                item.onEdit.invoke(item)
            }
        }
    }
}
