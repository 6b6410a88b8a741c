/*
 * Shared Compose building blocks for menu screens: a row layout that puts an image slot and a
 * title slot side by side, icon, title and subtitle styles, small labels and an elapsed-time text.
 * The single, top and bottom item variants all pass a styled, clickable modifier into the same row
 * layout and differ in which corners are rounded. The "new" label keeps a per-text boolean in a
 * preferences DataStore, so it stays hidden after it has been marked as seen. The timer text
 * redraws itself once per second through its own effect loop.
 */
@file:JvmName("MenuItemBaseKt")

package app.menu.items

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.compose.wrappers2.AppTheme
import app.design.compose.textDp
import app.overlay.anchor.rippleClickable
import app.preferences2.Preference
import app.preferences2.PreferenceStore
import app.language.stringResourceLocale
import kotlinx.coroutines.delay
import nl.talririx.R
import java.util.Calendar

@Composable
fun blueTextLabel(modifier: Modifier, text: String) {
    // The label has a fixed height and rounded corners, and 6dp of horizontal padding around the
    // centered text. Its width therefore follows the text length.
    Box(modifier
        .height(AppTheme.dimens.size.label)
        .clip(RoundedCornerShape(AppTheme.dimens.radius.label))
        .background(AppTheme.colors.surfaceColors.brand.primary)
        .padding(horizontal = 6.dp)
    ) {
        Text(text, Modifier.align(Alignment.Center), color = Color.White, fontSize = 14.textDp, fontWeight = FontWeight.Bold)
    }
}

@Composable
fun menuItem(modifier: Modifier, imageComposable: @Composable () -> Unit, titleComposable: @Composable () -> Unit) {
    // The caller's modifier is chained after an empty Modifier, so the caller decides the size,
    // click handling and background.
    Row(modifier = Modifier
        .then(modifier),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Each slot is centered vertically on its own, which overrides the row's Top alignment. An
        // icon and a taller two-line title therefore share a center line.
        Box(Modifier.align(Alignment.CenterVertically)) {
            imageComposable()
        }
        Spacer(Modifier.width(AppTheme.dimens.size.iconSpacing))
        Box(Modifier.align(Alignment.CenterVertically)) {
            titleComposable()
        }
    }
}

@Composable
fun menuItemIcon(@DrawableRes icon: Int,
                 color: Color? = AppTheme.colors.surfaceColors.brand.primary,
                 padding: Dp = AppTheme.dimens.padding.icon) {
    // Padding is applied after clip and background. It shrinks the drawable inside the filled
    // circle rather than growing the circle.
    Box(Modifier
        .size(AppTheme.dimens.size.icon)
        .clip(CircleShape)
        .background(AppTheme.colors.lightDarkColors.iconBackground)
        .padding(padding)
    ) {
        // A null color turns tinting off, so the drawable keeps its own colors. The default tints
        // it with the brand color.
        if (color != null) {
            Image(
                painter = painterResource(icon),
                contentDescription = "",
                modifier = Modifier.align(Alignment.Center),
                colorFilter = ColorFilter.tint(color)
            )
        } else {
            Image(
                painter = painterResource(icon),
                contentDescription = "",
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }
}

@Composable
fun menuItemSubtitle(subtitle: String, color: Color? = null) {
    Text(subtitle, color = color ?: AppTheme.colors.lightDarkColors.textSecondary, fontSize = AppTheme.dimens.fontSize.subtitle, fontWeight = FontWeight.Medium)
}

@Composable
fun menuItemTitle(title: AnnotatedString) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // Screens narrower than 360dp get the smaller title size. For example, 320dp uses titleSmall
    // and 411dp uses title.
    val size = if (screenWidthDp < 360) {
        AppTheme.dimens.fontSize.titleSmall.value
    } else {
        AppTheme.dimens.fontSize.title
    }
    val color = AppTheme.colors.lightDarkColors.textPrimary
    Text(title, color = color, fontSize = size, fontWeight = FontWeight.SemiBold)
}

@Composable
fun menuItemTitleText(title: String, color: Color? = null) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val size = if (screenWidthDp < 360) {
        AppTheme.dimens.fontSize.titleSmall.value
    } else {
        AppTheme.dimens.fontSize.title
    }
    Text(title, color = color ?: AppTheme.colors.lightDarkColors.textPrimary, fontSize = size, fontWeight = FontWeight.SemiBold)
}

@Composable
fun menuReportIconImage(@DrawableRes icon: Int) {
    // Unlike menuItemIcon, there is no inner padding or tint. The drawable fills the whole
    // circular background.
    Image(
        painter = painterResource(icon),
        contentDescription = "",
        modifier = Modifier
            .size(AppTheme.dimens.size.icon)
            .clip(CircleShape)
            .background(AppTheme.colors.lightDarkColors.iconBackground),
    )
}

@Composable
fun menuTransparentImage(padding: Dp = AppTheme.dimens.padding.icon) {
    // The image has the same size as a menu icon but no background, so a row without its own icon
    // still uses the same icon-slot width.
    Image(
        painter = painterResource(R.drawable.ic_dash_small),
        contentDescription = "",
        modifier = Modifier
            .size(AppTheme.dimens.size.icon)
            .padding(padding)
    )
}

