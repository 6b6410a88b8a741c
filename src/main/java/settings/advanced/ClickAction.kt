/*
 * Wraps three click behaviours in one no-argument function, picked by the arity given at
 * construction: 0 starts the Intent held in callback, 1 plays a test incident sound and shows a
 * banner if that fails, and any other value clears a preference flag and opens the TalveRa screen.
 * The callback's runtime type must match the arity, or its cast throws.
 */
package settings.advanced

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.State
import app.ble.warnings.WarningsViewModel
import app.ble.warnings.WarningType
import app.dash.DashViewModel
import app.notification.PreferenceKeys
import app.talvera.TalveRaRouter
import app.ui.components.Banner
import nl.talririx.R

class ClickAction(
    private val arity: Int,
    private val context: Context,
    private val callback: Any?,
) : () -> Unit {

    constructor(viewModel: WarningsViewModel, context: Context) : this(1, context, viewModel)

    override fun invoke() {
        when (arity) {
            0 -> context.startActivity(callback as Intent, null)
            1 -> {
                val soundResult = (callback as WarningsViewModel).testSound(WarningType.INCIDENT)
                // The cant_play_sound banner appears only when testSound returns false.
                if (!soundResult) {
                    Banner.getInstance(context).show(
                        Banner.Message(
                            context.getString(R.string.cant_play_sound)
                        )
                    )
                }
            }
            else -> {
                PreferenceKeys.talveRaNew.putBoolean2(context, false)

                // Trip-history devices and all other devices each get their own route argument to
                // createTalveRaIntent.
                if ((callback as State<DashViewModel.DashState>).value.dashIsTripHistoryDevice) {
                    context.startActivity(TalveRaRouter.createTalveRaIntent(context, ""))
                } else {
                    context.startActivity(TalveRaRouter.createTalveRaIntent(context, "settings"))
                }
            }
        }
    }
}
