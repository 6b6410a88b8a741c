/*
 * Paints a purchase section's background as a top-to-bottom gradient from its colour resource ids.
 * It shows the start-trial button only for the header and the footer.
 */
package purchaseitems

import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import nl.talririx.R
import nl.talririx.views.BlueGradientButton
import viewholders.BaseViewHolder

/**
 * A section of the pro purchase list: its background is the section's gradient, and the header and
 * footer show the start-trial button, which hands itself to their listener.
 */
class ProPurchaseItemViewHolder(parent: ViewGroup) : BaseViewHolder<ProPurchaseItem>(
    LayoutInflater.from(parent.context).inflate(R.layout.list_item_pro_purchase, parent, false)
) {
    private val button: BlueGradientButton = itemView.findViewById(R.id.proPurchaseButton)

    override fun bind(itemInfo: ProPurchaseItem) {
        val colors = itemInfo.gradientColors.map { ContextCompat.getColor(viewContext, it) }.toIntArray()
        // Fewer than two colours, for example the empty default arrays, leave the row with no
        // background.
        itemView.background = if (colors.size < 2) null else
            GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors).apply {
                // The stops are applied only on Android 10 and later, and only with one stop per
                // colour. With three colours and two stops, the colours spread evenly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && itemInfo.gradientPositions.size == colors.size) {
                    setColors(colors, itemInfo.gradientPositions)
                }
            }
        val onStartTrial = when (itemInfo) {
            is ProPurchaseHeaderItem -> itemInfo.onStartTrial
            is ProPurchaseFooterItem -> itemInfo.onStartTrial
            else -> null
        }
        button.isVisible = onStartTrial != null
        // The listener is set again on each bind because holders are reused. For middle sections
        // the button is hidden and the safe call does nothing.
        button.setOnClickListener { onStartTrial?.invoke(button) }
    }
}
