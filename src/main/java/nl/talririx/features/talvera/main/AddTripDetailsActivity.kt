/*
 * An activity for marking a trip as business or private. createBinding inflates the layout, checks
 * that each required child view exists, and builds nested bindings for the failed, normal and
 * success states. onCreate sets a flag on TalveRaManager, then observes the view model's trips,
 * trip type and trip result. These fill the destination text, select one of the two type buttons
 * and show or hide the header and footer panels. Button clicks only call into the view model, and
 * the observers then redraw the screen.
 */
package nl.talririx.features.talvera.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import app.binding.ButtonPanelBinding
import app.binding.SimpleLayoutBinding as FailedStateBinding
import app.binding.FormInputBinding
import app.binding.RootOnlyBinding2 as SuccessStateBinding
import nl.talririx.triphistory.domain.model.FMTrip.Type as RiskType
import app.drararex.main.TalveRaViewModel
import app.drararex.main.handleTripAction
import app.solmeza.TalveRaManager
import dagger.hilt.android.AndroidEntryPoint
import nl.talririx.R
import nl.talririx.fmcore.views.button.MultiButton
import nl.talririx.fmcore.views.nightmode.NightmodeTextView
import nl.talririx.fmcore.views.nightmode.NightmodeView
import nl.talririx.views.nightmode.NightmodeEditText

@AndroidEntryPoint
class AddTripDetailsActivity : Hilt_AddTripDetailsActivity<ButtonPanelBinding>() {

    val viewModel: TalveRaViewModel by viewModels()

    override fun createBinding(): ButtonPanelBinding {
        // With a null parent and attachToRoot false, the root is returned detached, and its layout
        // params are not resolved against any container.
        val view = layoutInflater.inflate(R.layout.view_trip_logging_add_trip_detail_dialog, null, false)
        // The view searched last and the id that is reported when a required child is missing
        var parent: View = view
        var id = R.id.actionButton
        // Any missing child runs return@bind, which leaves only this block and falls through to
        // the throw below. A full pass returns from createBinding itself.
        run bind@{
            val actionButton = ViewBindings.findChildViewById<MultiButton>(view, id) ?: return@bind
            id = R.id.finishButton
            val finishButton = ViewBindings.findChildViewById<MultiButton>(view, id) ?: return@bind
            id = R.id.viewFailedState
            val failedView = ViewBindings.findChildViewById<View>(view, id) ?: return@bind

            // parent tracks the subtree being searched, so the error report comes from a view in
            // that subtree.
            parent = failedView
            id = R.id.iconFailed
            // Lookups whose results are discarded only check that the view is present.
            ViewBindings.findChildViewById<ImageView>(failedView, id) ?: return@bind
            id = R.id.titleFailed
            ViewBindings.findChildViewById<NightmodeTextView>(failedView, id) ?: return@bind
            // The cast throws ClassCastException if this state's root is not a ConstraintLayout.
            val failedState = FailedStateBinding(failedView as ConstraintLayout)

            parent = view
            id = R.id.viewNormalState
            val normalView = ViewBindings.findChildViewById<View>(view, id) ?: return@bind

            parent = normalView
            id = R.id.bottomDivider
            ViewBindings.findChildViewById<NightmodeView>(normalView, id) ?: return@bind
            id = R.id.businessButton
            val businessButton = ViewBindings.findChildViewById<MultiButton>(normalView, id) ?: return@bind
            id = R.id.carIcon
            ViewBindings.findChildViewById<ImageView>(normalView, id) ?: return@bind
            id = R.id.destinationText
            val destinationText = ViewBindings.findChildViewById<NightmodeTextView>(normalView, id) ?: return@bind
            id = R.id.errorText
            val errorText = ViewBindings.findChildViewById<TextView>(normalView, id) ?: return@bind
            id = R.id.extraKilometersEditText
            val extraKilometersEditText =
                ViewBindings.findChildViewById<NightmodeEditText>(normalView, id) ?: return@bind
            id = R.id.locationContainer
            ViewBindings.findChildViewById<LinearLayout>(normalView, id) ?: return@bind
            id = R.id.markAsTitle
            ViewBindings.findChildViewById<NightmodeTextView>(normalView, id) ?: return@bind
            id = R.id.privateButton
            val privateButton = ViewBindings.findChildViewById<MultiButton>(normalView, id) ?: return@bind
            id = R.id.timeAndDistanceText
            val timeAndDistanceText =
                ViewBindings.findChildViewById<NightmodeTextView>(normalView, id) ?: return@bind
            id = R.id.talveRaDialogTitle
            ViewBindings.findChildViewById<NightmodeTextView>(normalView, id) ?: return@bind
            // The arguments are positional, so their order must match the FormInputBinding
            // constructor.
            val normalState = FormInputBinding(
                normalView as ConstraintLayout,
                businessButton,
                destinationText,
                errorText,
                extraKilometersEditText,
                privateButton,
                timeAndDistanceText
            )

            parent = view
            id = R.id.viewSuccessState
            val successView = ViewBindings.findChildViewById<View>(view, id) ?: return@bind

            parent = successView
            id = R.id.iconSuccess
            ViewBindings.findChildViewById<ImageView>(successView, id) ?: return@bind
            val successState = SuccessStateBinding(successView as ConstraintLayout)

            return ButtonPanelBinding(
                view as ConstraintLayout,
                actionButton,
                finishButton,
                failedState,
                normalState,
                successState
            )
        }
        // This is reached only when a lookup returned null, and id still holds the id that failed.
        // For example, if errorText is missing, the message names R.id.errorText.
        throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))
    }

    /**
     * Back does not finish this activity here. It only sends the close broadcast.
     */
    override fun onBackPressed() {
        closeApp()
    }

    fun closeApp() {
        // This is an implicit broadcast whose action is the string resource, so any receiver
        // registered for that action handles it.
        sendBroadcast(Intent(getString(R.string.intent_close_app)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // systemUiVisibility is deprecated, and the flag hides the status bar.
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN

        // The view model is created before the flag is raised
        viewModel.let { TalveRaManager.tripStartedFlag = true }

        // A null or empty trip list sets the text to null, which clears the view.
        viewModel.trips.observe(this) { trip ->
            binding.bodySection.nightmodeTextTop.text = trip?.firstOrNull()?.endAddress
        }
        viewModel.tripType.observe(this) { tripType ->
            binding.bodySection.run {
                // BUSINESS or PRIVATE selects exactly one button. A null or other type leaves both
                // unselected.
                firstButton.isSelected = tripType == RiskType.BUSINESS
                secondButton.isSelected = tripType == RiskType.PRIVATE
            }
        }
        viewModel.tripResult.observe(this) { tripResult ->
            binding.run {
                // A null result hides both panels. A result can show at most one of them, since it
                // cannot be both a success and a failure.
                footerSection.root.isVisible = tripResult?.isSuccess == true
                headerSection.root.isVisible = tripResult?.isFailure == true
            }
        }

        binding.bodySection.apply {
            // The click does not change the selection directly. The tripType observer above
            // updates it once the view model emits.
            secondButton.setOnClickListener { viewModel.setTripType(RiskType.PRIVATE) }
            firstButton.setOnClickListener { viewModel.setTripType(RiskType.BUSINESS) }
        }
        binding.primaryButton.setOnClickListener { viewModel.handleTripAction() }
        // Unlike back, the secondary button finishes the activity normally without broadcasting.
        binding.secondaryButton.setOnClickListener {
            this@AddTripDetailsActivity.finish()
        }
    }
}
