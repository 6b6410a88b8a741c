/*
 * Shows the privacy settings screen: a switch for saving speed per trip and a button that removes
 * the trip history. setBinding checks that three views exist and binds the root, the delete button
 * layout and the switch layout. onViewCreated sets the screen title, loads the switch state from
 * preferences, and attaches TrackSpeedClickListener to the switch row. It also watches the consent
 * result, and opens a confirmation dialog whose confirm action is clickListener. That action
 * deletes the history, shows a snackbar and goes to onboarding. The public viewModel, deleteDialog
 * and messageHost give outside helpers access to this screen's state.
 */
package nl.talririx.features.talvera.main.settings

import adapters.FmAdapter
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.SettingsPairBinding as FragmentTripLoggingPrivacySettingsBinding
import app.binding.SettingsPairBinding
import nl.talririx.R
import popup.Popup
import popup.PopupGravity
import nl.talririx.features.talvera.main.TalveRaViewModel
import nl.talririx.fmcore.views.nightmode.NightmodeView
import nl.talririx.views.settings.SettingsNegativeButtonLayout
import nl.talririx.views.settings.SettingsNormalLayout
import quaradex.TripDetailViewModel
import app.talvera.settings.HiltPrivacySettingsFragment
import app.talvera.settings.PrivacySettingsViewModel
import app.talvera.settings.TrackSpeedClickListener
import app.talvera.settings.TalveRaSettingsViewModel
import app.talvera.settings.deleteAllHistory
import app.notification.PreferenceKeys
import app.notification.SoftInputHelper

class TalveRaPrivacySettingsFragment : HiltPrivacySettingsFragment<ViewBinding>() {


    /**
     * Hides the keyboard for the last focused view and clears the reference to it.
     */
    override fun onPause() {
        super.onPause()
        SoftInputHelper.lastFocusedView?.get()?.let(SoftInputHelper::hideKeyboard)
        SoftInputHelper.lastFocusedView = null
    }

    // Inflates the layout and checks that every required child view is present.
    override fun setBinding(layoutInflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // The layout is inflated without a parent, so the root gets no layout params from the
        // container.
        val view = layoutInflater.inflate(R.layout.fragment_trip_logging_privacy_settings, null, false)
        // Tracks the view being checked so the exception names the first missing one.
        var id = R.id.removeTripHistorySetting
        val negativeButtonLayout =
            ViewBindings.findChildViewById<SettingsNegativeButtonLayout>(view, R.id.removeTripHistorySetting)
        if (negativeButtonLayout != null) {
            id = R.id.toggleSaveSpeedPerTrip
            val normalLayout = ViewBindings.findChildViewById<SettingsNormalLayout>(view, R.id.toggleSaveSpeedPerTrip)
            if (normalLayout != null) {
                id = R.id.topSeparator
                // The top separator must exist, but it is not stored in the binding.
                if (ViewBindings.findChildViewById<NightmodeView>(view, R.id.topSeparator) != null) {
                    // The root must be a ConstraintLayout, otherwise this cast throws
                    // ClassCastException.
                    return FragmentTripLoggingPrivacySettingsBinding(
                        view as ConstraintLayout,
                        negativeButtonLayout,
                        normalLayout
                    )
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Reading this before something assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: FmAdapter<SettingsPairBinding>

    /**
     * Scoped to the activity and shared with its other fragments; here it is only used to publish
     * the screen title.
     */
    private val mainViewModel by activityViewModels<TalveRaViewModel>()

    private val privacyViewModel by activityViewModels<PrivacySettingsViewModel>()

    /** The privacy view model, as the deletion action (SwitchAction kind 1) reads it. */
    val viewModel: PrivacySettingsViewModel get() = privacyViewModel

    /** The delete confirmation being shown, if any; a successful delete dismisses it. */
    var deleteDialog: Dialog? = null

    /** Shows a message view (a failed delete) centred over this screen; null without an activity. */
    val messageHost: MessageHost? get() = activity?.let(::MessageHost)

    /**
     * messageHost builds a new instance on every read, so it always wraps the activity current at
     * that moment.
     */
    class MessageHost(private val context: Context) {
        // Each call builds and shows a new Popup. Nothing is reused between messages.
        fun show(message: View, flags: Int) = Popup(context, message, PopupGravity.CENTER, 0, flags).show()
    }

    /**
     * The Lazy itself is exposed as a plain field, and the private property below reads through
     * it, so both resolve to the same view model.
     */
    @JvmField val tripHistoryViewModelLazy = activityViewModels<TalveRaSettingsViewModel>()
    private val tripHistoryViewModel by tripHistoryViewModelLazy

    private val summaryViewModel by activityViewModels<TripDetailViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainViewModel.messageLiveData.value = view.context.getString(R.string.privacy)


        (binding as FragmentTripLoggingPrivacySettingsBinding?)?.normalLayout?.apply {
            // The switch is set from the stored preference before the listener is attached. It
            // uses the privacy view model's context to read the preference.
            switchOnOff.isChecked = PreferenceKeys.saveSpeedPerTrip.get(privacyViewModel.context)

            // The listener receives both the row and this fragment, so it can reach the switch and
            // the fragment's members.
            setOnClickListener(TrackSpeedClickListener(this, this@TalveRaPrivacySettingsFragment))
        }

        // Only a successful result carrying true has any effect. Failures and false are ignored.
        tripHistoryViewModel.consentResult.observe(viewLifecycleOwner) { result ->
            result.onSuccess {
                if (it) {
                    // Clears the notification before moving to the trip detail screen.
                    summaryViewModel.clearTalveRaNotification(view.context)
                    navController().trip_detail_fragment()
                }
            }
        }

        (binding as FragmentTripLoggingPrivacySettingsBinding?)?.negativeButtonLayout?.setOnClickListener {
            // Opens the error dialog with the deletion message and a "delete" label, and passes
            // clickListener as its confirm action.
            navController().quaraDexErrorDialog(ErrorMessageResult(R.string.error_data_deletion_message, R.string.delete), clickListener)
        }

    }


    /**
     * Built when the fragment is constructed and run only when the dialog is confirmed. The steps
     * run in order: delete the history, show the snackbar, then navigate to onboarding.
     */
    val clickListener = {
        privacyViewModel.deleteAllHistory()
        showSnackbar(R.string.data_history_deleted)
        navController().onBoarding()
    }

}
