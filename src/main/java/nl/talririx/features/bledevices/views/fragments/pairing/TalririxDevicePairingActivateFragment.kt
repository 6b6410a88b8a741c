/*
 * Runs the screen where the user activates a device to pair it, and moves on once a device that
 * was not stored before connects. setBinding builds the view binding by hand, and onViewCreated
 * records the MAC addresses of devices already stored and sets the Bluetooth warning. onResume
 * checks permissions, starts scanning, wires the click handlers and subscribes to device and
 * adapter events. onPause undoes this by dropping those subscriptions and stopping the scan, so
 * the two must stay paired. Turning Bluetooth on goes through a system request whose answer comes
 * back in onActivityResult, which then hides the warning or resets the button's loader.
 */
package nl.talririx.features.bledevices.views.fragments.pairing

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import crashlytics.CrashlyticsLogger
import app.binding.ConfirmationDialogBinding
import app.binding.PairingFragmentBinding
import app.ui.ActionDialog
import app.base.ui.BaseViewBindingFragment
import app.notification.PermissionHelper
import nl.talririx.R
import nl.talririx.features.bledevices.models.data.BleDeviceInformation
import nl.talririx.fmcore.utils.span.SimpleColorSpan
import nl.talririx.managers.ble.BleDeviceManager
import nl.talririx.managers.bluetooth.BluetoothDevicesManager
import nl.talririx.models.eventbuses.busBluetoothAdapterStatus
import nl.talririx.models.eventbuses.busDeviceEvents
import nl.talririx.models.enums.BluetoothAdapterStatus
import nl.talririx.models.enums.ble.BleDeviceEvent
import nl.talririx.views.LoaderButton
import org.slf4j.Logger
import app.permissions.PermissionChecker
import logging2.AppLogger
import app.util.StringUtils
import app.util.navigateWithCurrentOptions
import app.util.setVisibilityState

/**
 * This Fragment shows the screen to pair with the device
 */
class TalririxDevicePairingActivateFragment : BaseViewBindingFragment<ViewBinding>() {

    /**
     * Inflates the layout with no parent and checks each required child, throwing
     * NullPointerException with the resource name of the first one missing; backButton and
     * pairingActivateTitle are only checked and are not kept in the binding.
     */
    override fun setBinding(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): ViewBinding {
        val view = layoutInflater.inflate(R.layout.fragment_talririx_device_pairing_activate, null, false)

        // Looks up a view the layout must contain and reports its ID when it is missing
        fun <T : View> findRequiredView(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        findRequiredView<ImageView>(R.id.backButton)
        val backClickArea = findRequiredView<View>(R.id.backClickArea)
        val bluetoothButton = findRequiredView<LoaderButton>(R.id.bluetoothButton)
        val bluetoothImageView = findRequiredView<ImageView>(R.id.bluetoothImageView)
        val bluetoothText = findRequiredView<TextView>(R.id.bluetoothText)
        val connectionProblemText = findRequiredView<TextView>(R.id.connectionProblemText)
        val fmOneGuideline = findRequiredView<View>(R.id.fmOneGuideline)
        val fmOneGuidelineBottom = findRequiredView<View>(R.id.fmOneGuidelineBottom)
        val fmOneImageView = findRequiredView<ImageView>(R.id.fmOneImageView)
        val fmTwoImageView = findRequiredView<ImageView>(R.id.fmTwoImageView)
        val glow = findRequiredView<ImageView>(R.id.glow)
        val glowFmOne = findRequiredView<ImageView>(R.id.glowFmOne)
        val guideline = findRequiredView<View>(R.id.guideline)
        val pairingActivateTextView = findRequiredView<TextView>(R.id.pairingActivateTextView)
        findRequiredView<TextView>(R.id.pairingActivateTitle)

        // The constructor arguments are positional, so their order must follow
        // PairingFragmentBinding's parameters; the root cast throws ClassCastException if the
        // layout root is not a ConstraintLayout.
        return PairingFragmentBinding(
            view as ConstraintLayout,
            backClickArea,
            bluetoothButton,
            bluetoothImageView,
            bluetoothText,
            connectionProblemText,
            fmOneGuideline,
            fmOneGuidelineBottom,
            fmOneImageView,
            fmTwoImageView,
            glow,
            glowFmOne,
            guideline,
            pairingActivateTextView
        )
    }

    /** All mac addresses that are known **/
    val knownMacAddresses = HashSet<String>()

    /** 
     * Create our screen and events! 
     **/
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context

        // Show the bluetooth warning when bluetooth is turned off
        setBluetoothWarningVisible(!BluetoothDevicesManager.getInstance(context).isBluetoothEnabled())

        // Remember the mac addresses of all known devices
        knownMacAddresses.addAll(BleDeviceInformation.getDeviceInfosAsList(context).map {
            // The set is filled on each view creation and is never cleared here, and being a
            // HashSet it collapses duplicate addresses; the device event subscription in onResume
            // reads it to tell new devices from stored ones.
            it.macAddress
        })
    }

