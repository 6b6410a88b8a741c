/*
 * A snackbar view for an in-app update that switches between a download-progress row and an
 * install-completed row. The constructor inflates the layout, checks that each required child
 * exists, wraps the children in a binding and starts hidden, and show() fades it in. Callers drive
 * it with showDownloading(), setProgress() and showInstallCompleted(), which flip the two rows
 * through the shared binding. While the view is attached to a window, installStateListener, built
 * with this view, is registered with the update manager.
 */
package nl.talririx.views.snackbars

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.RoundedProgressBinding2
import app.update.AppUpdateManagerWrapper
import nl.talririx.R
import nl.talririx.views.RoundedProgressbar
import snackbar.InstallStateListener
import snackbar.SnackbarRunnable

class AppInstallStateSnackbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Registered with the update manager in onAttachedToWindow and unregistered in
     * onDetachedFromWindow.
     */
    private val installStateListener = InstallStateListener(context, this)

    /**
     * Holds the inflated children; every state method reads and writes visibility through it.
     */
    private val binding: RoundedProgressBinding2

    init {

        val inflater = LayoutInflater.from(context)
        // Inflated with attachToRoot false so the layout params come from this view, then added
        // explicitly. A missing child below throws NullPointerException naming the resource id.
        val view = inflater.inflate(R.layout.view_download_snackbar_action, this, false)

        addView(view)

        val downloadContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.downloadContainer)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.downloadContainer))
        val downloadProgressBar = ViewBindings.findChildViewById<RoundedProgressbar>(view, R.id.downloadProgressBar)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.downloadProgressBar))
        val installCompletedAction = ViewBindings.findChildViewById<TextView>(view, R.id.installCompletedAction)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.installCompletedAction))
        val installCompletedContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.installCompletedContainer)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.installCompletedContainer))

        binding = RoundedProgressBinding2(
            view as ConstraintLayout,
            downloadContainer,
            downloadProgressBar,
            installCompletedAction,
            installCompletedContainer
        )

        // Requests the update info once per construction; the callback runs only when that task
        // succeeds.
        AppUpdateManagerWrapper.getInstance(context).manager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->

            appUpdateInfo.bytesDownloaded()
        }

        // Outside the layout editor the view starts transparent and gone, so show() has something
        // to fade in. In the editor it stays visible for previews.
        if (!isInEditMode) {
            alpha = 0f
            visibility = View.GONE
        }
    }

    fun showDownloading() {

        // Guarded on the current state so repeated calls during a download do not reset the bar to
        // 0.
        if (this.binding.progressContainer.visibility != View.VISIBLE) {

            this.binding.footerLayout.visibility = View.GONE
            this.binding.progressContainer.visibility = View.VISIBLE

            this.binding.progressBar.setProgress(0f)
        }
    }

    fun showInstallCompleted() {

        // Acts only on the first call after a state change, like showDownloading().
        if (this.binding.footerLayout.visibility != View.VISIBLE) {

            this.binding.footerLayout.visibility = View.VISIBLE
            this.binding.progressContainer.visibility = View.GONE

            this.binding.percentText.setOnClickListener {
            }


        }
    }

    fun setProgress(bytesDownloaded: Float, totalBytesToDownload: Float) {

        // For example, 50 of 200 bytes gives 25, and 300 of 200 gives 150, which is clamped to
        // 100. A zero total with bytes downloaded gives infinity, also clamped to 100.
        val percent = bytesDownloaded / totalBytesToDownload * 100

        // Clamp values between 0-100
        this.binding.progressBar.setProgress(if(percent > 100) 100f else if (percent < 0) 0f else percent)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Registering happens on every attach, while unregistering happens on every
        // detach.
        AppUpdateManagerWrapper.getInstance(context).manager.registerListener(installStateListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        AppUpdateManagerWrapper.getInstance(context).manager.unregisterListener(installStateListener)
    }

    fun show() {

        // Does nothing if the view is already visible, so a repeat call cannot restart the fade.
        if (visibility != View.VISIBLE) {

            alpha = 0f
            visibility = View.VISIBLE

            animate().alpha(1f).translationY(0f).setDuration(100L).setInterpolator(
                DecelerateInterpolator()
            ).withEndAction(SnackbarRunnable()).start()
        }
    }
}
