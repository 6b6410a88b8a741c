package nl.talririx.controllers.activities.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBinding
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.Task
import account2.GoogleSignInCallback
import hf.CloseIconHolder
import hf.SignInClickListener
import nl.talririx.features.onboarding.composables.OnboardingActivity
import nl.talririx.R
import nl.talririx.fmcore.views.nightmode.NightmodeTextView
import nl.talririx.views.BlueGradientButton
import app.account.AccountManager

abstract class BaseCreateProfileViewBindingActivity<VB : ViewBinding> : BaseViewBindingActivity<VB>()
{
	abstract fun setupProfile()
	abstract fun onProfileCreated()
	abstract val logoView: ImageView
	abstract val googleSignInButton: NightmodeTextView
	abstract val progressBar: ProgressBar
	abstract val submitButton: View
	abstract fun onSkip()

	/**
	 * Registered during construction, because AndroidX requires result launchers to be registered
	 * before the activity reaches STARTED.
	 */
	@JvmField val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { if (it.resultCode == Activity.RESULT_OK) finish() }

	/**
	 * Every subclass reports its result the same way, however the screen was closed (an override
	 * sets the same result before calling this).
	 */
	override fun finish()
	{
		// RESULT_OK only when an account user exists at finish time, whether it was just created
		// or was already signed in.
		val didAddUser = AccountManager.getInstance(this).user != null
		if ( didAddUser )
			setResult(Activity.RESULT_OK)
		else
			setResult(Activity.RESULT_CANCELED)
		super.finish()
	}

	@Deprecated("Deprecated in Java")
	final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)

		// Result of the Google sign-in request
		if (requestCode == 19943) {
			// 19943 is the request code of the Google sign-in request; other codes are ignored
			// here.
			val accountManager = AccountManager.getInstance(this)
			// Signed in: the screen closes with RESULT_OK; failed: the Google button is idle again.
			val onSignIn: (Int, Boolean) -> Unit = { _, success -> if (success) finish() else resetGoogleSignInButton() }
			val callback = GoogleSignInCallback(
					onSignIn,
					accountManager
			)
			val signInTask: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(data)
			accountManager.handleGoogleSignInResult(signInTask, callback)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?)
	{
		// super.onCreate creates the binding and sets the content view, so the abstract views are
		// only used after this.
		super.onCreate(savedInstanceState)
		binding

        logoView.setOnClickListener(CloseIconHolder(this, 0))

		googleSignInButton.setOnClickListener(
			SignInClickListener(this, 0))

		// Opens onboarding at registration; its result comes back through resultLauncher.
		submitButton.setOnClickListener {
			resultLauncher.launch(Intent(this, OnboardingActivity::class.java).putExtra("extra_navigate_to", "navigate_to_register")) }

	}

	fun resetGoogleSignInButton()
	{
		binding
		// Restores the idle look of the sign-in button and hides the progress bar before reporting
		// the failed sign-in.
		googleSignInButton.text = getString(R.string.continue_with_google)
		googleSignInButton.updateCompoundDrawables(false)
		progressBar.visibility = View.GONE
		onSkip()
	}
}
