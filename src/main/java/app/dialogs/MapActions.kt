/*
 * Runs one of eleven actions selected by the id given at construction, through a single
 * parameterless function object. Each invoke casts target to the type its id expects, so a target
 * of another type throws ClassCastException. Some branches only act (resize the banner's button
 * container, clear a state flag, show a toast, close a panel, finish an activity, start a test)
 * and return Unit. Others build and return a value: a Converted result, a dimension, or a MapLibre
 * line or symbol layer. Any id outside 0–10 falls to the last branch, which expects a PinOverlay.
 */
package app.dialogs

import android.content.Context
import android.content.res.Resources
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import app.controls.PanelController
import app.conversion.Converted
import app.conversion.Converter
import app.dispatch3.AlertedReportsMapController as LineOverlay
import app.map.incidents.TestMeisterViewModel
import overlay.PinOverlay
import app.navigation4.SettingsDestination.DisplaysDestination.NightModeDestination
import app.source.SourceHolder
import app.util.dpToPxInt
import com.google.android.gms.maps.model.LatLng
import nl.talririx.R
import nl.talririx.fmcore.data.enums.CustomViewWidth
import nl.talririx.fmcore.managers.test.TestManager
import nl.talririx.fmx.activities.menu.about.AboutActivity
import org.maplibre.android.style.layers.LineLayer
import org.maplibre.android.style.layers.PropertyFactory
import org.maplibre.android.style.layers.SymbolLayer

class MapActions(
    val target: Any?,
    val id: Int,
) : () -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any =
        when (id) {
            0 -> {
                val dialog = target as ProBannerComposables
                val buttonContainer = dialog.binding.buttonContainer
                val params = buttonContainer.layoutParams as LinearLayout.LayoutParams
                // The sheet's top offset is a dp value, converted to pixels before it becomes the
                // container's top margin.
                params.topMargin = dialog.sheetState.topOffset.dpToPxInt()

                // Update container width based on state
                params.width =
                    when (dialog.sheetState.customWidth) {
                        CustomViewWidth.WRAP_CUSTOM_VIEW -> ViewGroup.LayoutParams.WRAP_CONTENT
                        // The two widths are compared directly. For example, a 900 px footer and a
                        // 600 px button give a width of 600. A 500 px footer gives MATCH_PARENT.
                        // Before layout, both widths are 0, which also gives MATCH_PARENT.
                        CustomViewWidth.MATCH_BUTTON_WIDTH -> {
                            // Limit to the button width when the footer is wider
                            if (dialog.binding.footerLayout.width > dialog.binding.subscribeButton.width) {
                                dialog.binding.subscribeButton.width
                            } else {
                                ViewGroup.LayoutParams.MATCH_PARENT
                            }
                        }

                        CustomViewWidth.MATCH_DIALOG -> ViewGroup.LayoutParams.MATCH_PARENT
                    }

                // Assigning the params back to the container is what makes the view pick up the
                // margin and width changes.
                buttonContainer.layoutParams = params

                // Handle night content padding
                val sheetState = dialog.sheetState
                // Padding is cleared only while the sheet is neither hidden nor compact. In either
                // of those states the existing padding is left unchanged.
                if (!sheetState.isHidden && !sheetState.isCompact) {
                    dialog.binding.nightContentLayout.setPadding(0, 0, 0, 0)
                }
                // Action-only branches return Unit because invoke must return a non-null Any.
                Unit
            }

            1 -> {
                (target as MutableState<Boolean>).value = false
                Unit
            }

            // The converter's output for the holder's source is wrapped in Converted and returned
            // to the caller.
            2 -> Converted(Converter.convert((target as SourceHolder).source))

            3 -> {
                (target as (Any?) -> Any?).invoke(NightModeDestination.INSTANCE)
                Unit
            }

            4 -> {
                val overlay = target as LineOverlay
                // Both the layer id and the source id are derived from the overlay's prefix, so
                // each prefix gets its own layer and source pair. The layer is returned, not added
                // to a map style here.
                LineLayer("${overlay.layerPrefix}-wdw-line-layer", "${overlay.layerPrefix}-wdw-line-source")
                    .withProperties(
                        PropertyFactory.lineWidth(12.0f),
                        PropertyFactory.lineCap("round"),
                        PropertyFactory.lineColor(ContextCompat.getColor(overlay.context, R.color.fm_red_light)),
                        PropertyFactory.lineOpacity(1.0f),
                    )
            }

            5 -> {
                Toast.makeText(target as Context, "Create profile", Toast.LENGTH_SHORT).show()
                Unit
            }

            // Returns the dimension as a float in pixels for the current display metrics.
            6 -> (target as Resources).getDimension(R.dimen.header_height_expanded)

            7 -> {
                (target as PanelController).close()
                Unit
            }

            8 -> {
                val viewModel = target as TestMeisterViewModel
                val from = LatLng(52.252479, 4.969724)
                val to = LatLng(52.365309, 4.892844)
                val applicationContext = viewModel.context.applicationContext
                // The coordinates go in the order from latitude, from longitude, to latitude, to
                // longitude. The application context is passed instead of the view model's own
                // context.
                TestManager.environmentTest(applicationContext, from.latitude, from.longitude, to.latitude, to.longitude)
                Unit
            }

            9 -> {
                (target as AboutActivity).finish()
                Unit
            }

            10 -> {
                (target as Function0<*>).invoke()
                Unit
            }

            else -> {
                val overlay = target as PinOverlay
                // The "{image}" token takes each feature's icon name from its "image" property. A
                // bottom anchor places the icon's lower edge on the point, and allowing overlap
                // keeps icons from being dropped by collision checks.
                SymbolLayer(overlay.layerId, overlay.sourceId)
                    .withProperties(
                        PropertyFactory.iconImage("{image}"),
                        PropertyFactory.iconAllowOverlap(true),
                        PropertyFactory.iconAnchor("bottom"),
                    )
            }
        }
}
