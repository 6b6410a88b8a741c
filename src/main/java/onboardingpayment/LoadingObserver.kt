package onboardingpayment

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import databinding.SepaPaymentBinding
import nl.talririx.R
import nl.talririx.controllers.fragments.parking.onboarding.register.payment.ParkingOnboardingPaymentSepaFragment

/**
 * The SEPA step's view of [OnboardingPaymentViewModel.loadState]: the loader while it asks, then
 * the verified IBAN with the next button; a failed request tells so and goes back to the choice.
 */
class LoadingObserver(
    private val context: Context,
    private val fragment: ParkingOnboardingPaymentSepaFragment,
) : Observer<OnboardingPaymentViewModel.LoadState> {
    override fun onChanged(value: OnboardingPaymentViewModel.LoadState) {
        val binding = fragment.binding as SepaPaymentBinding? ?: return
        binding.loaderContainer.visibility = if (value is OnboardingPaymentViewModel.LoadState.Loading) View.VISIBLE else View.GONE
        when (value) {
            is OnboardingPaymentViewModel.LoadState.Loaded -> {
                binding.sepaFormatTextView.text = value.iban
                binding.sepaContainer.visibility = View.VISIBLE
                binding.nextButton.visibility = View.VISIBLE
            }
            OnboardingPaymentViewModel.LoadState.Failed -> {
                Toast.makeText(context, R.string.common_oops, Toast.LENGTH_SHORT).show()
                androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigateUp()
            }
            OnboardingPaymentViewModel.LoadState.Loading -> Unit
        }
    }
}
