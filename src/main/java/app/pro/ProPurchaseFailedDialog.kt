/*
 * Shows the failed-purchase dialog and decides whether purchase dialogs may appear, with one
 * shared FeatureAccessChecker behind that decision.
 */
package app.pro

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import app.dialogs.CarProfileEvent
import app.util.dpToPxInt
import app.notification.PreferenceKeys
import app.featureflags.FeatureAccessChecker
import nl.talririx.R
import nl.talririx.fmcore.data.model.NightmodeColor

object ProPurchaseFailedDialog {

    @JvmField
    val connectivityChecker: FeatureAccessChecker = FeatureAccessChecker()

    /**
     * True when access is not granted, or when ShowAdsSetting is on. With access granted and the
     * setting off, this returns false.
     */
    @JvmStatic
    fun canShowPurchaseDialog(context: Context) =
        !connectivityChecker.isAccessGranted(context) ||
            PreferenceKeys.ShowAdsSetting.getBoolean(context)


    @JvmStatic
    fun showPurchaseFailedDialog(context: Context) {
        // The icon is a 60 dp square, converted to pixels for the current density.
        val image = ImageView(context).apply {
            setImageResource(R.drawable.icon_request_failed_error)
            layoutParams = LinearLayout.LayoutParams(
                60.dpToPxInt,
                60.dpToPxInt
            )
        }

        CarProfileEvent.Builder(context).apply {
            setTitle(R.string.purchase_failed)
            setImage(image, 30, 12)
            // Lets the user close the dialog without pressing its button.
            dismissible = true
            setDescription(R.string.purchase_failed_description)
            setButton(R.string.action_close)
            colors = NightmodeColor(R.color.fm_pro_purple_dialog_background, R.color.fm_pro_purple_dialog_background)
            // Called last, so every setting above is in place before the dialog appears.
            show()
        }
    }


}