@Composable
fun newLabel(modifier: Modifier = Modifier, text: String, visible: Boolean = false) {
    // The key contains the label text, so every label with the same text shares one seen flag. The
    // stored value defaults to true until something is saved.
    val firstTime = Preference(PreferenceStore.getDataStore2(LocalContext.current), booleanPreferencesKey("new_label_$text"), true)
    // Starting from true means the label shows before the stored value has been read. If the
    // stored value is false, the label then disappears.
    val firstTimeVisible by firstTime.flow.collectAsState(initial = true)

    // Mark the label as seen once it has been shown
    LaunchedEffect(visible) {
        // With the default visible = false, nothing is ever saved. The label then stays shown for
        // as long as the stored value remains true.
        if (visible) {
            firstTime.save(false)
        }
    }

    // Once save(false) finishes, the flow emits false and the label is removed on the next
    // recomposition.
    if (firstTimeVisible) {
        blueTextLabel(Modifier.then(modifier), R.string.label_new.stringResourceLocale)
    }
}

@Composable
fun singleMenuItem(imageComposable: @Composable () -> Unit, titleComposable: @Composable () -> Unit, onClick: () -> Unit) {
    // The outer padding sits before the clip, so the inset stays outside the rounded shape. The
    // clip comes before the ripple and the background, which keeps both inside the rounded
    // corners. The last padding spaces the content inside the item.
    menuItem(Modifier
        .fillMaxWidth()
        .padding(horizontal = AppTheme.dimens.padding.horizontal)
        .clip(RoundedCornerShape(10.dp))
        .rippleClickable(AppTheme.colors.lightDarkColors.itemBackground, onClick)
        .background(AppTheme.colors.lightDarkColors.itemBackground)
        .padding(horizontal = AppTheme.dimens.padding.horizontal, vertical = AppTheme.dimens.padding.vertical),
        imageComposable = imageComposable, titleComposable = titleComposable
    )
}

@Composable
fun textLabel(modifier: Modifier = Modifier, text: String, textColor: Color) {
    Text(text, modifier = Modifier.then(modifier), color = textColor, fontSize = AppTheme.dimens.fontSize.label, fontWeight = FontWeight.SemiBold)
}

@Composable
fun timerText(modifier: Modifier, startTime: Long, fontSize: TextUnit, color: Color, weight: FontWeight) {
    // Elapsed time is read again from the clock on each recomposition. It is not taken from the
    // ticking state.
    val curTime = Calendar.getInstance().timeInMillis
    val diff = curTime - startTime

    // This state only serves as a tick. Its value is never shown, but changing it restarts the
    // effect below and triggers recomposition.
    val curTimeFlow = remember { mutableStateOf(diff) }

    // Tick every second so the elapsed time is recomputed
    LaunchedEffect(curTimeFlow.value) {
        delay(1000L)
        curTimeFlow.value += 1000L
    }

    // Days are dropped. For example, a 25-hour diff (90,000,000 ms) becomes 3,600,000 ms and shows
    // "1:00:00".
    val diffMax24 = diff % (24 * 60 * 60 * 1000)
    val watchHour = (diffMax24 / (1000 * 60 * 60)).toInt()
    val watchMin = (diffMax24 % (1000 * 60 * 60) / (1000 * 60)).toInt()
    val watchSecond = (diffMax24 % (1000 * 60) / 1000).toInt()

    // Hours appear only when they are above zero. A diff of 3,725,000 ms gives "1:02:05", while
    // 125,000 ms gives "02:05".
    val timerText = if (watchHour > 0) {
        String.format("%01d:%02d:%02d", watchHour, watchMin, watchSecond)
    } else {
        String.format("%02d:%02d", watchMin, watchSecond)
    }

    val fancyText = timerText

    Text(fancyText, modifier = Modifier.then(modifier), color = color, fontSize = fontSize, fontWeight = weight)
}

@Composable
fun topMenuItem(imageComposable: @Composable () -> Unit, titleComposable: @Composable () -> Unit, onClick: () -> Unit) {
    // Only the top corners are rounded. A section-spacing gap is added below the item.
    menuItem(Modifier
        .fillMaxWidth()
        .padding(horizontal = AppTheme.dimens.padding.horizontal)
        .clip(RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp))
        .rippleClickable(AppTheme.colors.lightDarkColors.itemBackground, onClick)
        .background(AppTheme.colors.lightDarkColors.itemBackground)
        .padding(horizontal = AppTheme.dimens.padding.horizontal, vertical = AppTheme.dimens.padding.vertical),
        imageComposable = imageComposable, titleComposable = titleComposable
    )
    Spacer(Modifier.height(AppTheme.dimens.spacing.section))
}

@Composable
fun bottomMenuItem(imageComposable: @Composable () -> Unit, titleComposable: @Composable () -> Unit, onClick: () -> Unit) {
    // Only the bottom corners are rounded, and no spacer follows.
    menuItem(Modifier
        .fillMaxWidth()
        .padding(horizontal = AppTheme.dimens.padding.horizontal)
        .clip(RoundedCornerShape(bottomStart = 10.dp, bottomEnd = 10.dp))
        .rippleClickable(AppTheme.colors.lightDarkColors.itemBackground, onClick)
        .background(AppTheme.colors.lightDarkColors.itemBackground)
        .padding(horizontal = AppTheme.dimens.padding.horizontal, vertical = AppTheme.dimens.padding.vertical),
        imageComposable = imageComposable, titleComposable = titleComposable
    )
}
