package layout

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

/**
 * The menu's account header under the names its caller (app.menu.items.MenuHeaderContainer) passes;
 * [MenuHeader] draws it. The badge shows for a signed-in user with a plan colour and badge;
 * [isValentine] is not drawn by this header.
 */
@Composable
fun menuHeader(
    isLoggedIn: Boolean,
    userName: String?,
    profilePicture: Bitmap?,
    accountIcon: Painter,
    backgroundColor: Color?,
    badgeIconPainter: Painter?,
    menuDescription: String?,
    menuAction: () -> Unit,
    iconDescription: String,
    iconAction: () -> Unit,
    isValentine: Boolean,
) = MenuHeader(
    expanded = isLoggedIn,
    wayID = userName,
    wayBitmap = profilePicture,
    imprintPointRes = accountIcon,
    lineColor = backgroundColor,
    brandIconRes = badgeIconPainter,
    onToggleClick = menuAction,
    onWayClick = menuDescription,
    onWayLong = iconAction,
    brandName = iconDescription,
    showLiveTimetableLongPress = isLoggedIn,
)
