package app.ui

import androidx.compose.ui.graphics.Color

/** A view or state whose colour is set from outside (ReportSwitchTask's last branch clears it). */
interface ColorTarget {
    var color: Color
}

fun applyColor(target: ColorTarget, color: Color) {
    target.color = color
}
