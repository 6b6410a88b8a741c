/*
 * Builds and shows a centred "pro expired" popup from two string resources. It only does this when
 * given true, and afterwards resets the view model's flag. The popup gets its title, its message
 * and two button listeners, and dismissing the wrapping dialog goes to BottomSheetDismissListener.
 */
package app.main.ui

import android.content.pm.ActivityInfo
import android.text.SpannableString
import app.binding.GradientButtonBinding
import app.dialog.CustomViewDialog
import app.dialog.DialogPosition
import app.popup.PopupButtonListener
import app.popup.PopupDialog
import app.report.sheet.MiscActionLambda
import app.util.dpToPxInt
import nl.talririx.fmx.activities.main.MainActivity

/**
 * Shows the "pro expired" dialog when the incoming value is `true`, then resets
 * the view model's flag.
 */
class ProExpiredDialog(
    private val activity: MainActivity,
    private val titleRes: Int,
    private val messageRes: Int
) {

    fun show(isProExpired: Boolean?) {
        // Both null and false return here, so nothing is shown and the flag is left as it is.
        if (isProExpired != true) return
        val title = activity.getString(titleRes)
        val text = activity.getString(messageRes)
        val textSpan = SpannableString.valueOf(text)

        val popup = PopupDialog(activity).apply {
            val buttonBinding = binding
            dismissAction = MiscActionLambda(this, 2)
            this.curOwner = activity
            // Portrait orientation is requested on the activity while the popup is being built,
            // before it is shown.
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            buttonBinding as GradientButtonBinding
            buttonBinding.subtitleText.text = title
            buttonBinding.titleText.text = textSpan
            buttonBinding.gradientButton.setOnClickListener(PopupButtonListener(this, 1))
            buttonBinding.actionButton.setOnClickListener(PopupButtonListener(this, 0))
            addView(buttonBinding.root)
        }
        // The popup is wrapped in a CustomViewDialog placed at the centre with a 16 dp value,
        // converted to pixels, and the dismiss listener is attached before show.
        CustomViewDialog(activity, popup, DialogPosition.CENTER, dpToPxInt(16)).apply {
            setOnDismissListener(BottomSheetDismissListener(activity))
            show()
        }
        // Setting the flag to false afterwards means the stored value no longer asks for the
        // dialog.
        activity.mainViewModel.proExpiredFlow.value = false
    }
}
