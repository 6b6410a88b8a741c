/*
 * Holds the single navigation argument for the details screen and rebuilds it from a Bundle,
 * rejecting a missing key, an item type that a Bundle cannot store, or a stored null, before
 * wrapping the item.
 */
package app.pribetra.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import nl.talririx.features.pribetra.models.listitems.PribeTraListItem

data class PribeTraDetailsFragmentArgs(
    @JvmField val pribeTraItem: PribeTraListItem,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PribeTraDetailsFragmentArgs {
            // The class loader must be set before reading, so that a parcelled item of an app
            // class can be unmarshalled from the bundle.
            bundle.classLoader = PribeTraDetailsFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("pribeTraItem")) {
                throw IllegalArgumentException("Required argument \"pribeTraItem\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(PribeTraListItem::class.java) &&
                !Serializable::class.java.isAssignableFrom(PribeTraListItem::class.java)
            ) {
                throw UnsupportedOperationException(PribeTraListItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A missing key was already rejected above, so a null here means the key was stored
            // with an explicit null value.
            val pribeTraItem = bundle.get("pribeTraItem") as PribeTraListItem?
            if (pribeTraItem == null) {
                throw IllegalArgumentException("Argument \"pribeTraItem\" is marked as non-null but was passed a null value.")
            }
            return PribeTraDetailsFragmentArgs(pribeTraItem)
        }
    }
}
