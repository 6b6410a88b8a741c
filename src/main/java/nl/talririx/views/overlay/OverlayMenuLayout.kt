/*
 * Builds an overlay menu row: the constructor inflates the item layout, checks its required
 * children, sets icon and label from XML attributes and stores binding, or throws naming the first
 * missing view. When night-mode observing is switched on, attaching subscribes the background
 * colour to the night-mode bus and detaching unsubscribes through the shared disposables group.
 */
package nl.talririx.views.overlay

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import app.binding.ChevronRowBinding
import app.eventbus.SubscriptionGroup
import nl.talririx.R
import nl.talririx.fmcore.models.eventbuses.NightmodeBus
import nl.talririx.fmcore.views.nightmode.NightmodeTextView
import app.attrs.StyleableAttrIds as StyleableAttrs

class OverlayMenuLayout : LinearLayout {

    /**
     * Holds the night-mode subscription made on each attach; emptied on every detach.
     */
    private val disposables = SubscriptionGroup()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val root = LayoutInflater.from(context).inflate(R.layout.overlay_menu_item, this, false)
        addView(root)

        // missingId moves forward before each lookup, so a null result leaves that view's id for
        // the exception; imgArrow is only checked, not kept.
        var missingId = R.id.imgArrow
        if (ViewBindings.findChildViewById<ImageView>(root, R.id.imgArrow) != null) {
            missingId = R.id.menu_icon
            val menuIcon = ViewBindings.findChildViewById<ImageView>(root, R.id.menu_icon)
            if (menuIcon != null) {
                missingId = R.id.menu_label
                val menuLabel = ViewBindings.findChildViewById<NightmodeTextView>(root, R.id.menu_label)
                if (menuLabel != null) {
                    binding = ChevronRowBinding(root as LinearLayout, menuIcon, menuLabel)

                    // Attribute indices: 2 is the icon resource, defaulting to app_icon; 0 is the
                    // label, null when unset; 1 turns on night-mode observing. The array is
                    // recycled before its values are applied.
                    val a: TypedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.overlayMenuLayout)
                    val icoRes = a.getResourceId(2, R.drawable.app_icon)
                    val label = a.getString(0)
                    observeNightmode = a.getBoolean(1, false)
                    a.recycle()

                    menuIcon.setImageResource(icoRes)
                    menuLabel.text = label
                    return
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Declared below the constructor, but its initializer runs before the constructor body, so the
     * value read from the attributes is kept.
     */
    private var observeNightmode = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Skipped in the layout editor preview, where isInEditMode is true.
        if (!isInEditMode && observeNightmode) {
            /* Subscribe to changes */
            disposables.addSubscription(NightmodeBus.getBusNightmodeActive().subscribe { nightmode ->
                val nightmodeEnabled = nightmode

                if (nightmodeEnabled) {
                    this.setBackgroundColor(context.getColor(R.color.nightmodeBackground))
                } else {
                    this.setBackgroundColor(context.getColor(R.color.notificationCardBackground))
                }
            })
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposables.unsubscribeAll()
    }

    lateinit var binding: ChevronRowBinding
}
