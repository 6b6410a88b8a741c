package hf

import android.app.Activity
import android.view.View
import app.devenv.IsDebugCoroutine
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import config.BuildConfig
import kotlinx.coroutines.runBlocking
import nl.talririx.R
import nl.talririx.controllers.activities.base.BaseCreateProfileViewBindingActivity
import xor.XorCipher

/**
 * Click listener of a create-profile screen's "continue with Google" button (kind 0, the only one
 * a caller creates): shows the button's progress and opens Google's account chooser with the
 * request code the screen's onActivityResult handles (19943), asking for an id token as the
 * onboarding sign-in does.
 */
class SignInClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val activity = target as BaseCreateProfileViewBindingActivity<*>
        activity.progressBar.visibility = View.VISIBLE
        activity.googleSignInButton.updateCompoundDrawables(true)
        // Debug builds and debug environments use the development token.
        val tokenResId = if (!BuildConfig.DEBUG && !runBlocking { IsDebugCoroutine(activity) }) {
            R.string.google_sign_in_request_token
        } else {
            R.string.google_sign_in_request_token_dev
        }
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail()
            .requestIdToken(XorCipher.decode(activity.getString(tokenResId))).build()
        val client = GoogleSignIn.getClient(activity as Activity, options)
        // Signed out first, so the chooser shows instead of reusing the last account.
        client.signOut()
        @Suppress("DEPRECATION")
        activity.startActivityForResult(client.signInIntent, 19943)
    }
}