    /** 
     * Setup our screen and events etc! 
     **/
    @SuppressLint("InlinedApi")
    override fun onResume() {
        super.onResume()
        // Returns without doing anything when the fragment is not attached to an activity.
        val activity = activity ?: return

        // Without Bluetooth permissions no scan starts directly on this resume: either the
        // permissions are requested again, with scanning started from the callback, or the user is
        // sent to the permission screen.
        if (!PermissionHelper.hasBluetoothPermissions(activity)) {
            if (PermissionHelper.isBluetoothPermissionPermanentlyDenied(activity)) {
                PermissionChecker.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
                ) { _, _ ->
                    // Start scanning once the permissions are granted
                    BleDeviceManager.getInstance(activity).scanAndConnectNewDevice()
                }
            } else {
                findNavController().navigateWithCurrentOptions(
                    ActionOnlyNavDirections(R.id.action_talririxDevicePairingActivateFragment_to_talririxDevicePairingPermissionFragment)
                )
            }
        } else {
            // Step 1 - ask for the background location permission, explaining it in a dialog when needed
            if (PermissionChecker.requiresPermission(activity, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                activity.let { activity ->
                    if (!PermissionChecker.hasPermission(activity, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                        // When no rationale is needed the system request is made at once;
                        // otherwise a dialog explains the need and offers the app's settings page.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                            activity.requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION), 1337)
                        } else {
                            val title = activity.getString(R.string.check_location_permission)
                            val msg: Spanned = Html.fromHtml(activity.getString(R.string.android10_background_location_permission_needed), Html.FROM_HTML_MODE_LEGACY)
                            val primaryLabel = activity.getString(R.string.alert_go_to_settings)
                            val secondaryLabel = activity.getString(R.string.action_close)

                            val actionListener = { _: ActionDialog ->
                                // Open the app's settings so the permission can be granted there
                                activity.startActivity(
                                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
                                )
                            }
                            val dialogBinding = ConfirmationDialogBinding.inflate(LayoutInflater.from(activity))
                            // The dialog is built with null arguments and then configured through
                            // its properties before show; its secondary button is only given a
                            // label here.
                            val dialog = ActionDialog(activity, null, null, buttonTitle = null, onAction = null)
                            dialog.title = title
                            dialog.htmlMessage = msg
                            dialog.stacked = false
                            dialog.primaryLabel = primaryLabel
                            dialog.secondaryLabel = secondaryLabel
                            dialog.onAction = actionListener
                            dialog.hideTitle = true
                            dialog.show()
                        }
                    }
                }
            }

            // Step 2 - start scanning for a new device and connect to it
            BleDeviceManager.getInstance(activity).scanAndConnectNewDevice()
        }

        (binding as PairingFragmentBinding?)?.run {
            // Styles the activation text with two span groups, white bold and red bold; which
            // parts of the string get each group is decided by StringUtils.createSpannable.
            val text = getString(R.string.ble_device_active_text)
            val regularText = StringUtils.createSpannable(
                text,
                listOf(
                    SimpleColorSpan(ContextCompat.getColor(activity, R.color.nightmodeWhite)),
                    StyleSpan(Typeface.BOLD)
                ),
                listOf(
                    SimpleColorSpan(ContextCompat.getColor(activity, R.color.fm_red)),
                    StyleSpan(Typeface.BOLD)
                )
            )
            pairingActivateTextView.text = regularText

            // The handlers are set again on every resume, replacing the earlier listeners rather
            // than adding to them.
            backClickArea.setOnClickListener {
                findNavController().navigateUp()
            }
            connectionProblemText.setOnClickListener {
                // Try to find and connect a device again
                BleDeviceManager.getInstance(requireContext()).scanAndConnectNewDevice()
            }
            bluetoothButton.run {
                setLoading(false)
                // The button shows its loader until onActivityResult or setBluetoothWarningVisible
                // clears it.
                setOnClickListener {
                    // Ask the user to turn bluetooth on; the answer arrives in onActivityResult
                    bluetoothButton.setLoading(true)
                    // The request code 1338 must match the one checked in onActivityResult, or the
                    // answer is never handled.
                    startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 1338)
                }
            }

            // The safe cast leaves the glow static instead of throwing when the drawable is not an
            // AnimationDrawable.
            val glowAnimatedDrawable = glow.drawable as? AnimationDrawable
            glowAnimatedDrawable?.start()

            // Starts the second glow 500 ms after the first so the two animations are staggered.
            fmOneImageView.postDelayed({
                (glowFmOne.drawable as? AnimationDrawable)?.start()
            }, 500L)
        }

