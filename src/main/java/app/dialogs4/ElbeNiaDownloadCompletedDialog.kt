/*
 * Shows a download-completed dialog for one SoundPacks value and closes it after a six-second
 * countdown. onAttach reads the pack, setBinding builds a ProfileDetailBinding or throws if a
 * required view is missing, and onViewCreated styles it and wires the close button. The countdown
 * belongs to the fragment: onResume starts it, onPause cancels it, each tick writes the remaining
 * seconds into the button text, and finishing dismisses the dialog, as a click on the button also
 * does. Clicks on the badge container go to TalveRaClickListener with index 1.
 */
package app.dialogs4

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.ProfileDetailBinding
import app.dialogs6.BindingDialogFragment
import app.raltanix.TalveRaClickListener
import app.util.dpToPx
import nl.talririx.R
import nl.talririx.models.enums.SoundPacks
import nl.talririx.views.CircleBackgroundImageView

@StabilityInferred(parameters = 0)
class ElbeNiaDownloadCompletedDialog : BindingDialogFragment<ViewBinding>() {
    /**
     * Assigned in onAttach from ARGS_ELBENIA and read in onViewCreated.
     */
    private lateinit var elbenia: SoundPacks
    /**
     * Created once with the fragment and reused. start() restarts it from the full 6000 ms, so
     * leaving and returning to the dialog resets the countdown rather than resuming it.
     */
    private val countdownTimer = CloseCountdownTimer()
    /** The close countdown, as the badge's click listener (TalveRaClickListener 1) cancels it. */
    val timer: CountDownTimer get() = countdownTimer

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A missing bundle or key gives null, and the cast to the non-null SoundPacks then throws
        // NullPointerException.
        elbenia = arguments?.getSerializable("ARGS_ELBENIA") as SoundPacks
        // Defaults to true when the key is absent or there are no arguments.
        restoreOrientationOnDestroy = arguments?.getBoolean("ARGS_RESET_ORIENTATION", true) ?: true
    }

    override fun onResume() {
        super.onResume()
        // Started on every resume, so the countdown runs only while the dialog is resumed.
        countdownTimer.start()
    }

    override fun onPause() {
        // Cancelled before super so that no tick or finish fires while the dialog is paused.
        countdownTimer.cancel()
        super.onPause()
    }

    override fun setBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // Inflated without attaching to the container; the root must be a ConstraintLayout for the
        // cast on return.
        val view = inflater.inflate(R.layout.dialog_sound_pack_download_background_completed, container, false)
        // The id that is checked last is reported when a required view is missing
        var id = R.id.elbeNiaBackgroundImageCompleted
        val backgroundImage =
            ViewBindings.findChildViewById<ImageView>(view, R.id.elbeNiaBackgroundImageCompleted)
        // Each lookup runs only after the previous view was found, so the first missing view
        // leaves id pointing at it for the error message.
        if (backgroundImage != null) {
            id = R.id.elbeNiaCardView
            val cardView = ViewBindings.findChildViewById<CardView>(view, R.id.elbeNiaCardView)
            if (cardView != null) {
                id = R.id.elbeNiaDialogCompletedBackgroundCircle
                val backgroundCircle =
                    ViewBindings.findChildViewById<CircleBackgroundImageView>(
                        view,
                        R.id.elbeNiaDialogCompletedBackgroundCircle,
                    )
                if (backgroundCircle != null) {
                    id = R.id.elbeNiaDialogCompletedButton
                    val button = ViewBindings.findChildViewById<TextView>(view, R.id.elbeNiaDialogCompletedButton)
                    if (button != null) {
                        id = R.id.elbeNiaDialogCompletedClose
                        val close = ViewBindings.findChildViewById<FrameLayout>(view, R.id.elbeNiaDialogCompletedClose)
                        if (close != null) {
                            id = R.id.elbeNiaDialogCompletedRootView
                            val rootLayout =
                                ViewBindings.findChildViewById<ConstraintLayout>(
                                    view,
                                    R.id.elbeNiaDialogCompletedRootView,
                                )
                            if (rootLayout != null) {
                                id = R.id.elbeNiaDialogCompletedElbeNiaText
                                // Checked for presence only; this view is not passed to the
                                // binding.
                                if (ViewBindings.findChildViewById<TextView>(
                                        view,
                                        R.id.elbeNiaDialogCompletedElbeNiaText,
                                    ) != null
                                ) {
                                    id = R.id.elbeNiaDialogCompletedTitle
                                    val title =
                                        ViewBindings.findChildViewById<TextView>(view, R.id.elbeNiaDialogCompletedTitle)
                                    if (title != null) {
                                        // The seven found views go in this fixed constructor
                                        // order, with rootLayout placed where the purchase dialog
                                        // passes its description.
                                        return ProfileDetailBinding(
                                            view as ConstraintLayout,
                                            backgroundImage,
                                            cardView,
                                            backgroundCircle,
                                            button,
                                            close,
                                            rootLayout,
                                            title,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Builds the error from the last id that was set, in the package:type/entry form that
        // getResourceName returns.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding must be the ProfileDetailBinding from setBinding; otherwise the !! or the cast
        // below throws.
        binding!!.let {
            it as ProfileDetailBinding

            val background = elbenia.getBackground(view.context)
            it.iconImage.setImageDrawable(background)
            it.badgeContainer.setOnClickListener(TalveRaClickListener(this, 1))

            it.circleImage.let {
                // OLAV_MOL and ENZO_KNOL get a black circle at half opacity; DEFAULT, BRABO and
                // JE_BROER get a white circle at 10% opacity.
                when (elbenia) {
                    SoundPacks.OLAV_MOL, SoundPacks.ENZO_KNOL -> {
                        it.background = ContextCompat.getDrawable(view.context, R.drawable.black_circle_bg)
                        it.alpha = 0.5f
                    }
                    SoundPacks.DEFAULT, SoundPacks.BRABO, SoundPacks.JE_BROER -> {
                        it.background = ContextCompat.getDrawable(view.context, R.drawable.white_circle_bg)
                        it.alpha = 0.1f
                    }
                }
            }

            val color = ContextCompat.getColor(view.context, elbenia.getButtonColor())
            // The view bound as titleText serves as the close button: it gets the pack color,
            // closes the dialog on click and shows the countdown text written by
            // CloseCountdownTimer.
            it.titleText.run {
                setTextColor(color)
                setOnClickListener(::onCloseClick)
            }
            // The top margin is the filler height truncated to whole pixels plus 16 dp: for
            // example, 120.7 px plus 48 px gives 168.
            it.card.layoutParams =
                (it.card.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin =
                        (view.context.resources.getDimension(R.dimen.top_filler_height).toInt() + 16.dpToPx()).toInt()
                }
            // Shows the pack's download-completed text and forces the view visible.
            it.detailText.run {
                text = elbenia.getDownloadCompletedText(context)
                visibility = View.VISIBLE
            }

            // Uses the pack's drawable when getBackground returns one, calling it a second time to
            // assign it. Otherwise it builds a top-left to bottom-right gradient from the pack's
            // two gradient colors, rounds the corners by 10 dp and wraps it in an InsetDrawable
            // with a 16 dp inset on all four sides.
            it.detailLayout.background =
                if (elbenia.getBackground(view.context) != null) {
                    elbenia.getBackground(view.context)
                } else {
                    GradientDrawable(
                        GradientDrawable.Orientation.TL_BR,
                        intArrayOf(
                            ContextCompat.getColor(view.context, elbenia.getGradientsRes().first),
                            ContextCompat.getColor(view.context, elbenia.getGradientsRes().second),
                        ),
                    ).apply {
                        cornerRadius = 10.dpToPx()
                    }.run {
                        InsetDrawable(
                            this,
                            16.dpToPx().toInt(),
                        )
                    }
                }
        }
    }

    /**
     * Cancels first so that onFinish cannot dismiss a second time; dismissAllowingStateLoss lets
     * the dialog close even after the fragment state was saved.
     */
    private fun onCloseClick(view: View) {
        countdownTimer.cancel()
        dismissAllowingStateLoss()
    }

    /**
     * Counts 6000 ms in 1000 ms steps. It is an inner class so it can reach binding and dismiss
     * this fragment.
     */
    private inner class CloseCountdownTimer : CountDownTimer(6000, 1000) {
        override fun onFinish() {
            dismissAllowingStateLoss()
        }

        /**
         * Integer division floors the seconds, so 4980 ms left shows 4; binding must still be the
         * ProfileDetailBinding when a tick fires.
         */
        override fun onTick(millisUntilFinished: Long) {
            (binding!! as ProfileDetailBinding).titleText.text =
                getString(R.string.action_close_countdown, (millisUntilFinished / 1000).toString())
        }
    }
}
