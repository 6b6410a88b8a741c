package badges

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.wrappers2.AppTheme

/** How a badge is drawn: filled with its tint, the text in white. */
sealed class BadgeStyle {
    data class Filled(val tint: Tint) : BadgeStyle() {
        enum class Tint { Primary }
    }
}

/** The small "Pro" badge beside a setting that needs the pro version. */
@Composable
fun ProBadge(modifier: Modifier = Modifier, style: BadgeStyle) {
    val background = when (style) {
        is BadgeStyle.Filled -> when (style.tint) {
            BadgeStyle.Filled.Tint.Primary -> AppTheme.colors.roleBrand
        }
    }
    Text(
        text = "Pro",
        color = Color.White,
        fontSize = 12.sp,
        modifier = modifier
            .background(background, RoundedCornerShape(4.dp))
            .padding(horizontal = 6.dp, vertical = 2.dp),
    )
}

/** The pro badge beside a pro feature, shown while the user is not pro ([isPro] false). */
@Composable
fun ProBadge(isPro: Boolean = false) {
    if (!isPro) ProBadge(style = BadgeStyle.Filled(BadgeStyle.Filled.Tint.Primary))
}
