/*
 * Models a favorite destination row carrying delete and edit callbacks that receive the item
 * itself.
 */
package nl.talririx.models.listitems.destination

import app.util.combineHashValue
import list.ListItemInfo
import nl.talririx.fmcore.models.data.destinations.Destination

class FavoriteDestinationItem(val destination: Destination, var onDeleted: ((favoriteDestinationItem: FavoriteDestinationItem)-> Unit), var onEdit: ((favoriteDestinationItem: FavoriteDestinationItem)-> Unit)) : ListItemInfo {
	override val itemViewType = 85

	/**
	 * Includes the onDeleted callback, so passing a new callback gives a new id; onEdit affects
	 * neither hash.
	 */
	override val itemId = 0.combineHashValue(this::class.java.simpleName).combineHashValue(destination).combineHashValue(onDeleted)

	override val contentHash = destination.hashCode() xor onDeleted.hashCode() xor 0x9ca256e5.toInt()
}
