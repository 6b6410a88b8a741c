package app.talrilio

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.media3.common.Bundleable
import androidx.media3.common.MediaItem
import app.compose.wrappers2.AppTheme
import app.util.getWrappedContext

/**
 * Shared helpers for layout, painters, paths, strings and bundles. (R8 had also merged a
 * firebase-sessions component factory in here; the library keeps its own in its registrar.)
 */
object LayoutHelpers :
    Bundleable.Creator<Any> {



    fun scaleAndOffset(
        baseValue: Int,
        scale: Int,
        divisor: Int,
        offset: Int
    ): Int {
        // Integer division truncates before the offset is added: (7 * 3) / 2 + 1 = 11. A divisor
        // of 0 throws ArithmeticException.
        return (baseValue * scale) / divisor + offset
    }


    @androidx.compose.runtime.Composable
    fun applyThemePadding(modifier: Modifier): Modifier {
        val spacing = AppTheme.current().spacing().contentPadding()
        return modifier.padding(spacing)
    }

    @androidx.compose.runtime.Composable
    fun loadPainter(resId: Int): androidx.compose.ui.graphics.painter.Painter {
        return androidx.compose.ui.res.painterResource(resId)
    }

    /**
     * Goes vertically from (x, y) to toY, then moves dx horizontally and dy vertically, both
     * relative to the current point.
     */
    fun buildPath(x: Float, y: Float, toY: Float, dx: Float, dy: Float): androidx.compose.ui.graphics.vector.PathBuilder {
        val pathBuilder = androidx.compose.ui.graphics.vector.PathBuilder()
        with(pathBuilder) {
            moveTo(x = x, y = y)
            verticalLineTo(y = toY)
            horizontalLineToRelative(dx = dx)
            verticalLineToRelative(dy = dy)
        }
        return pathBuilder
    }

    fun getAppString(app: android.app.Application, resId: Int, arg: String): String {
        return app.getWrappedContext().getString(resId, arg)
    }

    fun addClosedSegment(builder: androidx.compose.ui.graphics.vector.PathBuilder, dy: Float, x: Float, y: Float) {
        builder.verticalLineToRelative(dy)
        builder.horizontalLineTo(x)
        builder.verticalLineTo(y)
        // Closes back to the start of the current subpath after the three lines.
        builder.close()
    }

    /**
     * Mixes absolute and relative moves: the last step goes dy from the point (toX, y).
     */
    fun addLineSegment(builder: androidx.compose.ui.graphics.vector.PathBuilder, x: Float, y: Float, toX: Float, dy: Float) {
        builder.lineTo(x, y)
        builder.horizontalLineTo(toX)
        builder.verticalLineToRelative(dy)
    }

    override fun fromBundle(bundle: Bundle): Any {
        return MediaItem.SubtitleConfiguration.fromBundle(bundle)
    }


}

/** The theme's content padding on this modifier (the extension form the screens call). */
@androidx.compose.runtime.Composable
fun Modifier.applyThemePadding(): Modifier = LayoutHelpers.applyThemePadding(this)

/** A list row's look: the list-item background with the theme's content padding inside it. */
@androidx.compose.runtime.Composable
fun Modifier.listItemStyle(): Modifier =
    LayoutHelpers.applyThemePadding(background(AppTheme.colors().background.listItem))
