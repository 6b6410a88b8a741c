/*
 * Navigation directions from the list screen to the detail screen that carry one list item.
 * actionId names the navigation action, and arguments packs the item into a new Bundle under the
 * key "pribeTraItem". Equality, hashing and toString depend only on that item.
 */
package app.pribetra.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import nl.talririx.R
import nl.talririx.features.pribetra.models.listitems.PribeTraListItem

public class PribeTraDetailAction(
    public val pribeTraItem: PribeTraListItem,
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_pribeTraListFragment_to_pribeTraDetailFragment

    override val arguments: Bundle
        @Suppress("CAST_NEVER_SUCCEEDS")
        get() {
            val result = Bundle()
            // The check uses the declared class, not the item at runtime, so every item takes the
            // same branch; Parcelable wins when a class is both Parcelable and Serializable.
            if (Parcelable::class.java.isAssignableFrom(PribeTraListItem::class.java)) {
                result.putParcelable("pribeTraItem", this.pribeTraItem as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(PribeTraListItem::class.java)) {
                result.putSerializable("pribeTraItem", this.pribeTraItem as Serializable)
            } else {
                // If PribeTraListItem is neither Parcelable nor Serializable, every read of
                // arguments throws.
                throw UnsupportedOperationException(
                    PribeTraListItem::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }

    /**
     * Equality and hash depend only on pribeTraItem, so actions with equal items are
     * interchangeable.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PribeTraDetailAction) return false
        if (this.pribeTraItem != other.pribeTraItem) return false
        return true
    }

    public override fun hashCode(): Int = pribeTraItem.hashCode()

    public override fun toString(): String =
        "ActionPribeTraListFragmentToPribeTraDetailFragment(pribeTraItem=$pribeTraItem)"
}
