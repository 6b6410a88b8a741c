package norsavex

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.wrappers2.AppTheme
import app.theme.textPrimaryColor
import nl.talririx.R

/**
 * The 4411 screen's top-bar icons (NorsavexNavIconContent), each built once: the back arrow
 * (a fixed 18 dp in the theme's content icon colour) and the close cross (the theme's medium icon
 * size in the primary text colour).
 */
object NorsavexSingletons {
    @JvmField
    val backIconLambda: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_back_rounded),
            "back",
            Modifier.size(18.dp),
            AppTheme.colors.contentColors.icon.default,
        )
    }

    @JvmField
    val closeIconLambda: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_close_rounded),
            "close",
            Modifier.size(AppTheme.current().dimensions.iconSize.medium),
            textPrimaryColor(),
        )
    }
}
