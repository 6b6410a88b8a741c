package dialogs

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ConstraintRootBinding
import app.binding.ProgressButtonBinding
import app.dialogs6.BatteryWarningDialog
import nl.talririx.R

/** The low-battery warning of a connected device: the battery warning dialog on its own layout. */
typealias BatteryLowDialog = BatteryWarningDialog

/** Builds the battery warning dialog on the dialog_batterylow layout. */
fun BatteryLowDialog(context: Context): BatteryLowDialog {
    val view = LayoutInflater.from(context).inflate(R.layout.dialog_batterylow, null, false)
    val binding = ProgressButtonBinding(
        view,
        view.findViewById(R.id.batteryLowDialogText),
        view.findViewById(R.id.batteryLowImageView),
        view.findViewById(R.id.finishButton),
        ConstraintRootBinding(view.findViewById<ConstraintLayout>(R.id.fmTwoDisplayInclude)),
        view.findViewById(R.id.linkTextView),
    )
    return BatteryWarningDialog(context, binding)
}
