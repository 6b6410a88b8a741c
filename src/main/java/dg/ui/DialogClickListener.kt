/*
 * Handles two click targets selected by kind. Kind 0 saves the typed e-mail from EmailInputDialog
 * and closes it. Any other kind gates Pro device pairing: it first checks the BLE connection, then
 * the signed-in user, and only then starts the serial-number coroutine.
 */
package dg.ui

import android.view.View
import android.widget.LinearLayout

import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding

import app.account.AccountManager

import app.binding.EditTextFormBinding
import app.binding.ListItemActionBinding

import app.dialogs.CarProfileEvent

import app.di.DispatchingFunction

import app.notification.PreferenceKeys

import nl.talririx.R
import nl.talririx.features.bledevices.views.fragments.pairing.TalririxDevicePairingProDeviceFragment
import nl.talririx.fmcore.views.nightmode.NightmodeImageView
import nl.talririx.managers.ble.BleDeviceManager

import app.ble.pairing.ProDeviceToErrorDirections
import app.ble.pairing.WaitForSerialNumberAndContinueCoroutine
import kotlinx.coroutines.Dispatchers
import app.coroutines.CoroutineLauncher

import app.util.dpToPxInt
import app.util.navigateWithCurrentOptions

/**
 * The listener parameter must be an EmailInputDialog for kind 0 and a
 * TalririxDevicePairingProDeviceFragment otherwise. The binding must be the matching
 * EditTextFormBinding or ListItemActionBinding.
 */
class DialogClickListener(
    @JvmField val listener: View.OnCreateContextMenuListener,
    @JvmField val binding: ViewBinding,
    @JvmField val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val dialog = listener as EmailInputDialog
                // A null text field is stored as an empty string.
                PreferenceKeys.fmDiagnosisEmail.putString2(dialog.context, (binding as EditTextFormBinding).emailEditText.text?.toString() ?: "")
                // The close callback runs before dismiss, while the dialog is still showing.
                dialog.closeCallback?.invoke()
                dialog.dismiss()
            }

            else -> {
                val fragment = listener as TalririxDevicePairingProDeviceFragment
                // Without a connection the user goes straight to the error screen with
                // "DISCONNECTED", and no other step runs.
                if (!BleDeviceManager.getInstance(fragment.viewModel.application).isFmTwoConnected) {
                    fragment.findNavController().navigateWithCurrentOptions(ProDeviceToErrorDirections("DISCONNECTED"))
                } else {
                    if (AccountManager.getInstance(fragment.viewModel.application).user != null) {
                        (binding as ListItemActionBinding).actionButton.startLoadingAnimation()
                        val context = v.context
                        val block = WaitForSerialNumberAndContinueCoroutine(fragment, context)
                        Dispatchers.Default
                        CoroutineLauncher.launch(Dispatchers.Main, block)
                    } else {
                        // Without a signed-in user, this shows a dialog asking the user to sign in
                        // instead of continuing the pairing.
                        val context = v.context
                        val imageView = NightmodeImageView(context).apply {
                            this.setDayDrawable(R.drawable.ic_profile_portrait_black)
                            this.setNightDrawable(R.drawable.ic_profile_portrait_white)
                            // The image is 80 dp square, which is 160 px at density 2.0.
                            this.layoutParams = LinearLayout.LayoutParams(80.dpToPxInt(), 80.dpToPxInt())
                        }
                        val builder = CarProfileEvent.Builder(context)
                        builder.setImage(imageView, 32)
                        builder.setTitle(R.string.profile_needed)
                        builder.setMessage(R.string.profile_needed_to_use_fm_two)
                        // The sign-in button delegates to DispatchingFunction built with this
                        // context and 9.
                        builder.setPrimaryButton(R.string.sign_in, onClick = DispatchingFunction(context, 9)::invoke)
                        builder.setSecondaryButton(R.string.action_close)
                        builder.show()
                    }
                }
            }
        }
    }
}
