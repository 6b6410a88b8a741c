/*
 * Builds a grid of up to six speed values for a report, each with an icon, and adds a close action
 * beside the back header. Tapping an item sends its value to the report handler through
 * SpeedLimitClickListener. The values come from SpeedOptions for RoadInfo.lastSpeed. The visible
 * window starts at the first value above the current speed minus 30, so the grid opens near the
 * driver's speed. The value -1 means "no speed limit" and uses a resource bitmap, while every
 * other value gets a round sign drawn at build time.
 */
package app.car.screens

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.location.Location
import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.annotations.ExperimentalCarApi
import androidx.car.app.constraints.ConstraintManager
import androidx.car.app.model.Action
import androidx.car.app.model.ActionStrip
import androidx.car.app.model.CarIcon
import androidx.car.app.model.GridItem
import androidx.car.app.model.GridTemplate
import androidx.car.app.model.ItemList
import androidx.car.app.model.Template
import androidx.car.app.navigation.model.MapWithContentTemplate
import androidx.core.graphics.drawable.IconCompat
import app.car.callbacks.FeatureFlags
import app.core.DistanceFormats
import app.location.cache.RoadInfo
import app.notification.SpeedOptions
import kotlin.math.max
import kotlin.math.min
import nl.talririx.R
import nl.talririx.fmcore.models.enums.ReportType

