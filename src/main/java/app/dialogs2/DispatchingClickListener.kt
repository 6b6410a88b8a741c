package app.dialogs2

import android.view.View
import app.callbacks4.MultiLambda
import app.dialogs4.ElbeNiaBuyBackgroundDialog
import app.pro.InAppPurchaseUtil
import nl.talririx.models.enums.SoundPacks
import text.Analytics

// kind selects how target is handled on click
class DispatchingClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    /**
     * kind must match the runtime type of target, or the cast throws ClassCastException on click.
     * Kind 0 runs InformationDialogContent.callback, kind 1 invokes target itself, and any other
     * value treats target as a ElbeNiaBuyBackgroundDialog.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as InformationDialogContent).getCallback().invoke()
            1 -> (target as () -> Unit).invoke()
            else -> {
                val dialog = target as ElbeNiaBuyBackgroundDialog
                dialog.context?.let { context ->
                    Analytics.logEvent(context, "elbenia_banner_shown", emptyMap())
                }
                val activity = dialog.activity
                val elbenia: SoundPacks = dialog.elbenia
                val iapIdentifier = elbenia.iapIdentifier
                // A purchase starts only when the dialog still has an activity and the sound pack
                // has an IAP identifier. Otherwise the click just logs the event when a context is
                // available.
                if (activity != null && iapIdentifier != null) {
                    InAppPurchaseUtil.purchaseByProductId(activity, iapIdentifier, MultiLambda(3, dialog, activity) as (Int) -> Unit)
                }
            }
        }
    }
}
