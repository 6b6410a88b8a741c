package app.bottomsheet2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.wrappers2.AppTheme
import app.language.stringResourceLocale
import app.util.openUrl
import app.ui.buttons.FMSecondaryButton as fmSecondaryButton
import nl.talririx.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OsmAttributionBottomSheet(
    modifier: Modifier,
    onDismiss: () -> Unit,
    sheetState: SheetState,
) {

    // The context is read here during composition because the button's click lambda runs outside
    // composition, where LocalContext.current cannot be read.
    val context = LocalContext.current

    // Only the top corners are rounded. An empty dragHandle removes the default handle, and zero
    // window insets make the explicit paddings below the only spacing. Zero tonal elevation keeps
    // the container exactly surface.primary.
    ModalBottomSheet(
        shape = RoundedCornerShape(topStart = AppTheme.dimens.cornerRadius.medium, topEnd = AppTheme.dimens.cornerRadius.medium),
        containerColor = AppTheme.colors.surface.primary,
        contentColor = AppTheme.colors.onSurface,
        tonalElevation = 0.dp,
        sheetState = sheetState,
        modifier = modifier,
        dragHandle = {},
        onDismissRequest = onDismiss,
        contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
    ) {
        // Sharing onDismiss with onDismissRequest makes the close button and a swipe-away end the
        // same way. align(Start) pins the button to the left edge of the sheet's column.
        IconButton(
            onClick = onDismiss,
            modifier = Modifier
                .padding(start = 22.dp, top = 22.dp, end = 0.dp, bottom = 6.dp)
                .size(AppTheme.dimens.iconSize.medium)
                .align(Alignment.Start),
        ) {
            // fillMaxSize makes the icon fill the button, so its drawn size is set by
            // iconSize.medium on the button.
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_close),
                contentDescription = null,
                tint = AppTheme.colors.onSurface,
                modifier = Modifier.fillMaxSize(),
            )
        }

        // Top padding is 0 because the close button's 6.dp bottom padding already separates it
        // from this column.
        Column(
            modifier = Modifier
                .padding(start = AppTheme.dimens.padding.medium, end = AppTheme.dimens.padding.medium, top = 0.dp, bottom = AppTheme.dimens.spacing.medium),
            verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacing.medium),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResourceLocale(id = R.string.powered_by_openstreetmap_description),
                fontSize = AppTheme.typography.headlineLarge.fontSize,
                lineHeight = 27.sp,
                fontWeight = FontWeight.W500,
                textAlign = TextAlign.Center,
                color = AppTheme.colors.onSurface,
            )

            // RoundedCornerShape(100) rounds each corner by 100 percent, giving a pill shape. The
            // minimum size keeps the button at least 260 by 60 dp even when the label is short.
            fmSecondaryButton(
                onClick = { context.openUrl(LEGAL_OPENSTREETMAP_URL) },
                modifier = Modifier.defaultMinSize(minWidth = 260.dp, minHeight = 60.dp),
                shape = RoundedCornerShape(100),
                content = {
                    Text(text = stringResourceLocale(id = R.string.more_info))
                },
            )
        }
    }
}

/**
 * Page opened through context.openUrl when the "more info" button is clicked.
 */
private const val LEGAL_OPENSTREETMAP_URL = "http://www.openstreetmap.org/copyright"
