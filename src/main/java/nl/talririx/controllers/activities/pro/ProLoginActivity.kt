/*
 * Runs the pro login screen on top of a base activity that handles profile creation. The
 * overridden view properties hand the base class its logo, Google button, progress bar and submit
 * button. setupProfile and onProfileCreated are meant as a pair: the first puts the e-mail button
 * into a loading look, and the second restores its label and icon. onCreate draws the layout edge
 * to edge, pushes the top views below the status bar and hosts Compose content in the toast view.
 * onSkip shows a login-failed dialog.
 */
package nl.talririx.controllers.activities.pro

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import app.ui.login.ProLoginContent
import app.dialogs.CarProfileEvent
import common.SystemBarInsets
import nl.talririx.R
import nl.talririx.controllers.activities.base.BaseCreateProfileViewBindingActivity
import nl.talririx.databinding.ActivityProLoginBinding
import nl.talririx.fmcore.views.nightmode.NightmodeTextView
import nl.talririx.views.BlueGradientButton
import app.util.dpToPxInt
import app.util.runWhenLaidOut
import app.util.setVisibilityState

class ProLoginActivity : BaseCreateProfileViewBindingActivity<ActivityProLoginBinding>() {

    override fun createBinding(): ActivityProLoginBinding = ActivityProLoginBinding.inflate(layoutInflater)

    /**
     * The base class gets the close button's background view as its logo view.
     */
    override val logoView: ImageView get() = binding.closeButtonBackground

    override val googleSignInButton: NightmodeTextView get() = binding.googleButton

    override val progressBar: ProgressBar get() = binding.googleProgress

    override val submitButton: BlueGradientButton get() = binding.openEmailButton

    override fun setupProfile() {
        val button = binding.openEmailButton
        // Keep the button from shrinking while its label is cleared.
        button.runWhenLaidOut { button.minimumWidth = button.width }
        // Shows the button's own loader and blanks its label and icon; onProfileCreated undoes
        // each of these steps.
        button.binding.run {
            progressBar.setVisibilityState(isVisible = true, isInvisible = false)
            titleText.text = ""
            imageView.visibility = View.GONE
        }
    }

    override fun onProfileCreated() {
        val button = binding.openEmailButton
        button.binding.run {
            progressBar.setVisibilityState(isVisible = false, isInvisible = false)
            titleText.text = button.buttonText
            // A value of -1 means the button has no image, so the icon stays hidden as
            // setupProfile left it.
            if (button.buttonImage != -1) {
                imageView.setImageResource(button.buttonImage)
                imageView.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupLayout()
        // The screen starts with the submit button's loader hidden.
        setLoading(false)

        window?.navigationBarColor = ContextCompat.getColor(this, R.color.black)

        binding.closeButtonBackground.layoutParams = (binding.closeButtonBackground.layoutParams as ConstraintLayout.LayoutParams).apply {
            // A positive status-bar height is added as pixels; otherwise 24dp is used,
            // giving 16dp + 24dp = 40dp in total.
            topMargin = dpToPxInt(16) + (SystemBarInsets.statusBarHeight.takeIf { it > 0 } ?: dpToPxInt(24))
        }

        binding.proAccountImage.layoutParams = (binding.proAccountImage.layoutParams as ConstraintLayout.LayoutParams).apply {
            // Unlike the close button, no extra 16dp is added here: a 63px status bar gives a 63px
            // margin, and a zero height gives 24dp.
            topMargin = SystemBarInsets.statusBarHeight.takeIf { it > 0 } ?: dpToPxInt(24)
        }

        binding.title.layoutParams = (binding.title.layoutParams as ConstraintLayout.LayoutParams).apply {
            topMargin = SystemBarInsets.statusBarHeight.takeIf { it > 0 } ?: dpToPxInt(24)
        }


        binding.toastView.apply {
            // Disposes the Compose content when the view tree's lifecycle is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ProLoginContent()
            }
        }
    }

    override fun onSkip() {
        // Failed login
        val imageView = ImageView(this)
        imageView.setImageResource(R.drawable.icon_request_failed_error)
        imageView.layoutParams = LinearLayout.LayoutParams(dpToPxInt(60), dpToPxInt(60))
        // No dialog is built while the activity is finishing, because its window is going away.
        if (!isFinishing) {
            CarProfileEvent.Builder(this).apply {
                titleRes(R.string.login_failed)
                iconView(imageView, 30)
                messageRes(R.string.error_google_login)
                buttonOkRes(R.string.action_close)
                show()
            }
        }
    }

    /**
     * Draws the screen behind the status bar; onCreate then moves the close button, image and
     * title below it by the status bar's height.
     */
    private fun setupLayout() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }

    /** Shows or hides the loader of the e-mail button (the submit button). */
    private fun setLoading(loading: Boolean) {
        submitButton.setLoading(loading)
    }
}