        // For example, a PAIRING_NEW_DEVICE_CONNECTED event for a device whose MAC address was
        // stored when the view was created leads nowhere, while one for an unseen address opens
        // the connecting screen; with no connected device info the event is ignored.
        addSubscription(busDeviceEvents.subscribe { event ->
            // Continue to the connecting screen once a device that wasn't known before has connected
            val device = BleDeviceManager.getInstance(activity).connectedDeviceInfo ?: return@subscribe
            if (event == BleDeviceEvent.PAIRING_NEW_DEVICE_CONNECTED && !knownMacAddresses.contains(device.macAddress)) {
                findNavController().navigateWithCurrentOptions(
                    ActionOnlyNavDirections(R.id.action_talririxDevicePairingActivateFragment_to_deviceConnectingFragment)
                )
            }
        })

        // Keeps the warning in step with the adapter: OFF shows it, and any other status hides it
        // and brings back the pairing content.
        addSubscription(busBluetoothAdapterStatus.subscribe {
            setBluetoothWarningVisible(it == BluetoothAdapterStatus.OFF)
        })
    }

    override fun onPause() {
        super.onPause()
        // Drops the subscriptions added in onResume, so events no longer navigate or toggle views
        // while paused and the next resume does not subscribe twice.
        unsubscribeToAll()

        // Close scanning and connection
        context?.let { context ->
            val deviceManager = BleDeviceManager.getInstance(context)
            val logger: Logger? = AppLogger.getLogger()
            logger?.info("[FM DEVICE] stopping scan from onPause activateFragment")
            // An IllegalStateException from the crash logger is caught and written to the app log,
            // so pausing still goes on to stop the scan.
            try {
                CrashlyticsLogger.getInstance().log("[FM DEVICE] stopping scan from onPause activateFragment")
            } catch (e: IllegalStateException) {
                AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
            }
            deviceManager.stopScanning()
            // A device that is already connected stays connected; only an attempt still in
            // progress is stopped.
            if (!deviceManager.isDeviceConnected) {
                deviceManager.stopConnecting()
            }
        }
    }

    /**
     * Hides the main content and shows the warning to enable bluetooth
     * @param show Show indicates if we must show the warning settings page to enable bluetooth
     */
    fun setBluetoothWarningVisible(show: Boolean) {
        (binding as PairingFragmentBinding?)?.run {
            // With show true the text and both device images are hidden and the Bluetooth image,
            // text and button are shown; with false the reverse.
            pairingActivateTextView.setVisibilityState(!show, false)
            fmOneImageView.setVisibilityState(!show, false)
            fmTwoImageView.setVisibilityState(!show, false)
            bluetoothImageView.setVisibilityState(show, false)
            bluetoothText.setVisibilityState(show, false)
            bluetoothButton.run {
                setVisibilityState(show, false)
                // The loader is reset in both cases, so a button shown again never keeps spinning
                // from an earlier request.
                setLoading(false)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1338) { // Result of the request to turn bluetooth on
            // Result codes other than OK and CANCELED are ignored.
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // Hides the warning and resets the button's loader in one call.
                    setBluetoothWarningVisible(false)
                }
                Activity.RESULT_CANCELED -> {
                    (binding as PairingFragmentBinding?)?.run {
                        // Bluetooth stays off, so the warning remains and only the loader stops.
                        bluetoothButton.setLoading(false)
                    }
                }
            }
        }
    }
}
