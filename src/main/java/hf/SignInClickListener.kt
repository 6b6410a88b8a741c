package hf

import android.app.Activity
import android.view.View
import nl.talririx.controllers.activities.base.BaseCreateProfileViewBindingActivity
import nl.talririx.features.onboarding.composables.GoogleSignInAction

/**
 * Click listener of a create-profile screen's "continue with Google" button (kind 0, the only one
 * a caller creates): shows the button's progress and opens Google's account chooser with the
 * request code the screen's onActivityResult handles (19943), with the onboarding sign-in's client
 * (GoogleSignInAction.signedOutClient).
 */
class SignInClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val activity = target as BaseCreateProfileViewBindingActivity<*>
        activity.progressBar.visibility = View.VISIBLE
        activity.googleSignInButton.updateCompoundDrawables(true)
        val client = GoogleSignInAction.signedOutClient(activity as Activity)
        @Suppress("DEPRECATION")
        activity.startActivityForResult(client.signInIntent, 19943)
    }
}
