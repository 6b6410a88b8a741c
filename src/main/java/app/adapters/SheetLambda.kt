/*
 * Runs one of several handlers for a two-argument callback, chosen by the integer kind given at
 * construction. Kind 0 builds and shows a bottom-sheet country picker for a text input. Kind 1
 * dismisses a Bluetooth dialog view model once the action is confirmed. Any other kind forwards an
 * alert type to a three-argument function. Every branch returns Unit.
 */
package app.adapters

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import app.callbacks.DialogCallback
import app.callbacks6.CountrySelectView
import app.dialogs5.BluetoothDialogViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import nl.talririx.R
import nl.talririx.fmcore.models.enums.AlertSignalTypes
import nl.talririx.models.enums.SignalScreens
import nl.talririx.views.nightmode.NightmodeFMTextInput

/**
 * Two-argument callback; [kind] selects which handler runs against [target].
 */
class SheetLambda(@JvmField val target: Any?, @JvmField val kind: Int) : Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val target = this.target
        return when (kind) {
            0 -> {
                val activity = p1 as Activity
                val countries = p2 as List<Int>
                val dialog = BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme)
                // ColorDrawable(0) is fully transparent, so only the content view's own background
                // shows behind the sheet.
                dialog.window?.setBackgroundDrawable(ColorDrawable(0))
                val context = dialog.context
                val input = target as NightmodeFMTextInput
                // The callback gets both the input and the dialog, and the picker starts from the
                // input's current country code.
                val callback = DialogCallback(2, input, dialog)
                val countryId = input.countryCode
                dialog.setContentView(CountrySelectView(context, callback, countries, countryId))
                dialog.window?.setBackgroundDrawable(ColorDrawable(0))
                // Cancelling the sheet is reported back to the input through InputCancelListener.
                dialog.setOnCancelListener(InputCancelListener(input))
                val behavior = dialog.behavior
                // The sheet opens fully expanded, and with skipCollapsed set, dragging it down
                // hides it rather than stopping at a collapsed height.
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                behavior.isHideable = true
                behavior.isFitToContents = true
                behavior.skipCollapsed = true
                dialog.show()
                Unit
            }
            1 -> {
                p1 as String
                val confirmed = p2 as Boolean
                if (confirmed) {
                    (target as BluetoothDialogViewModel).dismiss()
                }
                Unit
            }
            else -> {
                p1 as Boolean
                val types = p2 as AlertSignalTypes
                (target as Function3<Any?, Any?, Any?, Any?>).invoke(SignalScreens.INCIDENTS, false, types)
                Unit
            }
        }
    }
}
