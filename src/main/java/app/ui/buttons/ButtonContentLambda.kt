/*
 * Draws a button's inner content: a progress spinner while loading, otherwise an optional icon
 * followed by bold, centred text. Every element resolves its colour through the same chain: an
 * explicit tint wins; an unfilled button then uses contentColor or the theme's unfilled colour; a
 * filled button uses the theme's disabled or normal filled colour.
 */
package app.ui.buttons

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import app.theme.smallSpacing
import androidx.compose.material.Icon
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.wrappers2.AppTheme
import app.util.darkenColor

/**
 * Keeps the button's settings as fields so this content can be passed wherever a composable taking
 * no arguments is expected.
 */
internal class ButtonContentLambda(
    val loading: Boolean,
    val tint: Color?,
    val filled: Boolean,
    val contentColor: Color?,
    val disabled: Boolean,
    val iconResId: Int?,
    val fontSize: TextUnit,
    val lineHeight: TextUnit,
    val text: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // While loading, the icon and text are not drawn at all.
        if(loading) {
            // The disabled flag only matters for filled buttons. For example, an unfilled,
            // disabled button with no tint and no contentColor still gets the unfilled theme
            // colour. The track takes that same resolved colour passed through darkenColor.
            CircularProgressIndicator(
                modifier = Modifier.size(AppTheme.dimensions.sizes.progressIndicator),
                color = tint
                    ?: if(!filled) contentColor
                        ?: AppTheme.colors.buttonColors.content.unfilled else if(disabled) AppTheme.colors.buttonColors.content.filledDisabled else AppTheme.colors.buttonColors.content.filled,
                trackColor = (
                    tint
                        ?: if(!filled) contentColor
                            ?: AppTheme.colors.buttonColors.content.unfilled else if(disabled) AppTheme.colors.buttonColors.content.filledDisabled else AppTheme.colors.buttonColors.content.filled
                ).darkenColor()
            )
        } else {
            // The icon is drawn only when iconResId is non-null. Its end padding from smallSpacing
            // separates it from the text.
            iconResId?.let {
                Icon(
                    painter = painterResource(id = it),
                    contentDescription = null,
                    modifier = Modifier
                        .size(AppTheme.dimensions.sizes.icon)
                        .padding(0.dp, 0.dp, smallSpacing()),
                    tint = tint ?: if(!filled) contentColor ?: AppTheme.colors.buttonColors.content.unfilled else if(disabled) AppTheme.colors.buttonColors.content.filledDisabled else AppTheme.colors.buttonColors.content.filled,
                )
            }
            // When fontSize is TextUnit.Unspecified, the text size falls back to lineHeight. For
            // example, lineHeight 20.sp with an unspecified fontSize gives 20.sp text.
            Text(
                text = text,
                modifier = Modifier,
                color = tint ?: if(!filled) contentColor ?: AppTheme.colors.buttonColors.content.unfilled else if(disabled) AppTheme.colors.buttonColors.content.filledDisabled else AppTheme.colors.buttonColors.content.filled,
                lineHeight = lineHeight,
                fontFamily = null,
                fontWeight = FontWeight.Bold,
                fontStyle = null,
                letterSpacing = 0.0f.sp,
                textDecoration = null,
                textAlign = TextAlign.Center,
                fontSize = if(fontSize == TextUnit.Unspecified) lineHeight else fontSize,
            )
        }
    }

}
