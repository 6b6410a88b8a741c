/*
 * Zero-argument function object that performs one of several unrelated actions, chosen by mode. It
 * casts overlay to the type that action needs, so passing the wrong type for a mode fails with a
 * ClassCastException. Modes 0, 2 and 6 return a built object (a LineLayer, a ConfigApi and a
 * RouteReportOverlayManager). Every other mode returns Unit after its side effect.
 */
package app.dispatch3

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.compose.ui.graphics.Color
import app.theme.mediumArrangement
import app.dialogs.CarProfileEvent
import nl.talririx.databinding.ActivityHudBinding as HudBindingHolder
import app.callbacks4.RouteReportOverlayManager
import app.config.ConfigLaunchTask
import app.debug.DebugChecks
import app.devenv.DevEnvironment
import app.interceptor.ResponseBodyCopyInterceptor
import app.map2.MapFragment
import app.network.CarSessionHolder
import app.notification.CustomTabsHelper
import app.report.IncidentReporter
import app.ui.ColorTarget
import app.ui.applyColor
import configapi.ConfigApi
import kotlin.jvm.internal.Ref
import nl.talririx.R
import nl.talririx.controllers.fragments.report.ReportMaxSpeedFragment
import nl.talririx.fmcore.data.model.reports.IncidentType
import org.maplibre.android.style.expressions.Expression
import org.maplibre.android.style.layers.LineLayer
import org.maplibre.android.style.layers.PropertyFactory
import retrofit2.Retrofit

internal class ReportSwitchTask(
    private val overlay: Any?,
    private val mode: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (mode) {
            // Builds the alternate line layer, with layer and source ids derived from layerPrefix.
            // Width interpolates linearly from 2 at zoom 10 to 4 at zoom 18, so zoom 14 gives 3.
            // Outside that range the width stays at the end values.
            0 -> {
                val layer = overlay as BaseReportMapOverlay<*>
                LineLayer("${layer.layerPrefix}-line-layer-alt", "${layer.layerPrefix}-line-source-alt")
                    .withProperties(
                        PropertyFactory.lineWidth(
                            Expression.interpolate(
                                Expression.linear(),
                                Expression.zoom(),
                                Expression.stop(10, 2.0f),
                                Expression.stop(18, 4.0f)
                            )
                        ),
                        PropertyFactory.lineCap("round"),
                        PropertyFactory.lineColor(layer.getAltLineColor()),
                        PropertyFactory.lineOpacity(1.0f)
                    )
            }

            1 -> {
                // The ref holds a CarProfileEvent or null. A null element skips the dismiss.
                val ref = overlay as Ref.ObjectRef<*>
                (ref.element as CarProfileEvent?)?.dismiss()
                Unit
            }

            2 -> {
                val context = (overlay as ConfigLaunchTask).context
                // The ConfigApi uses Gson conversion and a copy of the shared HTTP client with one
                // interceptor added, leaving the shared client unchanged.
                val client = Retrofit.Builder().apply {
                    addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                    client(
                        CarSessionHolder.httpClient
                            .newBuilder()
                            .addInterceptor(ResponseBodyCopyInterceptor())
                            .build()
                    )
                    // This hook runs before the base URL is set. The URL is chosen between the dev
                    // and normal config strings according to DevEnvironment for this context.
                    DebugChecks.beforeConfigUrl()
                    baseUrl(
                        if (DevEnvironment.isEnabled(context))
                            context.getString(R.string.url_config_dev)
                        else
                            context.getString(R.string.url_config)
                    )
                }.build().create(ConfigApi::class.java)
                client
            }

            3 -> {
                val maxSpeedFragment = overlay as ReportMaxSpeedFragment
                maxSpeedFragment.onConfirm()
                Unit
            }

            4 -> {
                val reporter = overlay as IncidentReporter
                reporter.reportIncident(incidentType = IncidentType.BUMPY_ROAD)
                Unit
            }

            5 -> {
                val uri = Uri.parse("https://openmaptiles.org")
                // Here overlay must be a Context. Null is passed as the second argument.
                CustomTabsHelper.openCustomTab(overlay as Context, null, uri)
                Unit
            }

            6 -> {
                val mapFragment = overlay as MapFragment
                val context = mapFragment.requireContext()
                // The manager is created with the fragment's context. requireContext throws if the
                // fragment is not attached.
                RouteReportOverlayManager(context)
            }

            7 -> {
                (overlay as Function0<*>).invoke()
                Unit
            }

            8 -> {
                val holder = overlay as HudBindingHolder
                // Shows the content layout and hides the placeholder.
                holder.contentLayout.root.visibility = View.VISIBLE
                holder.placeholderLayout.root.visibility = View.GONE
                Unit
            }

            else -> {
                // Any mode outside 0 to 8, including negative values, lands here and needs a
                // ColorTarget.
                applyColor(overlay as ColorTarget, Color.Transparent)
                Unit
            }
        }
    }

}
