package callbacks

import android.app.Activity
import android.graphics.Bitmap
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import bindings.AccountEditProfileHeaderBinding
import bindings.LoginResetPasswordBinding
import helpers.ViewPostHelper
import app.util.navigateSafely
import base.BaseBindingFragment
import databinding.NameBinding
import listeners.OnStringFlagListener
import nl.talririx.R
import nl.talririx.fmcore.models.data.destinations.Destination
import routes.openFavoriteRoute
import app.base.ui.BaseViewBindingFragment
import nl.talririx.controllers.activities.base.BaseActivity
import nl.talririx.controllers.activities.pro.ProHomeActivity
import nl.talririx.controllers.fragments.account.AccountEditProfileFragment
import nl.talririx.features.onboarding.OnboardingLoginResult
import nl.talririx.features.onboarding.OnboardingLoginStartFragment
import nl.talririx.controllers.fragments.settings.general.vehicle.SettingsVehicleTypeFragment
import nl.talririx.fmcore.data.model.vehicle.BaseVehicleProfile

/**
 * Small callbacks of the login, account and settings screens in one class; [kind] chooses the body.
 * Bus subscribers receive the bus value through [invoke], result launchers the result through
 * [onActivityResult], the account's profile photo through [onProfilePhoto]. A kind without a
 * body here does nothing.
 */
class NameUpdateCallback(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Unit,
    ActivityResultCallback<ActivityResult>, OnStringFlagListener, ViewPostHelper.ProfilePhotoListener {

    override fun invoke(value: Any?) {
        when (kind) {
            // LoginActivity: the night-mode bus gives the status bar light icons at night.
            1 -> (target as BaseActivity).setStatusBarDarkMode(!(value as Boolean))
            // LoginResetPasswordFragment: the reset mail went out (true) or not; the button stops
            // loading, a success says so and goes back, a failure shows the error on the field.
            12 -> {
                val fragment = target as BaseViewBindingFragment<*>
                val binding = fragment.binding as LoginResetPasswordBinding? ?: return
                binding.continueButton.stopLoading()
                if (value as Boolean) {
                    Toast.makeText(fragment.requireContext(), R.string.reset_password_sent, Toast.LENGTH_LONG).show()
                    NavHostFragment.findNavController(fragment).popBackStack()
                } else {
                    binding.emailInput.errorText = fragment.getString(R.string.error_reset_password)
                    binding.emailInput.showError()
                }
            }
            // FavoriteDestinationsFragment: a destination chosen on the destination-select bus opens
            // its route selection.
            15 -> openFavoriteRoute(target as Fragment, value as Destination)
            // SettingsVehicleTypeFragment: a changed vehicle profile redraws the trailer rows.
            16 -> (target as SettingsVehicleTypeFragment).setTrailerView(value as BaseVehicleProfile)
        }
    }

    /** A saved profile field: [saved] tells whether it was stored, [message] the error if not. */
    override fun onValueChanged(message: String?, saved: Boolean) {
        when (kind) {
            // CompleteProfileNameFragment: the first name is stored; the button stops loading and
            // the flow goes on to the gender step, or the error is shown and the step stays.
            10 -> {
                val fragment = target as BaseBindingFragment<*>
                (fragment.binding as NameBinding?)?.continueButton?.stopLoading()
                if (saved) {
                    NavHostFragment.findNavController(fragment)
                        .navigateSafely(R.id.action_completeProfileNameFragment_to_completeProfileGenderFragment)
                } else if (fragment.isAdded) {
                    Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_LONG).show()
                }
            }
            // AccountEditProfileFragment: a gender that could not be stored is reported.
            6 -> if (!saved) (target as AccountEditProfileFragment).showUpdateError(R.string.gender)
        }
    }

    override fun onProfilePhoto(photo: Bitmap) {
        when (kind) {
            // AccountEditProfileFragment: the header shows the account's stored photo.
            5 -> (target as AccountEditProfileHeaderBinding).headerPhoto.setImageBitmap(photo)
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            // ProHomeActivity: whatever the result, the buttons are set up again.
            4 -> (target as ProHomeActivity).setupButtons()
            // OnboardingLoginStartFragment: the sign-up screen closed with an account made; the
            // step goes on to the finish step.
            23 -> if (result.resultCode == Activity.RESULT_OK) OnboardingLoginResult.goOn(target as OnboardingLoginStartFragment)
        }
    }
}
