/*
 * Collects a parking user's name and address in a form page, prefilled from navigation arguments,
 * and enables the continue button only when every field passes its check. onViewCreated fills the
 * inputs, picks the country, attaches change handlers and text watchers that are each given this
 * fragment, chains keyboard actions from first name through to city, and collects the view model's
 * state for the lifetime of the view. selectedCountry is shared state that feeds both the country
 * dropdown and the postcode check. Focus goes to the first name after a short delay, and onStop
 * hides the keyboard and drops the held view reference.
 */
package nl.talririx.controllers.fragments.parking.payment

import app.coroutines.CoroutineLauncher
import actions.SubmitClickListener
import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import ui.ViewAnimationUtils
import base.BaseBindingPageFragment
import app.bottomsheet.BaseBindingBottomSheetDialog as BindingCache
import flows.FlowObserver as LifecycleAwareCollector
import databinding.FragmentParkingNawDataBinding
import databinding.NawDialogBinding
import dialogs.StaticModeDialog
import app.location.cache.CountrySettings as AnwbFlags
import app.notification.SoftInputHelper as ViewReferenceHolder
import kotlinx.coroutines.delay
import listeners.EditorActionListener
import nawdata.CityChangeHandler
import nawdata.CountryChangeHandler
import nawdata.DialogDismissListener
import nawdata.DialogRetryListener
import nawdata.HouseNumberChangeHandler
import nawdata.HouseNumberWatcher
import nawdata.NameChangeHandler
import nawdata.NawDataArgs
import nawdata.PostalCodeWatcher
import nawdata.StreetChangeHandler
import nawdata.SurnameChangeHandler
import nl.talririx.R
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.parking.domain.util.PostalCodeUtil as PostcodeValidator

internal class ParkingNAWDataFragment : BaseBindingPageFragment<FragmentParkingNawDataBinding>() {
	/**
	 * Country code used for the dropdown and for postcode validation; it stays 0 when the argument
	 * is -1 and the app region is not in countryOptions.
	 */
	internal var selectedCountry: Int = 0
	var nawDialog: BindingCache<NawDialogBinding>? = null
	private val viewModel: RegisterViewModel by viewModels()
	/**
	 * A 200 ms decelerating transition, applied to the content container each time the continue
	 * button state is recomputed.
	 */
	private val transition = AutoTransition().apply {
		duration = 200L
		interpolator = DecelerateInterpolator()
	}
	private val args by navArgs<NawDataArgs>()

	override fun setBinding(layoutInflater: LayoutInflater, container: ViewGroup?): FragmentParkingNawDataBinding {
		return FragmentParkingNawDataBinding.inflate(layoutInflater, container)
	}

	override fun getPageTitle(): String {
		return getString(R.string.payment_method)
	}

	/**
	 * Restores 24 on every side of the continue button; showProgress shrinks the vertical margins
	 * to 12 while the loading bar is visible.
	 */
	override fun hideProgress() {
		binding?.let {
			ViewAnimationUtils.setMargins(it.continueButton, 24f, 24f, 24f, 24f)
			it.pbLoading.visibility = View.GONE
		}
	}

