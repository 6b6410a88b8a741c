/*
 * A yes/no dialog that moves a destination into the favourites group: show builds and displays a
 * new dialog on each call, and only the positive button writes anything.
 */
package favorites

import android.content.Context
import androidx.appcompat.app.AlertDialog
import nl.talririx.R
import nl.talririx.fmcore.data.databases.DefaultDestinationRepository
import nl.talririx.fmcore.data.enums.DestinationGroup
import nl.talririx.fmcore.models.data.destinations.Destination

/** Asks whether to add [destination] to the favourites; on yes it is stored there and [onAdded] runs. */
class FavoriteDialog(
    private val context: Context,
    private val destination: Destination,
    private val onAdded: () -> Unit,
) {
    fun show() {
        AlertDialog.Builder(context)
            .setTitle(R.string.favorite_add_title)
            .setMessage(destination.locationName)
            .setPositiveButton(R.string.favorite_add_confirm) { _, _ ->
                destination.destinationGroupEnum = DestinationGroup.FAVORITES.databaseEnum
                // The group is set on the object first, so this update stores the destination
                // under favourites; onAdded runs only after the update call returns.
                DefaultDestinationRepository(context).update(destination)
                onAdded()
            }
            .setNegativeButton(R.string.action_close, null)
            .show()
    }
}
