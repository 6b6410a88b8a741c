package systembars

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/** Gives the status and navigation bars [color] while the calling screen is shown. */
@Composable
fun SystemBarColor(color: Color) {
    rememberSystemUiController().setSystemBarsColor(color)
}