class SpeedLimitGridScreen(
    context: CarContext,
    val reportType: ReportType,
    val location: Location?,
    val clickHandler: CarReportScreen
) : Screen(context) {

    @ExperimentalCarApi
    override fun onGetTemplate(): Template {
        val actionStripBuilder = ActionStrip.Builder()

        // The close action is handled by ReturnToRootClick, separately from the BACK header
        // action.
        actionStripBuilder.addAction(
            Action.Builder()
                .setIcon(
                    CarIcon.Builder(
                        IconCompat.createWithResource(
                            carContext,
                            R.drawable.ic_close
                        )
                    ).build()
                )
                .setOnClickListener(ReturnToRootClick(this))
                .build()
        )

        val actionStrip = actionStripBuilder.build()

        val gridTemplateBuilder = GridTemplate.Builder()
        gridTemplateBuilder.setHeaderAction(Action.BACK)
        gridTemplateBuilder.setTitle(carContext.getString(reportType.stringRes))

        val carContext = carContext

        val itemListBuilder = ItemList.Builder()

        // Negative speeds are clamped to 0. Without a location the speed is 0, so the threshold
        // becomes -30 and the window opens at the first listed value greater than -30.
        val currentSpeed = if (location != null) {
            max(0.0, with(DistanceFormats) { location.currentSpeed() }.toDouble())
        } else {
            0.0
        }

        val carService = carContext
            .getCarService(
                ConstraintManager::class.java
            )

        // The host's grid limit caps the item count, and the loop below caps it further at 6.
        val maxItemCount = carService.getContentLimit(ConstraintManager.CONTENT_LIMIT_TYPE_GRID)
        val reportOptions: List<Int> = SpeedOptions.getSpeedOptionsWithout(
            RoadInfo.lastSpeed
        )

        val minSpeed = 30

        // First option above the current speed minus the offset; -1 when there is none
        val scrollSpeedIndex = reportOptions.indexOfFirst {
            // Example: at 85 the threshold is 55, so with values [30, 50, 60, 80] the window
            // starts at index 2, the value 60.
            it > currentSpeed - minSpeed
        }

        val options = ArrayList<Int>()

        for (i in 0 until min(maxItemCount, 6)) {
            // A scrollSpeedIndex of -1, meaning no value qualified, is clamped to 0, so the window
            // then starts at the top of the list.
            val index = max(scrollSpeedIndex, 0) + i

            // The window stops at the end of the list. Example: with 8 values and a start of 5,
            // only indexes 5, 6 and 7 are shown.
            if (index >= reportOptions.size) break
            options.add(reportOptions.get(index))
        }

        for (speedLimit in options) {
            val gridItemBuilder = GridItem.Builder()

            // -1 marks the "no speed limit" choice. All other values share one title resource, and
            // the number itself appears only in the icon.
            if (speedLimit == -1) {
                gridItemBuilder.setTitle(carContext.getString(R.string.no_speed_limit))
            } else {
                gridItemBuilder.setTitle(carContext.getString(R.string.view_statistics_speed_metric))
            }

            val icon: Bitmap

            if (speedLimit == -1) {
                icon = BitmapFactory.decodeResource(carContext.resources, R.drawable.ic_no_limit_alt)
            } else {
                // The icon is a 64×64 bitmap centred at (32, 32). The circle radius is 56/2 = 28,
                // and the 6px stroke reaches 28 + 3 = 31px, just inside the edge.
                val resIcon = 64
                val posXIcon = resIcon / 2.0f
                val posYIcon = resIcon / 2.0f

                icon = Bitmap.createBitmap(resIcon, resIcon, Bitmap.Config.ARGB_8888)

                val canvas = Canvas(icon)

                val paint = Paint()
                paint.isAntiAlias = true

                // Fill and text colors swap with dark mode: a dark disc with white text in dark
                // mode, a white disc with dark text otherwise.
                val colorFillIcon = if (carContext.isDarkMode) {
                    carContext.getColor(R.color.fm_black)
                } else {
                    Color.WHITE
                }

                val colorTextIcon = if (carContext.isDarkMode) {
                    Color.WHITE
                } else {
                    carContext.getColor(R.color.fm_black)
                }

                val strokeWidth = 6f
                val radius = 56f

                var fillColor = colorFillIcon
                paint.strokeWidth = strokeWidth
                paint.color = fillColor
                paint.style = Paint.Style.FILL_AND_STROKE

                // The first pass paints the disc and its stroke band in the fill color. The second
                // pass below redraws only the ring in the warning color on top.
                canvas.drawCircle(posXIcon, posYIcon, radius / 2, paint)

                fillColor = carContext.getColor(R.color.warning_color)
                paint.color = fillColor
                paint.style = Paint.Style.STROKE

                canvas.drawCircle(posXIcon, posYIcon, radius / 2, paint)

                paint.color = colorTextIcon
                paint.style = Paint.Style.FILL
                paint.textAlign = Paint.Align.CENTER
                paint.textSize = 28.0f
                paint.typeface = android.graphics.Typeface.DEFAULT_BOLD

                var speedString = "${speedLimit}"

                val ascent = paint.ascent()
                val descent = paint.descent()
                // Paint.ascent() is negative, so this sum is negative for normal fonts.
                val textHeight = descent + ascent

                // Subtracting half the negative sum moves the baseline down so the glyphs centre
                // on posYIcon. Example: ascent -26 and descent 7 give -19, putting the baseline at
                // 32 + 9.5 = 41.5.
                val textOffset = posYIcon - (textHeight / 2)

                canvas.drawText(speedString, posXIcon, textOffset, paint)
            }

            val gridItem = gridItemBuilder
                .setImage(
                    CarIcon.Builder(
                        IconCompat.createWithBitmap(icon)
                    ).build()
                )
                .setOnClickListener(SpeedLimitClickListener(
                    this,
                    speedLimit
                ))
                .build()

            itemListBuilder.addItem(gridItem)
        }

        val itemList = itemListBuilder.build()
        gridTemplateBuilder.setSingleList(itemList)
        // The action strip stays on the grid, so it also travels inside the map wrapper below.
        gridTemplateBuilder.setActionStrip(actionStrip)

        // Wrap the grid in a map template when map content is enabled and the host supports it
        if (FeatureFlags.enableMapWithContentTemplates && carContext.carAppApiLevel >= 7) {
            val mapWithContentTemplateBuilder = MapWithContentTemplate.Builder()
            mapWithContentTemplateBuilder.setContentTemplate(gridTemplateBuilder.build())
            return mapWithContentTemplateBuilder.build()
        } else {
            return gridTemplateBuilder.build()
        }
    }
}
