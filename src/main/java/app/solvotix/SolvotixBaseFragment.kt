/*
 * Base fragment for Solvotix screens. It binds a fixed layout with a ticket header, texts and two
 * action buttons, and shares a SolvotixViewModel with its activity. It turns camera or gallery
 * results into a bitmap stored in that view model. On view creation it updates the activity
 * toolbar, posts the refresh and toolbar runnables and clears the awaiting-result flag. Setup
 * helpers fill the ticket texts and style the header by screen height in dp. Subclasses may
 * override isBackEnabled, but onActivityResult and setBinding are final.
 */
package app.solvotix

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.CallSuper
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import app.base.ui.BaseViewBindingFragment
import app.binding.ButtonPairBinding
import app.core.DisplayUtils
import app.location.cache.RoadWarningState
import app.util.fixOrientation
import app.util.setVisibilityState
import solvotix.SolvotixViewModel
import nl.talririx.R
import nl.talririx.controllers.activities.solvotix.SolvotixActivity
import nl.talririx.fmcore.views.button.MultiButton
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout
import nl.talririx.fmcore.views.nightmode.NightmodeTextView
import nl.talririx.fmcore.views.nightmode.NightmodeView
import java.io.IOException

open class SolvotixBaseFragment : BaseViewBindingFragment<ButtonPairBinding>() {
    /**
     * Scoped to the host activity, so every fragment of that activity shares one instance,
     * including its photo path, photo URI and picture result.
     */
    val viewModel: SolvotixViewModel by activityViewModels()

    /**
     * The cast runs once on first access and is cached. Accessing it before the fragment is
     * attached, or from a host that is not a SolvotixActivity, caches null for the lifetime of
     * this lazy.
     */
    @JvmField val activityLazy = lazy { activity as? SolvotixActivity }
    /**
     * Delegates to the same lazy, so the field and this property always share one cached value.
     */
    private val solvotixActivity: SolvotixActivity? by activityLazy

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skipped when the host is not a SolvotixActivity.
        solvotixActivity?.updateToolbar(true)
        // Both runnables run after onViewCreated returns, refresh first, then the toolbar, in post order.
        this.view?.post(SolvotixUpdateRunnable(this, true))
        this.view?.post(SolvotixToolbarRunnable(this))
        // Reset every time a view is created, so a value set earlier does not carry over into the
        // new view.
        viewModel.awaitingResult = false
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Without a context the method returns early, and the superclass is not called.
        val activity = context ?: return
        // Only a successful decode writes to this holder; every failed path falls through to the
        // superclass call.
        val bitmapResult = viewModel.pictureResult
        when (requestCode) {
// Our photo got taken from the result from the app's camera
            654 -> {
                // Both values are needed: the path to decode the file and the URI for
                // fixOrientation.
                val currentPath = viewModel.currentPhotoPath
                val photoUri = viewModel.photoUri
                if (currentPath != null && photoUri != null) {
                    // decodeFile gives null for a missing or unreadable file, which falls through
                    // to the superclass.
                    val bitmapFromFile = BitmapFactory.decodeFile(currentPath)
                    if (bitmapFromFile != null) {
                        bitmapResult.value = bitmapFromFile.fixOrientation(activity, photoUri)
                        // Returning here keeps a handled result away from the superclass.
                        return
                    }
                }
            }
// We have picked a picture from the user's device/external suite
            655 -> {
                // fixOrientation receives the view model's stored URI, not the picked item's data
                // URI.
                val photoUri = viewModel.photoUri
                if (photoUri != null) {
                    val pickedBitmap = data?.let {
// Check if only a thumbnail was returned by the intent
                        if (it.hasExtra("data")) {
                            // Without extras the safe call yields null, which counts as no
                            // picture.
                            it.extras?.get("data") as Bitmap?
                        } else if (it.data != null) {
                            try {
                                // Loads the full image from the content URI; an IOException is
                                // printed and treated as no picture.
                                MediaStore.Images.Media.getBitmap(activity.contentResolver, it.data)
                            } catch (e: IOException) {
                                e.printStackTrace()
                                null
                            }
                        } else null
                    }

                    if (pickedBitmap != null) {
                        bitmapResult.value = pickedBitmap.fixOrientation(activity, photoUri)
                        return
                    }
                }
            }
        }
        // Reached for unknown request codes and for every failed decode or missing value above.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Defaults to false; subclasses override it to enable back navigation.
     */
    open fun isBackEnabled(): Boolean = false

    override fun getPageTitle() = ""

