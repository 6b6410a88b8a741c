/*
 * Bundles several unrelated one-argument callbacks into one function type and picks the action by
 * the integer kind fixed at construction. Each branch casts target to the type that kind expects
 * and, where it is used, casts p1 to the callback argument; a mismatch throws ClassCastException
 * only when the callback is invoked. The branches share no state with each other: they touch the
 * car service's location, night mode, the alert and username view models, a download dialog with
 * its stored preferences, navigation options, rating alerts and a device connection. Kind 3 alone
 * has multi-step logic: it persists the download result before swapping dialogs.
 */
package app.car.callbacks

import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import androidx.preference.PreferenceManager
import app.binding.CardProgressBinding
import app.car.screens.CarMapScreen
import app.coroutines.CoroutineLauncher
import app.dialogs4.DownloadElbeNiaDialog
import app.dialogs4.ElbeNiaDownloadCompletedDialog
import app.dialogs5.EditUsernameViewModel
import app.notification.PreferenceKeys
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import nl.talririx.R
import nl.talririx.features.bledevices.models.data.two.TalririxTwo
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.models.enums.SoundPacks
import nl.talririx.services.car.BaseCarAppService
import nl.talririx.services.car.util.CarNotificationUtil
import nl.talririx.services.car.util.showAlertForRatingBaseReport
import nl.talririx.views.nightmode.NightmodeButton
import settings.alerts.AlertsViewModel
import app.features.shared.Activate4411ViewModel
import kotlinx.coroutines.Dispatchers

class ActionLambda(private val target: Any?, private val kind: Int) : (Any?) -> Any? {

    /**
     * Most branches end in Unit; kind 4 returns what popUpTo returns and kind 6 returns what
     * onConnectionFailed returns. Any kind other than 0 to 7 falls to the else branch.
     */
    override fun invoke(p1: Any?) = when (kind) {
        0 -> {
            val service = target as BaseCarAppService
            val location = p1 as Location
            // The fix is stored before the coroutine starts, so readers of lastLocation see it at
            // once. The coroutine works on the local copy, so a newer fix cannot change this
            // calculation.
            service.lastLocation = location
            CoroutineLauncher.launch(Dispatchers.Default) {
                CarNotificationUtil.calculateDistanceTowardsReport(service.myCarContext, location)
            }
            Unit
        }

        1 -> {
            val it = p1 as Boolean
            (target as NightmodeButton).applyNightmode(it)
            Unit
        }

        2 -> {
            val viewModel = target as AlertsViewModel
            viewModel.refresh()
            // The alerts are refreshed before the dialog flag is cleared.
            viewModel.showAlertDialog.value = false
        }

        3 -> {
            val ok = p1 as Boolean
            val dialog = target as DownloadElbeNiaDialog
            if (ok) {
                val now = System.currentTimeMillis()
                // Two successes reported in the same millisecond write the timestamp map only
                // once.
                if (dialog.lastUpdateTime != now) {
                    dialog.lastUpdateTime = now
                    dialog.context?.let { ctx ->
                        with(PreferenceKeys.elbeNiaLastCheckedIfModified) {
                            // A missing key yields the serialized default, and a JSON null yields
                            // an empty map.
                            val currentString = PreferenceManager.getDefaultSharedPreferences(ctx)
                                .getString(key, Gson().toJson(defaultValue))
                            val current = Gson().fromJson<HashMap<String, Long>>(
                                currentString,
                                TypeToken.getParameterized(
                                    HashMap::class.java,
                                    String::class.java,
                                    Long::class.javaObjectType
                                ).type
                            ) ?: HashMap<String, Long>()
                            // The entry is keyed by the dialog's modified-since key. For example,
                            // {a=100} with key b becomes {a=100, b=current millis}, and an
                            // existing b is overwritten.
                            current[dialog.getModifiedSinceKey()] = System.currentTimeMillis()
                            // The preference is rewritten only when the serialized map differs
                            // from the stored string.
                            if (PreferenceManager.getDefaultSharedPreferences(ctx)
                                    .getString(key, Gson().toJson(defaultValue)) != Gson().toJson(current)
                            ) {
                                putString(ctx, Gson().toJson(current))
                            }
                        }
                    }
                }
                dialog.context?.let { ctx ->
                    with(PreferenceKeys.soundPacksAvailable) {
                        val currentString = PreferenceManager.getDefaultSharedPreferences(ctx)
                            .getString(key, Gson().toJson(defaultValue))
                        // Unreadable stored JSON gives an empty list, so the stored list then
                        // holds only this elbenia.
                        val current = try {
                            Gson().fromJson<ArrayList<SoundPacks>>(
                                currentString,
                                TypeToken.getParameterized(
                                    ArrayList::class.java,
                                    SoundPacks::class.java
                                ).type
                            ) ?: ArrayList()
                        } catch (e: Exception) {
                            ArrayList()
                        }
                        // The contains check keeps the same elbenia from being listed twice.
                        if (!current.contains(dialog.elbenia)) current.add(dialog.elbenia)
                        if (PreferenceManager.getDefaultSharedPreferences(ctx)
                                .getString(key, Gson().toJson(defaultValue)) != Gson().toJson(current)
                        ) {
                            putString(
                                ctx, Gson().toJson(
                                    current
                                )
                            )
                        }
                    }
                }
                // The result is reported only after both preference updates.
                dialog.handleDownloadResult(dialog.elbenia, true)
                val fm = dialog.activity?.supportFragmentManager
                // Without an attached activity, no completion dialog is shown and this dialog
                // stays open.
                if (fm != null) {
                    val w = ElbeNiaDownloadCompletedDialog()
                    val args = Bundle()
                    args.putSerializable("ARGS_ELBENIA", dialog.elbenia)
                    args.putSerializable("ARGS_RESET_ORIENTATION", true)
                    w.arguments = args
                    w.show(fm, "ElbeNiaDownloadBackgroundCompletedWhatsnew")
                    dialog.dismissAllowingStateLoss()
                }
            } else {
                // Each failure counts up. Starting from 0, the third failure reports failure and
                // dismisses the dialog. The retry text below is still set afterwards, and
                // binding!! throws if the binding is null.
                dialog.downloadState++
                if (dialog.downloadState >= 3) {
                    dialog.handleDownloadResult(dialog.elbenia, false)
                    dialog.dismissAllowingStateLoss()
                }
                with(dialog.binding!! as CardProgressBinding) {
                    titleText.text = dialog.getString(R.string.common_try_again)
                    firstText.visibility = View.VISIBLE
                    progressBar.visibility = View.GONE
                }
            }
            Unit
        }

        // Pops back to the graph's start destination and removes it too, since inclusive is true.
        4 -> (p1 as NavOptionsBuilder).popUpTo(
            (this.target as NavHostController).graph.startDestinationId,
            { inclusive = true })

        5 -> {
            val baseReport = p1 as BaseReport
            // With the ratings flag off, nothing is shown.
            if (FeatureFlags.enableRatings) (target as CarMapScreen).carContext.apply {
                showAlertForRatingBaseReport(this, baseReport)
            }
            Unit
        }

        6 -> (target as TalririxTwo).onConnectionFailed(p1 as Throwable)

        7 -> {
            (target as EditUsernameViewModel).submitUsername(true)
            Unit
        }

        else -> {
            (target as Activate4411ViewModel).termsAcceptedFlow.value = p1 as Boolean
        }
    }
}
