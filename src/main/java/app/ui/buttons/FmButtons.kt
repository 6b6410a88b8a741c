package app.ui.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isSpecified
import app.compose.wrappers2.AppTheme

/**
 * The app's filled button in the forms its callers use: the label (text, buttonText, label or
 * title) with an optional icon, or content of the caller's own; while loading, a progress
 * indicator in place of the label. The colours default to the theme's primary button.
 */
@Composable
fun fmButton(
    modifier: Modifier = Modifier,
    buttonModifier: Modifier = Modifier,
    text: String? = null,
    buttonText: String? = null,
    label: String? = null,
    title: String? = null,
    textColor: Color? = null,
    contentColor: Color? = null,
    color: Color? = null,
    buttonColor: Color? = null,
    backgroundColor: Color? = null,
    containerColor: Color? = null,
    fontSize: TextUnit = TextUnit.Unspecified,
    textSize: TextUnit = TextUnit.Unspecified,
    textStyle: TextStyle? = null,
    enabled: Boolean = true,
    loading: Boolean = false,
    icon: Int? = null,
    showIcon: Boolean = icon != null,
    isPrimary: Boolean = true,
    fill: Boolean = false,
    colorize: Boolean = false,
    lightColors: Boolean = false,
    onClick: () -> Unit = {},
    onActionClick: (() -> Unit)? = null,
    action: (() -> Unit)? = null,
    content: (@Composable RowScope.() -> Unit)? = null,
) {
    val labelText = text ?: buttonText ?: label ?: title
    // colorize fills the button with color (white label); lightColors lightens that fill and
    // keeps color for the label.
    val fillColor = if (colorize && color != null) (if (lightColors) color.copy(alpha = 0.2f) else color) else null
    val foreground = textColor ?: contentColor ?: (if (fillColor != null && !lightColors) Color.White else color)
    val size = if (fontSize.isSpecified) fontSize else if (textSize.isSpecified) textSize else AppTheme.dimensions.fontSizes.button
    FMBaseButton(
        modifier = modifier.then(buttonModifier).then(if (fill) Modifier.fillMaxWidth() else Modifier),
        onClick = { if (!loading) (onActionClick ?: action ?: onClick)() },
        enabled = enabled,
        backgroundColor = buttonColor ?: backgroundColor ?: containerColor ?: fillColor
            ?: if (isPrimary) null else AppTheme.colors.buttons.neutral.base,
    ) {
        if (loading) {
            CircularProgressIndicator(color = foreground ?: LocalContentColor.current)
        } else {
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (icon != null && showIcon) {
                    Icon(painter = painterResource(icon), contentDescription = null, tint = foreground ?: LocalContentColor.current)
                }
                if (labelText != null) {
                    Text(
                        text = labelText,
                        color = foreground ?: LocalContentColor.current,
                        fontSize = size,
                        style = textStyle ?: TextStyle.Default,
                    )
                }
                content?.invoke(this)
            }
        }
    }
}

/**
 * The screens' main call to action: a filled button with its label (text or title), optional
 * icons left and right of it, a border while enabled when one is given, and a progress indicator
 * while loading.
 */
@Composable
fun primaryButton(
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    text: String? = null,
    title: String? = null,
    textColor: Color? = null,
    buttonColor: Color? = null,
    buttonColors: Color? = null,
    enabledBorderColor: Color? = null,
    size: Dp? = null,
    fontSize: TextUnit = TextUnit.Unspecified,
    textSize: TextUnit = TextUnit.Unspecified,
    isEnabled: Boolean = true,
    loading: Boolean = false,
    leftIconId: Int? = null,
    rightIconId: Int? = null,
    rightButtonBoxScopeContent: (@Composable BoxScope.() -> Unit)? = null,
    onClick: () -> Unit,
) {
    var buttonModifier = modifier
    if (size != null) buttonModifier = buttonModifier.defaultMinSize(minHeight = size)
    if (isEnabled && enabledBorderColor != null) {
        buttonModifier = buttonModifier.border(BorderStroke(AppTheme.dimensions.stroke.thin, enabledBorderColor), RoundedCornerShape(100))
    }
    FMBaseButton(
        modifier = buttonModifier,
        onClick = { if (!loading) onClick() },
        enabled = isEnabled,
        backgroundColor = buttonColor ?: buttonColors,
    ) {
        if (loading) {
            CircularProgressIndicator(color = textColor ?: LocalContentColor.current)
        } else {
            Row(modifier = contentModifier, verticalAlignment = Alignment.CenterVertically) {
                if (leftIconId != null) {
                    Icon(painter = painterResource(leftIconId), contentDescription = null, tint = textColor ?: LocalContentColor.current)
                }
                Text(
                    text = text ?: title ?: "",
                    color = textColor ?: LocalContentColor.current,
                    fontSize = if (fontSize.isSpecified) fontSize else if (textSize.isSpecified) textSize else AppTheme.dimensions.fontSizes.button,
                )
                if (rightIconId != null) {
                    Icon(painter = painterResource(rightIconId), contentDescription = null, tint = textColor ?: LocalContentColor.current)
                }
                if (rightButtonBoxScopeContent != null) {
                    Box(modifier = Modifier.size(AppTheme.dimensions.size.icon), content = rightButtonBoxScopeContent)
                }
            }
        }
    }
}

/** The app's filled button with a text label, as the sheets and sign-up screens call it (see fmButton). */
@Composable
fun AppButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    textColor: Color? = null,
    backgroundColor: Color? = null,
    fontSize: TextUnit = TextUnit.Unspecified,
    lineHeight: TextUnit = TextUnit.Unspecified,
    onClick: () -> Unit,
) = fmButton(
    modifier = modifier,
    text = text,
    enabled = enabled,
    textColor = textColor,
    backgroundColor = backgroundColor,
    fontSize = fontSize,
    textStyle = TextStyle(lineHeight = lineHeight),
    onClick = onClick,
)

/**
 * A dialog's or page's call to action: a filled button with its label, filled with color (the
 * theme's primary button when none is given); nonSemanticTintColor fills it while disabled.
 */
@Composable
fun actionButton(
    modifier: Modifier = Modifier,
    text: String,
    color: Color? = null,
    nonSemanticTintColor: Color? = null,
    enabled: Boolean = true,
    onClick: () -> Unit,
) = FMButton(
    modifier = modifier,
    text = text,
    enabled = enabled,
    backgroundColor = color,
    disabledBackgroundColor = nonSemanticTintColor,
    onClick = onClick,
)

/**
 * A button with no fill of its own, as the exit sheet's cancel buttons call it: [text] is the
 * compiled label lambda, laid in the button's row, and [shape] bounds the press ripple.
 */
@Composable
fun TransparentButton(
    modifier: Modifier = Modifier,
    shape: androidx.compose.ui.graphics.Shape = RoundedCornerShape(100),
    text: androidx.compose.runtime.internal.ComposableLambda,
    onClick: () -> Unit,
) = androidx.compose.material3.TextButton(
    onClick = onClick,
    modifier = modifier,
    shape = shape,
    content = { TransparentButtonLambda(text)(this) },
)
