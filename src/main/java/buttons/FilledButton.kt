/*
 * Compose filled buttons that can also show an optional countdown on their outline. The public
 * entry points pass a tone and size to filledButtonWithRoleColors. It turns the tone and the
 * enabled flag into container and content colours, then calls filledButtonWithColors. That
 * function animates the colours and sizes the box from heightForSize. It also keeps two states,
 * remaining time and progress, which a CountdownCoroutine writes inside a LaunchedEffect. Progress
 * is drawn as a dashed stroke over the content, and the remaining time goes to the content lambda
 * along with the text style from textStyleForSize.
 */
package buttons

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.wrappers2.AppTheme
import app.compose.wrappers2.labelBold
import kotlin.time.Duration
import app.ui.theme.Size2
import app.ui.theme.Tone

/**
 * Filled button whose colors follow the given [role]; it runs without a countdown.
 *
 * @see filledButtonWithRoleColors for the variant that also takes an initial countdown time.
 */
@Composable
fun filledButtonForRole(
    modifier: Modifier,
    role: Tone,
    size: Size2,
    enabled: Boolean = true,
    onClick: () -> Unit,
    onLongClick: (() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    // Duration.INFINITE with a null onTimeout is the same pair FilledButton passes, so this
    // overload and FilledButton reach filledButtonWithColors with identical countdown arguments.
    filledButtonWithRoleColors(
        modifier = modifier,
        role = role,
        size = size,
        enabled = enabled,
        initialTime = Duration.INFINITE,
        onClick = onClick,
        onLongClick = onLongClick,
        onTimeout = null,
        // The remaining time is not passed on to this overload's content.
        content = { content() },
    )
}

/**
 * Filled button that requires explicit container + content colors.
 *
 * The remaining countdown time, starting at [initialTime], is handed to [content].
 */
@Composable
fun filledButtonWithColors(
    modifier: Modifier,
    contentColor: Color,
    containerColor: Color,
    size: Size2,
    enabled: Boolean = true,
    initialTime: Duration = Duration.INFINITE,
    onClick: () -> Unit,
    onLongClick: (() -> Unit)? = null,
    onTimeout: (() -> Unit)? = null
    , content: @Composable BoxScope.(Duration) -> Unit,
) {
    // A change of role or enabled fades the colours to their new values instead of switching at
    // once.
    val animatedContainerColor by animateColorAsState(targetValue = containerColor)
    val animatedContentColor by animateColorAsState(targetValue = contentColor)

    // The same number sets the corner value here and, read as dp, the progress stroke width
    // further down.
    val cornerRadius = AppTheme.dimens.corners.buttonPercent
    val shape = RoundedCornerShape(cornerRadius)
    // Remembered with initialTime as the key, so a new initialTime resets this value and the
    // effect restarts.
    val countdownState = remember(initialTime) { mutableStateOf(initialTime) }
    // This state has no key, so it keeps its value when initialTime changes. It is only the target
    // of the animation below, never drawn directly.
    val progressState = remember { mutableFloatStateOf(0f) }

    // The tween moves progress linearly toward each new target over its duration in milliseconds,
    // so a step written by the coroutine shows as a smooth sweep.
    val progress by animateFloatAsState(
        targetValue = progressState.floatValue,
        animationSpec = tween(1055, 0, LinearEasing),
        label = "progress",
    )

    // Restarts on every tick of the countdown and when the initial time changes.
    LaunchedEffect(countdownState.value, initialTime) {
        // The coroutine gets the MutableState objects themselves, so it can write the remaining
        // time and progress. Because the effect is keyed on countdownState.value, each write
        // cancels this effect and launches a new one with the same initialTime.
        CountdownCoroutine(
            initialTime = initialTime,
            onTimeout = onTimeout,
            remainingTime = countdownState,
            progressState = progressState,
        ).run()
    }

    // Modifier order matters here. The clip comes before the background and click handling, so
    // both stay inside the rounded shape. The drawing comes before the padding, so it uses the
    // full button bounds. The padding comes last and insets only the content.
    Box(
        modifier = modifier
            .defaultMinSize(minWidth = 240.dp)
            .height(heightForSize(size))
            .clip(shape)
            .background(animatedContainerColor)
            .combinedClickable(
                enabled = enabled,
                onLongClick = onLongClick,
                onClick = { onClick() },
            )
            .drawWithCache {
                // The cache block rebuilds only when the drawn size changes. progress is read
                // inside onDrawWithContent, so each animation frame triggers a redraw.
                val progressShape = RoundedCornerShape(cornerRadius)
                onDrawWithContent {
                    // The content is drawn first so that the progress stroke lands on top of it.
                    drawContent()
                    // Draws the countdown progress over the button's content.
                    if (progress > 0f) {
                        // The outline is built at the current drawn size, so it follows whatever
                        // height and width the button lays out to.
                        val outline = progressShape.createOutline(this.size, layoutDirection, this)
                        // With a dash as long as the width and a gap ten widths long, only one
                        // dash falls on the perimeter. The phase shifts it by progress times the
                        // width. For example, with a 300px width and progress 0.5, the phase is
                        // 150, so the first 150px of the outline are stroked and the rest falls in
                        // the 3000px gap. At progress 1 nothing is stroked.
                        val stroke = Stroke(
                            width = cornerRadius.dp.toPx(),
                            pathEffect = PathEffect.dashPathEffect(
                                intervals = floatArrayOf(this.size.width, this.size.width * 10f),
                                phase = progress * this.size.width
                            ),
                            cap = StrokeCap.Round,
                        )
                        // SrcAtop paints only where the button has already drawn pixels. The
                        // stroke is centred on the outline and the clip cuts off its outer half,
                        // so the visible band is half the stroke width.
                        drawOutline(
                            outline = outline,
                            color = Color.Blue.copy(alpha = 0.5f),
                            style = stroke,
                            blendMode = BlendMode.SrcAtop,
                        )
                    }
                }
            }
            .padding(
                when (size) {
                    // All four branches give the same theme paddings, so size does not change the
                    // inset yet. The when has no else branch, so a new Size2 value must be handled
                    // here.
                    Size2.ExtraLarge -> PaddingValues(
                        vertical = AppTheme.dimens.padding.vertical,
                        horizontal = AppTheme.dimens.padding.horizontal
                    )
                    Size2.Large -> PaddingValues(
                        vertical = AppTheme.dimens.padding.vertical,
                        horizontal = AppTheme.dimens.padding.horizontal
                    )
                    Size2.Medium -> PaddingValues(
                        vertical = AppTheme.dimens.padding.vertical,
                        horizontal = AppTheme.dimens.padding.horizontal
                    )
                    Size2.Small -> PaddingValues(
                        vertical = AppTheme.dimens.padding.vertical,
                        horizontal = AppTheme.dimens.padding.horizontal
                    )
                }
            ),
        contentAlignment = Alignment.Center
    ) {
        // Text and icons in the content pick up the animated colour and the size's style from
        // these locals, so the content fades together with the container.
        CompositionLocalProvider(
            LocalContentColor provides animatedContentColor,
            LocalTextStyle provides textStyleForSize(size)
        ) {
            // Reading the state here recomposes the content each time the remaining time changes.
            content(countdownState.value)
        }
    }
}

/**
 * Convenience wrapper that reads semantic [role] tokens and swaps in palette colors before
 * delegating to [filledButtonWithColors].
 */
@Composable
fun filledButtonWithRoleColors(
    modifier: Modifier,
    role: Tone,
    size: Size2,
    enabled: Boolean,
    initialTime: Duration,
    onClick: () -> Unit,
    onLongClick: (() -> Unit)? = null,
    onTimeout: (() -> Unit)? = null, content: @Composable BoxScope.(Duration) -> Unit,
) {

    // When the button is disabled, the role is ignored and both colours come from the disabled
    // palette.
    val containerColor = if (enabled) {
        when (role) {
            Tone.Primary -> AppTheme.colors.surfaceColors.brand.primary

            Tone.Secondary -> AppTheme.colors.surfaceColors.brand.secondary

            Tone.Danger -> AppTheme.colors.surfaceColors.status.danger

            Tone.Informative -> AppTheme.colors.surfaceColors.status.informative

            Tone.Success -> AppTheme.colors.surfaceColors.status.success

            Tone.Warning -> AppTheme.colors.surfaceColors.status.warning

            Tone.DangerAlt -> AppTheme.colors.surfaceColors.status.dangerSubtle

            Tone.SuccessAlt -> AppTheme.colors.surfaceColors.status.successSubtle

            Tone.WarningAlt -> AppTheme.colors.surfaceColors.status.warningSubtle

            // Weak is the one tone whose container is a fixed colour, plain white, instead of a
            // theme token.
            Tone.Weak -> Color.White
        }
    } else {
        AppTheme.colors.surfaceColors.disabled.primary
    }

    // The solid tones pair with onFilled content. The Alt tones pair a subtle surface with
    // matching accent content. Secondary and Weak use neutral content.
    val contentColor = if (enabled) {
        when (role) {
            Tone.Primary -> AppTheme.colors.contentColors.onFilled.primary

            Tone.Secondary -> AppTheme.colors.contentColors.neutral.primary

            Tone.Danger -> AppTheme.colors.contentColors.onFilled.primary

            Tone.Informative -> AppTheme.colors.contentColors.onFilled.primary

            Tone.Success -> AppTheme.colors.contentColors.onFilled.primary

            Tone.Warning -> AppTheme.colors.contentColors.onFilled.primary

            Tone.DangerAlt -> AppTheme.colors.contentColors.accent.danger

            Tone.SuccessAlt -> AppTheme.colors.contentColors.accent.success

            Tone.WarningAlt -> AppTheme.colors.contentColors.accent.warning

            Tone.Weak -> AppTheme.colors.contentColors.neutral.primary

        }
    } else {
        AppTheme.colors.contentColors.disabled.primary
    }

    // All arguments pass through unchanged, so the countdown and callbacks behave exactly as in
    // filledButtonWithColors.
    filledButtonWithColors(
        modifier = modifier,
        contentColor = contentColor,
        containerColor = containerColor,
        size = size,
        enabled = enabled,
        initialTime = initialTime,
        onClick = onClick,
        onLongClick = onLongClick,
        onTimeout = onTimeout,
        content = content
    )
}

/**
 * Returns the standard height for the given [size].
 */
@Composable
fun heightForSize(size: Size2): Dp =
    when (size) {
        // Large and Medium share 60dp and identical padding, so textStyleForSize is the only thing
        // that tells them apart.
        Size2.ExtraLarge -> 80.dp
        Size2.Large -> 60.dp
        Size2.Medium -> 60.dp
        Size2.Small -> 40.dp
    }

/**
 * Produces the typography preset applied to the wrapped content for the supplied [size].
 */
@Composable
fun textStyleForSize(size: Size2): TextStyle =
    when (size) {
        // The style returned here goes into LocalTextStyle around the content, so text inside the
        // button takes it unless it sets its own.
        Size2.ExtraLarge -> AppTheme.typography.headlineMedium
        Size2.Large -> AppTheme.typography.labelLarge
        Size2.Medium -> AppTheme.typography.labelBold
        Size2.Small -> AppTheme.typography.labelSmall
    }

/** The filled button the screens call: colours from [tone], no countdown. */
@Composable
fun FilledButton(
    modifier: Modifier = Modifier,
    tone: Tone,
    size: Size2,
    enabled: Boolean = true,
    onClick: () -> Unit,
    onLongClick: (() -> Unit)? = null,
    content: @Composable BoxScope.() -> Unit,
) = filledButtonWithRoleColors(
    modifier = modifier,
    role = tone,
    size = size,
    enabled = enabled,
    initialTime = Duration.INFINITE,
    onClick = onClick,
    onLongClick = onLongClick,
    onTimeout = null,
    content = { content() },
)

/** The filled button that counts [countdown] down on its outline and calls [onCountdownFinished] at zero. */
@Composable
fun CountdownFilledButton(
    modifier: Modifier = Modifier,
    tone: Tone,
    size: Size2,
    enabled: Boolean = true,
    countdown: Duration,
    onCountdownFinished: (() -> Unit)? = null,
    onClick: () -> Unit,
    onLongClick: (() -> Unit)? = null,
    content: @Composable BoxScope.(Duration) -> Unit,
) = filledButtonWithRoleColors(
    modifier = modifier,
    role = tone,
    size = size,
    enabled = enabled,
    initialTime = countdown,
    onClick = onClick,
    onLongClick = onLongClick,
    onTimeout = onCountdownFinished,
    content = content,
)