    // region BaseViewBindingFragment
    final override fun setBinding(inflater: LayoutInflater, container: ViewGroup?): ButtonPairBinding {
        // Inflated with a null parent and attachToRoot false, so the container argument is unused
        // and the root's layout params are not generated from a parent.
        val view = inflater.inflate(R.layout.fragment_base_solvotix, null, false)

        // Every child view is required; the first one missing is reported by its ID
        var id = R.id.extraTicketHeaderSpacing
        // id is advanced before each lookup, so after a failure it holds the missing view's ID.
        // For example, if ticketMainText is absent, id equals R.id.ticketMainText.
        val extraTicketHeaderSpacing = ViewBindings.findChildViewById<NightmodeView>(view, id)
        if (extraTicketHeaderSpacing != null) {
            id = R.id.ticketActionButton
            val ticketActionButton = ViewBindings.findChildViewById<MultiButton>(view, id)
            if (ticketActionButton != null) {
                id = R.id.ticketAltActionButton
                val ticketAltActionButton = ViewBindings.findChildViewById<MultiButton>(view, id)
                if (ticketAltActionButton != null) {
                    id = R.id.ticketHeaderImage
                    val ticketHeaderImage = ViewBindings.findChildViewById<ImageView>(view, id)
                    if (ticketHeaderImage != null) {
                        id = R.id.ticketMainText
                        val ticketMainText = ViewBindings.findChildViewById<NightmodeTextView>(view, id)
                        if (ticketMainText != null) {
                            id = R.id.ticketPreviewImage
                            val ticketPreviewImage = ViewBindings.findChildViewById<ImageView>(view, id)
                            if (ticketPreviewImage != null) {
                                id = R.id.ticketTitleText
                                val ticketTitleText = ViewBindings.findChildViewById<NightmodeTextView>(view, id)
                                if (ticketTitleText != null) {
                                    // Requires the inflated root to be a
                                    // NightmodeConstraintLayout; any other root type throws
                                    // ClassCastException.
                                    return ButtonPairBinding(
                                        view as NightmodeConstraintLayout,
                                        extraTicketHeaderSpacing,
                                        ticketActionButton,
                                        ticketAltActionButton,
                                        ticketHeaderImage,
                                        ticketMainText,
                                        ticketPreviewImage,
                                        ticketTitleText
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry name, which makes the error message
        // identify the missing view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    // endregion

    // region Setup
    fun setTicketContent(@DrawableRes iconRes: Int, @StringRes rightTextRes: Int, @StringRes leftTextRes: Int, @StringRes primaryTextRes: Int) {
        // Does nothing while binding is null.
        binding?.apply {
// Update text views
            rightText.setText(rightTextRes)
            leftText.setText(leftTextRes)
// Update icon view
            iconLeft.setImageResource(iconRes)
// Update CTA button
            primaryButton.setText(primaryTextRes)
        }
    }

    fun applyHeaderStyle(@ColorRes baseColorRes: Int, @ColorRes darkColorRes: Int?) {
        binding?.apply {
            val displayMetrics = DisplayUtils.getDisplayMetrics(rootLayout.context)
            // Height in dp is pixels divided by density, truncated. For example, 2400 px at
            // density 3.0 is 800 dp and shows the full header. 1600 px is 533 dp and gets the
            // small icon. 1950 px is 650 dp and changes nothing.
            val dpHeight = (displayMetrics.heightPixels.toFloat() / displayMetrics.density).toInt()

            if (dpHeight >= 700) {
// We've got enough space to show the full-blown header
                val baseColor = ContextCompat.getColor(rootLayout.context, baseColorRes)
                // Without a dark colour, night mode reuses the base colour.
                val darkColor = darkColorRes?.let { ContextCompat.getColor(rootLayout.context, it) } ?: baseColor

                nightmodeView.dayBackgroundColor = baseColor
                nightmodeView.nightBackgroundColor = darkColor
                nightmodeView.updateBackground(RoadWarningState.hmpAlerting)

                // Shown only in the tall case; the other cases leave the visibility as the layout
                // set it.
                nightmodeView.setVisibilityState(isVisible = true, isInvisible = false)
            } else if (dpHeight <= 600) {
                // Assigning the mutated params back makes the view request a new layout with the
                // new height.
                iconLeft.layoutParams = iconLeft.layoutParams.apply {
                    // The small height comes from a dimension resource already converted to
                    // pixels.
                    height = requireContext().resources.getDimensionPixelSize(R.dimen.ticket_header_height_small)
                }
            }
        }
    }
    // endregion
}
