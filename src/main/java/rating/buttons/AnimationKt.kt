/*
 * Shows a confirmation check mark with a short particle burst. For the first 0.32 s after entering
 * composition, at most an 80 dp placeholder box is drawn. A one-shot effect then sets a flag, and
 * PopEffect is composed around a circular primary-coloured background holding the check icon. The
 * confetti config sits in remembered state and is never reassigned here, so it stays as first
 * created while this call stays in composition.
 */
@file:JvmName("AnimationKt")
package rating.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.checks.CheckIcons
import app.compose.wrappers2.AppTheme
import app.theme.ColorResources
import app.theme2.DimensLocals
import app.ui.curve.ParticleConfig
import app.ui.curve.PopEffect
import app.ui.curve.PopEffectConfig
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun LikeButtonAnimation(
    modifier: Modifier = Modifier,
    modifierBackgroundCircle: Dp = AppTheme.dimens.size.medium,
    checkedIconSize: Dp = AppTheme.dimens.size.small,
    hideEffectsWhenFinished: Boolean = true
) {
    // Ten particles of 1.75 dp each; every other PopEffectConfig field keeps its default.
    val confettiConfig = remember {
        mutableStateOf(
            PopEffectConfig(
                particleConfig = ParticleConfig(
                    size = 1.75f.dp,
                    count = 10
                ),

                )
        )
    }

    val done = remember { mutableStateOf(false) }

    // Keyed on Unit, so the delay runs once per entry into composition and not on recomposition.
    // Leaving and re-entering composition resets done and waits again.
    LaunchedEffect(Unit) {
        delay(0.32.seconds)
        done.value = true
    }

    if (done.value) {
        // The height is capped at 80 dp, the same size as the placeholder shown while waiting.
        PopEffect(
            modifier = modifier
                .heightIn(max = 80.dp),
            config = confettiConfig.value,
            AppTheme.colors.surfaceColors.elementColors.primary,
            0
        ) {

            Box(
                modifier = Modifier.size(modifierBackgroundCircle)
                    .clip(CircleShape)
                    .background(AppTheme.colors.surfaceColors.elementColors.primary),
                contentAlignment = Alignment.Center
            ) {

                Icon(
                    painter = painterResource((AppTheme.icons().check.value as CheckIcons).checkDefault.intValue),
                    contentDescription = "check",
                    modifier = Modifier
                        .size(checkedIconSize).semantics {
                            invisibleToUser()
                        },

                    tint = AppTheme.colors.surfaceColors.elementColors.primary
                )
            }
        }
    }else{
        // With hideEffectsWhenFinished false, nothing takes up space during the wait, so
        // surrounding layout can shift when the effect appears.
        if (hideEffectsWhenFinished) {
            Box(modifier = modifier.size(80.dp).fillMaxWidth())
        }
    }
}
