/*
 * Runs one of several unrelated no-argument actions chosen by mode, and casts the target to the
 * type that mode needs. Modes 1 to 3 build or look up a value and return it: a map line layer, a
 * report's notification icon, or a report data manager. Every other mode performs a side effect
 * and returns Unit. The secondary constructor takes a fragment and a view but keeps only the view,
 * in mode 0.
 */
package achievements.ui2

import trip.achievement.AchievementManager
import alerts2.AlertManager
import android.content.Context
import android.net.Uri
import android.view.View
import app.notification.CustomTabsHelper
import app.settings.warnings.CustomTabLauncher
import app.binding.EmptyLayoutBinding
import app.map.incidents.TestMeisterViewModel as DebugTestViewModel
import dialogs.AchievementDialog
import mapoverlay.OverlayManager
import app.navigation4.AnimalItem
import nl.talririx.R
import nl.talririx.controllers.fragments.achievements.AchievementFragment
import nl.talririx.earlywarning.model.EarlyWarningNotification
import nl.talririx.earlywarning.model.EarlyWarningTypeEnum
import nl.talririx.fmcore.data.model.reports.TollReport
import org.maplibre.android.style.layers.LineLayer
import org.maplibre.android.style.layers.Property
import org.maplibre.android.style.layers.PropertyFactory
import app.dispatch3.MapOverlayManager
import report.data.ReportDataManager
import app.services.ServiceLocator

class ThunkAction(val target: Any?, val mode: Int) : () -> Any? {

    constructor(fragment: AchievementFragment, view: View) : this(view, 0)

    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                val view = target as View
                view.apply {
                    val context = view.context
                    context.let { ctx ->
                        val achievement = AchievementManager.getInstance(ctx)
                        // Only achievements that are reached and whose popup has not yet been
                        // shown are kept.
                        val flitsFighterAchievements =
                            achievement.achievements.filter { it.isAchieved(ctx) && !it.isPopUpShown(ctx) }

                        // One dialog opens per match, so three pending achievements give three
                        // dialogs.
                        for (needToShow in flitsFighterAchievements) {
                            AchievementDialog(ctx, needToShow).show()
                        }
                    }
                }
            }

            1 -> {
                return (target as MapOverlayManager).run {
                    // The layer takes the manager's source, source layer, colour, opacity, width
                    // and round caps. It is returned to the caller and is not added to a map here.
                    LineLayer(sourceId, sourceLayer).withProperties(
                        PropertyFactory.lineColor(lineColor),
                        PropertyFactory.lineOpacity(lineOpacity),
                        PropertyFactory.lineCap(Property.LINE_CAP_ROUND),
                        lineWidth
                    )
                }
            }
            2 -> return (target as TollReport).notificationIcon
            3 -> {
                // Looks up the data manager from the overlay manager's application context.
                return ReportDataManager.getInstance((target as OverlayManager).appContext)
            }

            4 -> {
                val v = target as EmptyLayoutBinding
                v.rootView.apply {
                    // With the pivot at the bottom-left corner, the view scales back to full size
                    // from that corner over 100 ms.
                    pivotY = measuredHeight.toFloat()
                    pivotX = 0f
                    animate().scaleY(1f).scaleX(1f).setDuration(100).start()
                }
            }
            5 -> {
                // Shows a test ambulance warning
                val viewModel = target as DebugTestViewModel
                // The app settings are read before the notification is shown.
                ServiceLocator.getAppSettings()
                // The warning uses fixed coordinates, the AMBULANCE type and a TEST title, and is
                // shown with the application context.
                AlertManager.showEarlyWarningNotification(
                    viewModel.application.applicationContext, EarlyWarningNotification().apply {
                        latitude = 51.84733
                        longitude = 5.114750
                        type = EarlyWarningTypeEnum.AMBULANCE
                        title = "TEST Ambulance"
                    },true
                )
            }
            // Calls the target function with the single AnimalItem instance.
            6 -> {
                (target as (AnimalItem) -> Unit).invoke(AnimalItem.INSTANCE)
            }
            // Runs the target function and drops its result, so this mode returns Unit.
            7 -> (target as Function0<*>).invoke()
            else -> {
                // Any other mode reads the traffic cams FAQ URL from resources and hands it to the
                // custom tab helper, together with a CustomTabLauncher for the same URI.
                val context = target as Context
                val url = context.getString(R.string.url_traffic_cams_faq)
                val uri = Uri.parse(url)
                CustomTabsHelper.launchOrFallback(
                    context, uri, CustomTabLauncher(
                        context,
                        uri,
                        0
                    ),
                    null
                )
            }
        }
        return Unit
    }
}