	override fun showProgress() {
		binding?.let {
			ViewAnimationUtils.setMargins(it.continueButton, 24f, 12f, 24f, 12f)
			it.pbLoading.visibility = View.VISIBLE
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		binding?.let { outer ->
			binding?.let { b ->
				b.firstNameInput.setValue(args.firstName ?: "")
				b.lastNameInput.setValue(args.lastName ?: "")
				b.streetInput.setValue(args.streetName ?: "")
				b.postalCodeInput.setValue(args.houseNumber ?: "")
				// Forces capital letters so postcode letters are entered upper-case.
				b.postalCodeInput.editText.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS)
				b.cityInput.setValue(args.city ?: "")
				// A value of -1 means no country was passed, so the app region is used, but only
				// when it is one of the supported options.
				if (args.selectedCountry != -1) {
					selectedCountry = args.selectedCountry
				} else {
					if (countryOptions.contains(AnwbFlags.regionToApp)) {
						selectedCountry = AnwbFlags.regionToApp
					}
				}
				b.countryInput.apply {
					setDropDownOptions(
						countryOptions
					)
					selectItem(selectedCountry)
					editText.setText(
						UserCountries.getCountryDisplayName(selectedCountry)
					)
					setEditable(false)
					optionSelectListener = CountryChangeHandler(this@ParkingNAWDataFragment, this, b)
				}

				updateContinueButton()
			}

			binding?.let { binding ->
				binding.firstNameInput.inputChangeHandler = NameChangeHandler(this)
				binding.lastNameInput.inputChangeHandler = SurnameChangeHandler(this)
				binding.streetInput.inputChangeHandler = StreetChangeHandler(this)
				binding.postalCodeInput.inputChangeHandler = HouseNumberChangeHandler(this)
				binding.cityInput.inputChangeHandler = CityChangeHandler(this)

				// Each editor action moves focus to the next field, in the order first name, last
				// name, street, postcode, city; the city field gets no such listener.
				binding.firstNameInput.editText.setOnEditorActionListener(EditorActionListener(binding.lastNameInput.editText, 1))
				binding.lastNameInput.editText.setOnEditorActionListener(EditorActionListener(binding.streetInput.editText, 1))
				binding.streetInput.editText.setOnEditorActionListener(EditorActionListener(binding.postalCodeInput.editText, 1))
				binding.postalCodeInput.editText.setOnEditorActionListener(EditorActionListener(binding.cityInput.editText, 1))

				binding.streetInput.addTextChangedAfterDoneCallback(PostalCodeWatcher(this))
				binding.postalCodeInput.addTextChangedAfterDoneCallback(HouseNumberWatcher(this))
			}

			val context = view.context
			binding?.let { b ->
				LifecycleAwareCollector(
					viewLifecycleOwner.lifecycle,
					viewModel.state,
					NawDataStateCollector(this, b, context, null)
				)
			}

			outer.continueButton.setOnClickListener(SubmitClickListener(view, this, outer.continueButton, outer, 1))

			// Waits 300 ms after the view is created before requesting focus on the first name
			// field.
			CoroutineLauncher.execute {
				delay(300L)
				ViewReferenceHolder.requestFocus(outer.firstNameInput.editText)
			}
		}
	}

	/**
	 * Animates the layout, recomputes whether continue is allowed and returns the current binding,
	 * which is null when no view exists.
	 */
	internal fun updateContinueButton(): FragmentParkingNawDataBinding? {
		binding?.let { b ->
			TransitionManager.beginDelayedTransition(b.contentContainer, TransitionSet().addTransition(transition))

			// All five fields must be non-empty, the street must hold at least two words and the
			// postcode must validate for selectedCountry, so changing the country alone can flip
			// the result.
			val enabled = b.firstNameInput.getValue().isNotEmpty() &&
				b.lastNameInput.getValue().isNotEmpty() &&
				b.streetInput.getValue().isNotEmpty() && b.streetInput.getValue().hasFullName() &&
				PostcodeValidator.validatePostcode(
					selectedCountry,
					b.postalCodeInput.getValue()
				) && b.postalCodeInput.getValue().isNotEmpty() &&
				b.cityInput.getValue().isNotEmpty()

			b.continueButton.isEnabled = enabled
			return@let b.continueButton.apply { isEnabled = enabled }
		}


		return binding
	}

	// True when the text holds at least two non-empty words separated by spaces
	internal fun String.hasFullName(): Boolean {
		val split = split(" ")
		// For example "Main  Street" splits into ["Main", "", "Street"], which filters to two
		// words and gives true, while "Main" gives one word and false.
		return split.filter { it.isNotEmpty() }.size >= 2
	}

	override fun onStop() {
		super.onStop()
		// Hides the keyboard for the held view, then clears the reference so no view is held after
		// the page stops.
		ViewReferenceHolder.viewReference?.get()?.let { ViewReferenceHolder.hideKeyboard(it) }
		ViewReferenceHolder.viewReference = null
	}

	/**
	 * Shows a two-button error dialog; "try again" wraps dismissListener in DialogRetryListener,
	 * while close uses DialogDismissListener.
	 */
	fun showErrorDialog(context: Context, dismissListener: (Any?) -> Unit) {
		val alert = StaticModeDialog(
			context = context,
			title = context.getString(R.string.common_oops),
			message = context.getString(R.string.error_description_naw),
			finishParent = false,
			positiveButtonText = context.getString(R.string.common_try_again),
			negativeButtonText = context.getString(R.string.action_close),
			onPositiveClick = DialogRetryListener(dismissListener),
			onNegativeClick = DialogDismissListener,
		)
		alert.show()
	}

	companion object {
		/**
		 * Supported country codes, used both as the dropdown options and to decide whether the app
		 * region can be the default.
		 */
		private val countryOptions = listOf(
			0,
			1
		)
	}
}
