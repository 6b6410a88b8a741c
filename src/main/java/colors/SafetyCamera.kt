package colors

import androidx.compose.ui.graphics.Color

/** The colours of a round safety-camera sign (design.vms.VmsDefault). */
object SafetyCameraColors {
    /** The fill inside the sign's ring. */
    val inBackground: Color = Color.White
}

val Color.Companion.SafetyCamera: SafetyCameraColors
    get() = SafetyCameraColors
