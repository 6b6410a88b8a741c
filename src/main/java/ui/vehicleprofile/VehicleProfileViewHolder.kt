/*
 * Binds a vehicle profile list row and keeps its selection in sync with profile changes reported
 * by VehicleProfileManager. The holder joins the manager's listener list while its view is
 * attached and leaves it on detach, and bind also joins when the view is already attached. Each
 * bind or change marks the row selected by vehicle type. In landscape it then shows or hides the
 * icon, and in portrait it expands the selected expandable row's optional text and collapses the
 * others. Height moves between 0 and expandedHeight over 200 ms through the two animation
 * listeners.
 */
package ui.vehicleprofile

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Typeface
import android.text.style.StyleSpan
import android.view.View
import androidx.viewbinding.ViewBinding
import app.binding.OptionalTextBinding
import app.geo.isLandscape
import app.util.VehicleProfileUtils
import app.util.dpToPxInt
import app.util.setVisibilityState
import app.util.withSpans
import list.ListItemInfo
import nl.talririx.fmcore.data.model.vehicle.BaseVehicleProfile
import nl.talririx.models.listitems.vehicleprofile.VehicleProfileListItem
import vehicle2.VehicleProfileListener
import vehicle3.VehicleProfileManager
import viewholders.BindingViewHolder

class VehicleProfileViewHolder(binding: ViewBinding) :
    BindingViewHolder(binding), VehicleProfileListener {

    /**
     * Set by bind and read by onProfileChanged, so a change notice before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var item: VehicleProfileListItem

    init {
        // Listens to profile changes only while the row is attached to the window.
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                registerListener()
            }

            override fun onViewDetachedFromWindow(v: View) {
                // Removing on detach stops rows that are off screen from reacting to profile
                // changes.
                VehicleProfileManager.getInstance(viewContext()).listeners.remove(this@VehicleProfileViewHolder)
            }
        })
    }

    private fun registerListener() {
        val listeners = VehicleProfileManager.getInstance(viewContext()).listeners
        // The membership check keeps one entry per holder, since both attach and bind may call
        // this.
        if (this !in listeners) listeners.add(this)
    }

    override fun onProfileChanged(profile: BaseVehicleProfile) {
        // Selection compares only vehicle type, so any profile with the same type selects this
        // row.
        itemView.isSelected = item.vehicleProfile.vehicleType == profile.vehicleType
        if (viewContext().isLandscape()) {
            (binding as OptionalTextBinding).iconImage.setVisibilityState(itemView.isSelected, true)
        } else {
            // Animated because this reacts to a live change rather than a rebind.
            updateExpansion(item, true)
        }
    }

    override fun bind(info: ListItemInfo) {
        with(info as VehicleProfileListItem) {
            // A recycled view may already be attached, and then the attach callback won't fire
            // again.
            if (itemView.isAttachedToWindow) registerListener()
            item = this

            val viewBinding = binding as OptionalTextBinding
            viewBinding.textLabel.text = profileIcon
            viewBinding.optionalTextView?.text = VehicleProfileUtils.getVehicleTypeName(this.vehicleProfile, itemView.context)
            itemView.isSelected = this.checked
            itemView.setOnClickListener(VehicleProfileClickListener(itemView, this))
            if (viewContext().isLandscape()) {
                viewBinding.iconImage.setVisibilityState(itemView.isSelected, true)
            } else {
                // No animation on bind, so rows jump straight to their final height.
                updateExpansion(this, false)
            }
        }
    }

    fun updateExpansion(item: VehicleProfileListItem, animated: Boolean) {
        // Non-expandable rows are left untouched whether selected or not.
        if (item.expandable && itemView.isSelected) {
            val viewBinding = binding as OptionalTextBinding
            viewBinding.optionalText?.text = item.expandableText?.withSpans(listOf(StyleSpan(Typeface.BOLD)))
            viewBinding.optionalText?.visibility = View.VISIBLE

            if (animated) {
                val anim = ValueAnimator.ofInt(0, expandedHeight)
                anim.addUpdateListener(ExpandAnimationListener(this, 0))
                anim.duration = 200
                anim.start()
            } else {
                viewBinding.optionalText?.layoutParams?.height = expandedHeight
            }
        } else if (item.expandable) {
            val viewBinding = binding as OptionalTextBinding
            // Collapse starts only from full height, so rows already at 0 or partway through
            // expanding are skipped.
            if (viewBinding.optionalText?.layoutParams?.height == expandedHeight) {
                if (animated) {
                    val anim = ValueAnimator.ofInt(expandedHeight, 0)
                    anim.addUpdateListener(CollapseAnimationListener(this))
                    anim.duration = 200
                    anim.start()
                    anim.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}
                        // Hidden only after the height animation ends, so the text stays visible
                        // while shrinking.
                        override fun onAnimationEnd(animation: Animator) {
                            (binding as OptionalTextBinding).optionalText?.visibility = View.GONE
                        }

                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                } else {
                    viewBinding.optionalText?.layoutParams?.height = 0
                    viewBinding.optionalText?.visibility = View.GONE
                }
            }
        }
    }

    companion object {
        /**
         * Computed once when the companion initializes and shared by all rows; the exact height
         * comparison in updateExpansion depends on this same value.
         */
        val expandedHeight = dpToPxInt(62)
    }
}
