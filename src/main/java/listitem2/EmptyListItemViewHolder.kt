/*
 * Binds an EmptyListItem to a NightmodeView by first applying the item's height and then its day
 * and night background colors. nightmodeView is lateinit, so it must be assigned before bind runs
 * or bind throws. Every color assignment is followed by an updateBackground call with the same
 * hmpAlerting state.
 */
package listitem2

import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.location.cache.RoadWarningState
import list.ListItemInfo
import nl.talririx.fmcore.views.nightmode.NightmodeView
import nl.talririx.models.listitems.empty.EmptyListItem
import viewholders.BindingViewHolder

class EmptyListItemViewHolder(viewBinding: ViewBinding) : BindingViewHolder(viewBinding) {

    lateinit var nightmodeView: NightmodeView

    override fun bind(listItem: ListItemInfo) {
        // Unchecked cast: any ListItemInfo that is not an EmptyListItem throws ClassCastException.
        val emptyListItem = listItem as EmptyListItem

        // The params are read, changed and then assigned back, so the view picks up the new
        // height.
        val params = nightmodeView.layoutParams
        params.height = emptyListItem.height
        nightmodeView.layoutParams = params

        // A null backgroundColor leaves both colors untouched in every branch, whatever the night
        // color is.
        if (emptyListItem.backgroundNightColor != null) {
            emptyListItem.backgroundColor?.let { colorRes ->
                val nightColorRes = emptyListItem.backgroundNightColor
                // The property is read again into a local so it can be smart-cast; if it is null,
                // the day color fills both slots.
                if (nightColorRes != null) {
                    nightmodeView.dayBackgroundColor = ContextCompat.getColor(nightmodeView.context, colorRes)
                    nightmodeView.updateBackground(RoadWarningState.hmpAlerting)
                    nightmodeView.nightBackgroundColor =
                        ContextCompat.getColor(nightmodeView.context, nightColorRes)
                    nightmodeView.updateBackground(RoadWarningState.hmpAlerting)
                } else {
                    nightmodeView.dayBackgroundColor = ContextCompat.getColor(nightmodeView.context, colorRes)
                    nightmodeView.updateBackground(RoadWarningState.hmpAlerting)
                    nightmodeView.nightBackgroundColor = ContextCompat.getColor(nightmodeView.context, colorRes)
                    nightmodeView.updateBackground(RoadWarningState.hmpAlerting)
                }
            }
        } else {
            // With no night color, the one day resource is resolved into both the day slot and the
            // night slot, so the view shows the same color in either mode.
            emptyListItem.backgroundColor?.let { colorRes ->
                nightmodeView.dayBackgroundColor = ContextCompat.getColor(nightmodeView.context, colorRes)
                nightmodeView.updateBackground(RoadWarningState.hmpAlerting)
                nightmodeView.nightBackgroundColor = ContextCompat.getColor(nightmodeView.context, colorRes)
                nightmodeView.updateBackground(RoadWarningState.hmpAlerting)
            }
        }
    }
}
