package clicks

import android.view.View
import items.ShareTripItem

/**
 * Click listener that hands a click to its row model, chosen by [kind]. Kind 3 (the share-trip
 * row's secondary text, ShareTripViewHolder): the row's click action, as the card runs it.
 */
class ModelClickListener(val model: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            3 -> (model as ShareTripItem).onClick.invoke()
        }
    }
}
