package handlers

import android.view.View
import databinding.FragmentOnboardingLoginStartBinding
import nl.talririx.features.onboarding.OnboardingLoginStartFragment
import nl.talririx.features.onboarding.composables.GoogleSignInAction

/** The view-based onboarding's click handlers, by kind (kind 5: the log-in step's Google button). */
class ClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            5 -> {
                // Google sign-in with the previous account signed out; the result comes back
                // through the step's launcher, which shows the log-in error when it fails.
                val fragment = target as OnboardingLoginStartFragment
                (fragment.binding as? FragmentOnboardingLoginStartBinding)?.googleButton?.startLoading()
                fragment.loginErrorLauncher.launch(GoogleSignInAction.signedOutClient(fragment.requireActivity()).signInIntent)
            }
        }
    }
}
