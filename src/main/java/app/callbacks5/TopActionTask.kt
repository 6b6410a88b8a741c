/*
 * Runs one of several action handlers, chosen by kind, through two untyped slots, target and
 * owner, whose expected types change from branch to branch. Depending on kind, it clears and
 * deletes a selected license plate, stops parking and calls a follow-up callback, renders a
 * speed-check drawable as a bitmap, or saves a vibration setting. Other kinds open either the
 * pricing screen or the history screen depending on pro state, or step back in both the menu and
 * the navigation. Callers must fill target and owner with the types that the chosen kind casts
 * them to.
 */
package app.callbacks5

import android.content.Context
import android.content.Intent
import androidx.car.app.CarContext
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import app.menu.IconData
import app.menu.MenuViewModel
import app.features.shared.LicensePlate4411ViewModel
import app.parking3.ParkingLogUtils
import app.util.getWrappedContext
import alranex.IconSize
import kotlinx.coroutines.launch
import nl.talririx.R
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.features.pribetra.views.activities.PribeTraActivity
import nl.talririx.fmx.activities.pro.ProPricingActivity
import prefs.VolumeVibrateMode
import settings.sound.SoundViewModel
import text.Analytics

class TopActionTask(
    val kind: Int,
    val target: Any?,
    val owner: Any?,
) : Function0<Any?> {

    /**
     * Builds a kind 1 task; its parameters come in a different order from the primary constructor,
     * but the state still lands in target and the callback in owner.
     */
    constructor(owner: Function0<*>, target: MutableState<*>) : this(1, target, owner)

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val state = target as MutableState<LicensePlate4411ViewModel.LicensePlate4411Item?>
                val plate =
                    state.value
                // The plate is deleted only when one is selected, but the selection is cleared in
                // both cases.
                if (plate !=
                    null
                ) {
                    (owner as LicensePlate4411ViewModel).deleteLicensePlate(plate)
                }
                state.value =
                    null
                Unit
            }

            1 -> {
                // Logs the press before the state change and before the callback runs.
                ParkingLogUtils.logParkingButtonPressed("🛑 Stop parking from top content 🛑")
                val value = target as MutableState<Boolean>
                // The flag is set before owner runs, so the callback already sees it as true.
                value.value = true
                (owner as Function0<Any?>).invoke()
                Unit
            }

            2 -> {
                val d =
                    ContextCompat.getDrawable(target as CarContext, R.drawable.ic_avg_speedcheck)
                // getDrawable yields null when the resource cannot be loaded, and in that case the
                // branch returns null instead of a bitmap.
                if (d != null) {
                    val t = owner as IconSize
                    // Renders a square bitmap, with width and height both taken from
                    // IconSize.size.
                    d.toBitmap(t.size, t.size)
                } else {
                    null
                }
            }

            3 -> {
                val view = target as SoundViewModel
                val state =
                    owner as Context
                // The label is resolved through the wrapped context and saved as text, not as the
                // enum value itself.
                val text = state
                    .getWrappedContext()
                    .getString(VolumeVibrateMode.NEVER.text)
                // The save runs in the view model's scope, so invoke returns Unit before the save
                // completes.
                view.viewModelScope.launch {
                    view.saveVibrationStrength(text)
                }
                Unit
            }

            4 -> {
                val state = owner as State<IconData>
                val isPro = state.value.isProActive()
                val context = target as Context
                // Users with neither an active pro nor an active trial are sent to pricing; either
                // active state opens the history screen.
                if (!isPro && !state.value.isTrialActive()) {
                    Analytics.logEventWithPair(
                        context,
                        "pro_purchase_opened",
                        Pair("source", "solvotix"),
                    )
                    Intent(context, ProPricingActivity::class.java)
                        .apply {
                            putExtra("proType", "pro_plus")
                            context.startActivity(this)
                        }
                } else {
                    // Two events are logged before the activity starts: one with a single string
                    // parameter and one with no parameters.
                    Analytics.logEventWithParam(
                        context,
                        "pro_home_tap",
                        StringParam(
                            "item",
                            "speed_trap_history",
                        ),
                    )
                    Analytics.logEventWithParams(
                        context,
                        "pro_speed_trap_history_opened",
                        emptyMap<String?, Any?>(),
                    )
                    Intent(context, PribeTraActivity::class.java)
                        .apply { context.startActivity(this) }
                }
                Unit
            }

            else -> {
                (target as MenuViewModel).goBack()
                (owner as NavHostController).popBackStack()
                // The menu view model steps back first, then the navigation controller pops; the
                // Boolean that popBackStack returns is discarded.
                Unit
            }
        }
    }
}
