/*
 * Turns a simple row item into the inflated row layout. It sets the text alignment, day and night
 * text colors, background colors, the visibility of the "new" label and the arrow, and a click
 * listener. The binding is built once in the companion's inflateBinding, which checks that all
 * required child views exist. The title and layout fields are read from that binding when the
 * holder is constructed, and each bind call then only updates those views and replaces the click
 * listener.
 */
package app.listitems

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBindings
import app.binding.LabeledCardBinding
import app.ui.ActionClickListener
import app.util.setVisibilityState
import list.ListItemInfo
import nl.talririx.R
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout
import nl.talririx.fmcore.views.nightmode.NightmodeImageView
import nl.talririx.fmcore.views.nightmode.NightmodeTextView
import nl.talririx.fmcore.views.text.ColoredLabel
import nl.talririx.models.listitems.simple.SimpleRowListItem
import viewholders.BindingViewHolder

/**
 * View holder for [SimpleRowListItem], represents a simple row with text, with
 * an optional "new" label and an optional right arrow
 */
class SimpleRowViewHolder constructor(group: ViewGroup) : BindingViewHolder(
    inflateBinding(group),
) {
    /**
     * The base class holds the binding in its general type, and this cast relies on inflateBinding
     * always producing a LabeledCardBinding.
     */
    override val binding: LabeledCardBinding get() = super.binding as LabeledCardBinding

    private val title = binding.nightmodeText
    private val layout = binding.nestedLayout

    override fun bind(info: ListItemInfo) {
        val item = info as SimpleRowListItem

        // Text is start-aligned unless the item asks for centering. For example, centerText = true
        // gives Gravity.CENTER.
        var gravity = Gravity.START
        if (item.centerText) gravity = Gravity.CENTER

        title.gravity = gravity
        title.text = title.context.getString(item.text)
        // With a night color, day and night text colors are set separately. Without one,
        // setTextColor applies the single item color for both modes.
        if (item.textColorNight != null) {
            val textColorNight = item.textColorNight
            if (textColorNight != null) {
                title.setDayTextColor(item.textColor)
                title.setNightTextColor(textColorNight)
            } else {
                title.setDayTextColor(item.textColor)
                title.setNightTextColor(item.textColor)
            }
        } else {
            title.setTextColor(item.textColor)
        }
        binding.coloredLabel.setVisibilityState(item.showNewLabel, false)
        // The second argument follows centering: a centered row passes false, and a start-aligned
        // row passes true.
        binding.nightmodeImage.setVisibilityState(item.showRightArrow, !item.centerText)
        // backgroundColor is cast to Int in both branches, so a null background color throws here.
        // Without a night color, the day color is reused for night.
        if (item.backgroundNightColor != null) {
            layout.setDayBackgroundColor(item.backgroundColor as Int)
            layout.setNightBackgroundColor(item.backgroundNightColor as Int)
        } else {
            layout.setDayBackgroundColor(item.backgroundColor as Int)
            layout.setNightBackgroundColor(item.backgroundColor as Int)
        }

        // A new listener is created on every bind, so a recycled row always acts on the item it
        // currently shows, with action id 1.
        this.itemView.setOnClickListener(
            ActionClickListener(
                1,
                this,
                item,
            ),
        )
    }

    private companion object {

        /**
         * Inflates the simple row layout and binds its required child views,
         * failing with the resource name of the first missing one.
         */
        fun inflateBinding(group: ViewGroup): LabeledCardBinding {
            // The view is not attached to the parent, because the list attaches view holder views
            // itself.
            val view = LayoutInflater.from(group.context).inflate(R.layout.list_item_simple_row, group, false)
            // id always holds the view currently being looked up, so the error below names the
            // first one missing. For example, if the label exists but the arrow does not, it names
            // listItemSimpleRowArrow.
            var id = R.id.listItemNewLabel
            val label = ViewBindings.findChildViewById<ColoredLabel>(view, R.id.listItemNewLabel)
            if (label != null) {
                id = R.id.listItemSimpleRowArrow
                val arrow = ViewBindings.findChildViewById<NightmodeImageView>(view, R.id.listItemSimpleRowArrow)
                if (arrow != null) {
                    // The root view itself is passed as the binding's first and fourth arguments.
                    val rowLayout = view as NightmodeConstraintLayout
                    id = R.id.listItemSimpleRowText
                    val text = ViewBindings.findChildViewById<NightmodeTextView>(view, R.id.listItemSimpleRowText)
                    if (text != null) {
                        return LabeledCardBinding(rowLayout, label, arrow, rowLayout, text)
                    }
                }
            }
            // This is reached only when one of the three lookups returns null.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}
