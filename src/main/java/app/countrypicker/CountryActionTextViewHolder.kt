/*
 * Binds a country action row: the companion inflates the layout and checks its required children;
 * bind fills both text views, shows the binding's icon only for the selected item, and wires
 * clicks to the item's action.
 */
package app.countrypicker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.NightmodeImageRowBinding
import list.ListItemInfo
import nl.talririx.R
import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout
import nl.talririx.fmcore.views.nightmode.NightmodeTextView
import nl.talririx.models.listitems.country.CountryActionTextListItem
import viewholders.BindingViewHolder

class CountryActionTextViewHolder(parent: ViewGroup) : BindingViewHolder(createBinding(parent) as ViewBinding) {
    private val iconView: TextView = itemView.findViewById(R.id.firstText)
    private val textView: TextView = itemView.findViewById(R.id.secondText)

    override fun bind(listItem: ListItemInfo) {
        // Throws ClassCastException if the adapter hands over any other item type.
        val item = listItem as CountryActionTextListItem
        iconView.text = item.icon
        textView.text = item.text
        (binding as NightmodeImageRowBinding).icon.visibility = if (item.isSelected) View.VISIBLE else View.GONE
        // Set on every bind so a recycled row runs the action of the item it now shows.
        itemView.setOnClickListener { item.action() }
    }

    companion object {
        fun createBinding(parent: ViewGroup): NightmodeImageRowBinding {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            val rootView = LayoutInflater.from(parent.context).inflate(R.layout.list_item_country_action_text, parent, false)
            val firstText: NightmodeTextView? = ViewBindings.findChildViewById(rootView, R.id.firstText)
            // A missing required child fails fast with its resource name in the message.
            if (firstText == null) {
                throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.firstText)))
            }
            val listItemChecked: ImageView? = ViewBindings.findChildViewById(rootView, R.id.listItemChecked)
            if (listItemChecked == null) {
                throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.listItemChecked)))
            }
            val secondText: NightmodeTextView? = ViewBindings.findChildViewById(rootView, R.id.secondText)
            if (secondText == null) {
                throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.secondText)))
            }
            // The root must be a NightmodeLinearLayout; the two text views are only checked here
            // and are looked up again by the holder.
            return NightmodeImageRowBinding(rootView as NightmodeLinearLayout, listItemChecked)
        }
    }
}
