/*
 * Builds a banner card from the pro banner layout and keeps a binding to its background image and
 * benefit button. The constructor inflates the layout and checks that each expected child exists.
 * It then wraps the card in the binding, adds it as the only child of this layout and picks a
 * background image by screen width.
 */
package nl.talririx.features.pro.views.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.BlueGradientButtonCardBinding
import app.util.dpToPxInt
import nl.talririx.R
import nl.talririx.views.BlueGradientButton
import nl.talririx.views.nightmode.NightmodeRoundedView

class ProBannerView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    /**
     * Holds the inflated card as its root, together with the background image and the check
     * benefit button; it is set once, in init.
     */
    val binding: BlueGradientButtonCardBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_pro_banner, null, false)
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        // Every child of the layout has to be present, even the ones that are not kept
        val backgroundImage = ViewBindings.findChildViewById<ImageView>(view, R.id.backgroundImage)
            ?: throw missingView(R.id.backgroundImage)
        val checkBenefitButton = ViewBindings.findChildViewById<BlueGradientButton>(view, R.id.checkBenefitButton)
            ?: throw missingView(R.id.checkBenefitButton)
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.content)
            ?: throw missingView(R.id.content)
        ViewBindings.findChildViewById<TextView>(view, R.id.fmText)
            ?: throw missingView(R.id.fmText)
        ViewBindings.findChildViewById<NightmodeRoundedView>(view, R.id.pro)
            ?: throw missingView(R.id.pro)
        ViewBindings.findChildViewById<TextView>(view, R.id.secondText)
            ?: throw missingView(R.id.secondText)

        // The layout root must be a CardView; any other root type throws ClassCastException here.
        val root = view as CardView
        binding = BlueGradientButtonCardBinding(root, backgroundImage, checkBenefitButton)
        addView(root)

        // The screen width in pixels is compared with 360.dpToPxInt(). Widths up to and including
        // that value get the small background, and anything wider gets the large one.
        backgroundImage.setImageResource(
            if (context.resources.displayMetrics.widthPixels <= 360.dpToPxInt())
                R.drawable.ic_pro_banner_background_small else R.drawable.ic_pro_banner_background_large
        )
    }
}
