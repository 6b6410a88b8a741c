/*
 * Builds a popup layout that inflates trip_logging_activated_popup into itself and exposes a
 * ButtonContainerBinding over its root, finish button and image container. createBinding checks
 * that seven child views exist before building that binding, and applyTheme and applyElevation
 * cast it back to style the container. The dismiss callback is kept in dismissListener and
 * returned through getCallback.
 */
package app.popup

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.ButtonContainerBinding
import app.callbacks6.BaseBindingLayout
import app.util.dpToPx
import app.util.dpToPxInt
import nl.talririx.R
import nl.talririx.fmcore.views.button.MultiButton
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout
import nl.talririx.fmcore.views.nightmode.NightmodeImageView
import nl.talririx.fmcore.views.nightmode.NightmodeTextView

class TalveRaView(context: Context) : BaseBindingLayout<ViewBinding>(context) {

    @JvmField var dismissListener: (() -> Unit)? = null

    /**
     * Until a callback is set, a no-op is returned, so callers never get null.
     */
    override fun getCallback(): () -> Unit = dismissListener ?: {}
    override fun getRecyclerView(): RecyclerView? = null

    override fun createBinding(): ViewBinding {

        // Inflating with this as parent but attachToRoot false gives the root layout params from
        // this layout; addView then attaches it exactly once.
        val view = LayoutInflater.from(context).inflate(R.layout.trip_logging_activated_popup, this, false )

        addView(view)

        // missingId is set before each lookup, so when one returns null the exception below names
        // that first missing view.
        var missingId: Int = R.id.descriptionText
        return ViewBindings.findChildViewById<NightmodeTextView>(view, R.id.descriptionText)?.let { descriptionText ->
            missingId = R.id.finishButton
            ViewBindings.findChildViewById<MultiButton>(view, R.id.finishButton)?.let { finishButton ->
                missingId = R.id.guideline3
                ViewBindings.findChildViewById<Guideline>(view, R.id.guideline3)?.let { guideline3 ->
                    missingId = R.id.imageContainer
                    // The root is cast to NightmodeConstraintLayout only after four lookups
                    // succeed, and a root of another type throws ClassCastException rather than
                    // the NullPointerException below.
                    ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.imageContainer)?.let { imageContainer ->
                        val rootView = view as NightmodeConstraintLayout
                        missingId = R.id.titleText
                        ViewBindings.findChildViewById<NightmodeTextView>(view, R.id.titleText)?.let { titleText ->
                            missingId = R.id.tripRegistrationIcon
                            ViewBindings.findChildViewById<NightmodeImageView>(view, R.id.tripRegistrationIcon)?.let { tripRegistrationIcon ->
                                missingId = R.id.tripRegistrationIllustrationImage
                                // Title, description, guideline and both images are only checked
                                // for presence; the binding keeps just the root, finish button and
                                // image container.
                                ViewBindings.findChildViewById<NightmodeImageView>( view, R.id.tripRegistrationIllustrationImage )?.let { tripRegistrationIllustrationImage ->
                                    ButtonContainerBinding(rootView,finishButton,imageContainer)

                                }
                            }
                        }
                    }
                }
            }
        } ?: throw NullPointerException( "Missing required view with ID: ".plus( view.resources.getResourceName( missingId ) ) )
    }
    /** Puts the illustration on the theme's colour. */
    fun applyTheme(theme: theme.PopupTheme) {
        (binding as ButtonContainerBinding).containerLayout.setBackgroundColor(context.getColor(theme.color))
    }

    override fun setCallback( callback: () -> Unit ) {
        dismissListener = callback
    }

    /**
     * Any value other than true, null included, takes the elevated, unpadded branch.
     */
    fun applyElevation( b1: Boolean? ) {

        ( binding as ButtonContainerBinding ).containerLayout.apply {
            if ( b1 == true ) {
                setPadding( 4.dpToPxInt(), 4.dpToPxInt(), 4.dpToPxInt(), 4.dpToPxInt() )
                ViewCompat.setElevation( this, 0.0f )
            } else {
                setPadding( 0, 0, 0, 0 )
                ViewCompat.setElevation( this, 10.dpToPx() )
            }
        }
    }
}
