package nl.talririx.features.bledevices.views.fragments.pairing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import text.Analytics
import app.base.ui.BaseViewBindingFragment
import databinding.MyVehicleViewModel
import app.ble.pairing.WarningsFragmentArgs
import nl.talririx.R
import nl.talririx.features.bledevices.models.enums.AlarmSounds
import nl.talririx.fmcore.views.nightmode.NightmodeTextView
import nl.talririx.managers.ble.BleDeviceManager
import app.ble.inject.TwoScreenViewModel as BleDeviceModel

class TalririxDevicePairingWarningsFragment : BaseViewBindingFragment<ViewBinding>() {

    @JvmField val navArgs = androidx.navigation.fragment.navArgs<WarningsFragmentArgs>()
    private val args by navArgs

    val viewModel: BleDeviceModel by activityViewModels()


    /**
     * Builds the binding by hand. Each required child is looked up in a fixed order, and the first
     * one that is absent ends the lookups.
     */
    override fun setBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_talririx_device_pairing_warnings, null, false)
        // Every required child view is checked in turn; the first missing one is reported.
        var missingId = R.id.GalbeZoText
        // return@run leaves only this block, so a missing view falls through to the throw below.
        // The plain return inside hands the finished binding back from setBinding.
        run {
            ViewBindings.findChildViewById<NightmodeTextView>(view, missingId) ?: return@run
            missingId = R.id.GalbeZoView
            ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = R.id.backButton
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.closeClickArea
            val closeClickArea = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            missingId = R.id.emergencyVehiclesText
            ViewBindings.findChildViewById<NightmodeTextView>(view, missingId) ?: return@run
            missingId = R.id.incidentText
            ViewBindings.findChildViewById<NightmodeTextView>(view, missingId) ?: return@run
            missingId = R.id.incidentView
            ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = R.id.pairingWarningTitle
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.pairingWarningsNextButton
            val nextButton = ViewBindings.findChildViewById<AppCompatButton>(view, missingId) ?: return@run
            missingId = R.id.playEmergencyVehiclesButton
            val emergencyVehiclesButton = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.playIncidentButton
            val incidentButton = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.playGalbeZoButton
            val galbeZoButton = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.playTrafficJamButton
            val trafficJamButton = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.trafficJamText
            ViewBindings.findChildViewById<NightmodeTextView>(view, missingId) ?: return@run
            missingId = R.id.trafficJamView
            ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            // This is reached only when every lookup succeeded. The root is cast to
            // ConstraintLayout, so the layout's root must be one.
            return MyVehicleViewModel(
                view as ConstraintLayout,
                closeClickArea,
                nextButton,
                emergencyVehiclesButton,
                incidentButton,
                galbeZoButton,
                trafficJamButton
            )
        }
        // missingId is set just before each lookup, so it holds the id that returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding as MyVehicleViewModel?)?.let { warningsBinding ->
            (binding as MyVehicleViewModel?)?.pairingWarningsNextButton?.apply {
                // Navigation goes through the parent NavHostFragment. A null parent does nothing,
                // and a parent of another type throws on the cast.
                setOnClickListener {
                    (parentFragment as NavHostFragment?)?.navController?.navigate(R.id.action_continueToSuccessScreen)
                }
                // Gives the button its default background and text colour and makes it clickable.
                background = ContextCompat.getDrawable(context, R.drawable.button_default)
                setTextColor(ContextCompat.getColor(context, R.color.nightmodeWhite))
                isClickable = true
            }
            warningsBinding.closeClickArea.setOnClickListener {
                (parentFragment as NavHostFragment?)?.navController?.navigateUp()
            }
            // Each play button passes itself along so its own icon can be swapped while its sound
            // plays.
            val galbeZoButton = warningsBinding.playGalbeZoButton
            galbeZoButton.setOnClickListener {
                playTestSound(galbeZoButton, AlarmSounds.CLUSTER_A)
            }
            val incidentButton = warningsBinding.playIncidentButton
            incidentButton.setOnClickListener {
                playTestSound(incidentButton, AlarmSounds.CLUSTER_D)
            }

            val trafficJamButton = warningsBinding.playTrafficJamButton
            trafficJamButton.setOnClickListener {
                playTestSound(trafficJamButton, AlarmSounds.CLUSTER_F)
            }
            val emergencyVehiclesButton = warningsBinding.playEmergencyVehiclesButton
            emergencyVehiclesButton.setOnClickListener {
                playTestSound(emergencyVehiclesButton, AlarmSounds.CLUSTER_G)
            }
        }

    }

    /**
     * Shows the active icon, plays the sound on the BLE device and logs a test-sound event. view
     * must be non-null, because its context is used to get the BleDeviceManager.
     */
    fun playTestSound(view: ImageView?, sound: AlarmSounds) {
        view?.apply {
            setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_play_active))
        }
        val bleModel = BleDeviceManager.getInstance(view!!.context)
        // The callback passed to playSound puts back the inactive icon.
        bleModel.playSound(sound) {
            view?.apply {
                setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_play_inactive))
            }
        }
        // For example, SPEED_TRAP while isFmTwoConnected is true logs
        // "Talririx_two_test_sound" with sound=SPEED_TRAP and fromScreen=pairing.
        val properties = hashMapOf("sound" to sound.name, "fromScreen" to "pairing")
        // The event is logged only while the fragment has a context.
        this.context?.let {
            Analytics.logEvent(
                it,
                "Talririx_${if (bleModel.isFmTwoConnected) "two" else "one"}_test_sound",
                properties
            )
        }
    }
}
