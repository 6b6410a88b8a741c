/*
 * Builds a sound-pack banner card whose root shows either a diagonal two-color gradient or a
 * drawable from the attributes. The card holds an icon, title, description and a colored button
 * text that shows the pack's price. Construction inflates the layout, checks the children, styles
 * them from XML attributes and posts the last known price. While the view is attached, a change to
 * the pack's price key in the default preferences reposts the button text.
 */
package nl.talririx.views

import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import androidx.viewbinding.ViewBindings
import bindings.ViewSoundPackBannerBinding
import nl.talririx.R
import nl.talririx.models.enums.SoundPacks
import app.di.AttributeIds

/**
 * Registers as [SharedPreferences.OnSharedPreferenceChangeListener] in [onAttachedToWindow] and unregisters in
 * [onDetachedFromWindow], so the price text follows changes of the price of [elbeNia] while attached.
 */
class ElbeNiaBannerView(
    context: Context,
    attrs: AttributeSet?
) : CardView(context, attrs), SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Receives the root layout in two of its constructor slots, followed by the four looked-up
     * children.
     */
    val binding: ViewSoundPackBannerBinding

    /**
     * Resolved from attribute index 8. It stays null without attributes, which turns off all price
     * updates.
     */
    var elbeNia: SoundPacks? = null

    init {
        // The layout is not attached on inflate and is added explicitly, so the returned view is
        // the ConstraintLayout root used by the cast below.
        val view = LayoutInflater.from(context).inflate(R.layout.view_sound_pack_banner, this, false)
        addView(view)
        val buttonText = ViewBindings.findChildViewById<TextView>(view, R.id.elbeNiaBannerButtonText)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.elbeNiaBannerButtonText))
        val descriptionText = ViewBindings.findChildViewById<TextView>(view, R.id.elbeNiaBannerDescriptionBannerText)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.elbeNiaBannerDescriptionBannerText))
        val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.elbeNiaBannerIcon)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.elbeNiaBannerIcon))
        val rootLayout = view as ConstraintLayout
        val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.elbeNiaTitleBannerText)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.elbeNiaTitleBannerText))
        binding = ViewSoundPackBannerBinding(rootLayout, buttonText, descriptionText, icon, rootLayout, titleText)

        if (attrs != null) {
            val typedArray = context.theme.obtainStyledAttributes(attrs, AttributeIds.ElbeNiaBannerView, 0, 0)
            try {
                // The gradient runs top-left to bottom-right from color 4 to color 6, falling back
                // to purple and pink when they are unset. A zero corner radius keeps the corners
                // square.
                rootLayout.background = GradientDrawable(
                        GradientDrawable.Orientation.TL_BR, intArrayOf(
                        typedArray.getColor(
                            4,
                            ContextCompat.getColor(context, R.color.purple)
                        ),
                        typedArray.getColor(
                            6,
                            ContextCompat.getColor(context, R.color.pink)
                        )
                    )
                ).apply { cornerRadius = 0f }

                // A drawable at index 7 replaces the gradient; when it is absent, the gradient set
                // above stays.
                typedArray.getDrawable(7).apply {
                    if (this != null) {
                        rootLayout.background = this
                    }
                }

                titleText.text = context.getString(R.string.sound_pack_title, typedArray.getString(9))
                descriptionText.text = typedArray.getString(2)
                // The button text color comes from index 1 and is purple when unset.
                buttonText.setTextColor(
                    typedArray.getColor(
                        1,
                        ContextCompat.getColor(context, R.color.purple)
                    )
                )
                icon.setImageDrawable(typedArray.getDrawable(3))
                // Only a top padding is applied. The pixel dimension is truncated, so 12.7 becomes
                // 12, and it is 0 when unset.
                icon.setPadding(
                    0,
                    typedArray.getDimension(5, 0f).toInt(),
                    0,
                    0
                )

                // An unset name becomes empty and matches no constant, so valueOf throws
                // IllegalArgumentException. The finally block still recycles the array.
                elbeNia = SoundPacks.valueOf(typedArray.getString(8).orEmpty())

                // Makes the card's own color transparent so only the root layout's background
                // shows. This is skipped when there are no attributes.
                setCardBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
            } finally {
                typedArray.recycle()
            }
        }

        // A null elbeNia leaves the button text empty. Posting defers the set until after
        // construction.
        elbeNia?.getLastKnownPrice(context).orEmpty().let {
            buttonText.post { buttonText.text = it }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        PreferenceManager.getDefaultSharedPreferences(context).registerOnSharedPreferenceChangeListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        PreferenceManager.getDefaultSharedPreferences(context).unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        elbeNia?.apply {
            // Reacts only to this pack's price key, and a null key never matches. A missing stored
            // value falls back to priceDefaultValue, and null becomes an empty string.
            priceKey?.takeIf { key == it }?.let {
                sharedPreferences?.getString(it, priceDefaultValue).orEmpty().let {
                    val buttonText = binding.elbeNiaBannerButtonText
                    // Posted to the button's message queue, like the initial price in the
                    // constructor.
                    buttonText.post { buttonText.text = it }

                }
            }
        }
    }

}
