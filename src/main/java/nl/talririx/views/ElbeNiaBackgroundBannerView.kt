/*
 * Inflates a sound-pack banner card with an image, title, description and button text, fills them
 * from XML attributes and shows the pack's last known price on the button. The constructor reads
 * the attributes, resolves [elbeNia] from an enum name, then posts the initial price. While the
 * view is attached, a change to that pack's price key reposts the button text. After construction,
 * the child views are reached only through [binding].
 */
package nl.talririx.views

import android.content.Context
import android.content.SharedPreferences
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.preference.PreferenceManager
import androidx.viewbinding.ViewBindings
import bindings.ViewSoundPackBannerBackgroundBinding
import app.callbacks6.SetTextRunnable
import nl.talririx.R
import nl.talririx.models.enums.SoundPacks
import app.di.AttributeIds

/**
 * Registers as [SharedPreferences.OnSharedPreferenceChangeListener] in [onAttachedToWindow] and unregisters in
 * [onDetachedFromWindow], so the price text follows changes of the price of [elbeNia] while attached.
 */
class ElbeNiaBackgroundBannerView(
    context: Context,
    attrs: AttributeSet?
) : CardView(context, attrs), SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Built by hand from the inflated root and four looked-up children. The constructor throws
     * before assigning it if any child ID is missing.
     */
    val binding: ViewSoundPackBannerBackgroundBinding

    /**
     * Stays null when no attributes are given, and every price update is skipped while it is null.
     */
    var elbeNia: SoundPacks? = null

    init {
        // The layout is not attached on inflate and is added by the next line, so the returned
        // view is the layout root rather than this card. The cast to ConstraintLayout below
        // depends on that.
        val view = LayoutInflater.from(context).inflate(R.layout.view_sound_pack_banner_background, this, false)
        addView(view)
        val buttonText = ViewBindings.findChildViewById<TextView>(view, R.id.elbeNiaBannerButtonText)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.elbeNiaBannerButtonText))
        val descriptionText = ViewBindings.findChildViewById<TextView>(view, R.id.elbeNiaBannerDescriptionBannerText)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.elbeNiaBannerDescriptionBannerText))
        val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.elbeNiaImageView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.elbeNiaImageView))
        val rootLayout = view as ConstraintLayout
        val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.elbeNiaTitleBannerText)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.elbeNiaTitleBannerText))
        binding = ViewSoundPackBannerBackgroundBinding(rootLayout, buttonText, descriptionText, imageView, titleText)

        if (attrs != null) {
            // Values are read by index into the styleable array: 0 is the image, 4 the title
            // argument, 2 the description and 3 the pack name.
            val typedArray = context.theme.obtainStyledAttributes(attrs, AttributeIds.ElbeNiaBackgroundBannerView, 0, 0)
            try {
                imageView.setImageDrawable(typedArray.getDrawable(0))
                titleText.text = context.getString(R.string.sound_pack_title, typedArray.getString(4))
                descriptionText.text = typedArray.getString(2)
                // An unset attribute becomes an empty name, which matches no constant, so valueOf
                // throws IllegalArgumentException.
                elbeNia = SoundPacks.valueOf(typedArray.getString(3).orEmpty())
            } finally {
                // Placed in finally so the array is released even when valueOf throws.
                typedArray.recycle()
            }

        }

        // Without attrs, elbeNia stays null and the button gets an empty string. Posting sets
        // the text after the current message, not during construction.
        elbeNia?.getLastKnownPrice(context).orEmpty().let {
            buttonText.post(SetTextRunnable(buttonText, it))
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
            // Ignores every key other than this pack's price key, and a null price key never
            // matches. A missing stored value falls back to priceDefaultValue, and a null result
            // becomes an empty string.
            priceKey?.takeIf { key == it }?.let {
                sharedPreferences?.getString(it, priceDefaultValue).orEmpty().let {
                    val buttonText = binding.elbeNiaBannerButtonText
                    buttonText.post(SetTextRunnable(buttonText, it))

                }
            }
        }
    }

}
