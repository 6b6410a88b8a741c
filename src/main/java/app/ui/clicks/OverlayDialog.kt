/*
 * Full-screen dialog shown as an application overlay window. onCreate inflates the layout and
 * checks each required child view in turn, throwing NullPointerException that names the first
 * missing one. When all views are present, it builds the binding, sets the content and styles the
 * window. Once attached, the dialog wires its click listeners and starts a coroutine that
 * dismisses it after a delay; onStop cancels that job.
 */
package app.ui.clicks

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import nl.talririx.R
import nl.talririx.fmcore.views.button.MultiButton
import app.binding.MultiButtonImagesBinding
import kotlinx.coroutines.Job

class OverlayDialog(context: Context, themeResId: Int) :
    Dialog(context, themeResId) {

    private var binding: MultiButtonImagesBinding? = null
    private var autoDismissJob: Job? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs after onCreate has set binding. The first and third icons get empty listeners, so
        // taps on them are consumed without dismissing.
        binding?.apply {
            root.setOnClickListener { dismiss() }
            secondIcon.setOnClickListener { dismiss() }
            firstIcon.setOnClickListener { }
            thirdIcon.setOnClickListener { }
            firstButton.setOnClickListener { dismiss() }
            secondButton.setOnClickListener { dismiss() }
        }
        // Closes the overlay automatically after 8 seconds
        autoDismissJob = CoroutineLauncher.launch(Dispatchers.Main) {
            delay(8000L)
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_fm_overlay, null, false)

        // missingId tracks the view being looked up, so the exception names the first one not
        // found. For example, if close exists but openFMButton does not, it names openFMButton.
        var missingId = R.id.close
        val close = ViewBindings.findChildViewById<ImageView>(view, R.id.close)
        if (close != null) {
            missingId = R.id.openFMButton
            val openFMButton = ViewBindings.findChildViewById<MultiButton>(view, R.id.openFMButton)
            if (openFMButton != null) {
                missingId = R.id.quit
                val quit = ViewBindings.findChildViewById<ImageView>(view, R.id.quit)
                if (quit != null) {
                    missingId = R.id.reportButton
                    val reportButton = ViewBindings.findChildViewById<MultiButton>(view, R.id.reportButton)
                    if (reportButton != null) {
                        missingId = R.id.settings
                        val settings = ViewBindings.findChildViewById<ImageView>(view, R.id.settings)
                        if (settings != null) {
                            // The cast assumes the layout root is a ConstraintLayout; any other
                            // root throws ClassCastException.
                            val root = view as ConstraintLayout
                            val newBinding =
                                MultiButtonImagesBinding(root, close, openFMButton, quit, reportButton, settings)
                            setContentView(root)
                            binding = newBinding

                            window?.apply {
                                val fmDark = ContextCompat.getColor(context, R.color.overlay_menu_background)
                                setBackgroundDrawable(ColorDrawable(fmDark))
                                setLayout(MATCH_PARENT, MATCH_PARENT)
                                setGravity(Gravity.TOP)
                                // With dimming off, the screen behind is not darkened beyond the
                                // background color.
                                clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                                setWindowAnimations(R.style.DialogFadeAnim)
                            }
                            // Only a complete set of views reaches this return and skips the throw
                            // below.
                            return
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onStop() {
        super.onStop()
        // Cancelling stops a pending dismiss from firing after the dialog has closed. Nulling lets
        // the next attach start a fresh job.
        autoDismissJob?.cancel()
        autoDismissJob = null
    }

    override fun show() {
        this.window?.apply {
            // The type must be set before super.show adds the window; this window type requires
            // the overlay permission on Android O and later.
            setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        super.show()
    }
}
