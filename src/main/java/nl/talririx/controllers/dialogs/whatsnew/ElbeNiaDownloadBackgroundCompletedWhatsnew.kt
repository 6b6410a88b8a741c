/*
 * Shows a downloaded sound pack's background and closes itself after a six second countdown, shown
 * on the button. onAttach reads the pack, and onViewCreated fills the image and sets the margin
 * and background. onResume starts the shared countdownTimer. Both controls and onDestroyView
 * cancel that timer, so it stops ticking once the dialog goes away.
 */
package nl.talririx.controllers.dialogs.whatsnew

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import lib.app.core.util.display.DisplayUtils
import nl.talririx.R
import nl.talririx.controllers.dialogs.BaseFullScreenDialogFragment
import nl.talririx.models.enums.SoundPacks

class ElbeNiaDownloadBackgroundCompletedWhatsnew : BaseFullScreenDialogFragment(layoutResId = R.layout.dialog_elbenia_completed_background) {

    /**
     * Runs for 6000 ms with a tick every 1000 ms; when it finishes it dismisses the dialog.
     */
    val countdownTimer = object : CountDownTimer(6000, 1000) {
        override fun onFinish() {
            dismissAllowingStateLoss()
        }

        override fun onTick(millisUntilFinished: Long) {
            // Whole seconds left are found by integer division, e.g. 4999 ms / 1000 shows 4.
            view?.findViewById<TextView>(R.id.elbeNiaDialogCompletedButton)?.text = getString(R.string.soundpacks_download_completed_countdown_text, (millisUntilFinished / 1000).toString())
        }
    }

    /**
     * The action value is stored but not read, so both controls behave the same way: they stop the
     * timer, then dismiss.
     */
    class CompletedDialogClickListener(val action: Int, val dialog: ElbeNiaDownloadBackgroundCompletedWhatsnew) : View.OnClickListener {
        override fun onClick(view: View) {
            dialog.countdownTimer.cancel()
            dialog.dismissAllowingStateLoss()
        }
    }

    private lateinit var elbeNia: SoundPacks

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A missing or null "ARGS_ELBENIA" makes this cast throw.
        elbeNia = arguments?.getSerializable("ARGS_ELBENIA") as SoundPacks
        resetOrientation = arguments?.getBoolean("ARGS_RESET_ORIENTATION") ?: true
    }

    override fun onDestroyView() {
        // Cancelled before the view is torn down, so no tick or finish runs against a dismissed
        // dialog.
        countdownTimer.cancel()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // CountDownTimer.start restarts from the full 6000 ms, so each resume begins the countdown
        // again.
        countdownTimer.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(R.id.elbeNiaBackgroundImageCompleted).setImageDrawable(elbeNia.getBackground(view.context))
        requireView().findViewById<FrameLayout>(R.id.elbeNiaDialogCompletedClose)?.setOnClickListener(CompletedDialogClickListener(0, this))
        requireView().findViewById<TextView>(R.id.elbeNiaDialogCompletedButton)?.setOnClickListener(CompletedDialogClickListener(1, this))

        // The toolbar height is truncated to whole pixels before the extra margin is added
        requireView().findViewById<CardView>(R.id.elbeNiaCardView).layoutParams = (requireView().findViewById<CardView>(R.id.elbeNiaCardView).layoutParams as ViewGroup.MarginLayoutParams).apply {
            // The toolbar height is cut to whole pixels before the 16 dp in pixels is added, the
            // same as in the buy dialog.
            topMargin = (view.context.resources.getDimension(R.dimen.toolbar_height).toInt() + DisplayUtils.dpToPx(16)).toInt()
        }

        requireView().findViewById<TextView>(R.id.elbeNiaDialogCompletedTitle)?.visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.elbeNiaDialogCompletedRootView)?.let {

            // Uses the pack's own background when it has one, otherwise a gradient built from the
            // pack's two colours.
            it.background = if (elbeNia.getBackground(view.context) != null) {
                elbeNia.getBackground(view.context)
            } else {

                // The gradient runs from top-left to bottom-right, from gradients.first to
                // gradients.second, with 10 dp corners.
                val shape = GradientDrawable(GradientDrawable.Orientation.TL_BR, intArrayOf(ContextCompat.getColor(view.context, elbeNia.gradients.first), ContextCompat.getColor(view.context, elbeNia.gradients.second))).apply {
                    cornerRadius = DisplayUtils.dpToPx(10)
                }

                val padding = DisplayUtils.dpToPx(16)
                // The inset keeps the gradient 16 dp, truncated to whole pixels, inside every edge
                // of the root view.
                val insetDrawable = InsetDrawable(shape, padding.toInt())

                insetDrawable
            }
        }
    }

    companion object
}
