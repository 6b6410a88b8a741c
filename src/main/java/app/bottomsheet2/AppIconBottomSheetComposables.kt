package app.bottomsheet2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import app.compose.wrappers2.AppTheme
import app.design.composables.RoundedCheckIcon
import app.theme.ColorResources.LocalColors as LocalAppColors
import nl.talririx.R
import nl.talririx.models.enums.AppIcon
import app.theme.contentColor

/**
 * Shared composable lambdas, created once and reused on every recomposition. Each key given to
 * composableLambdaInstance matches the key its body passes to traceEventStart, so change both
 * together.
 */
object AppIconBottomSheetComposables {

    val closeIconLambda =
        composableLambdaInstance(
            1643790233,
            false,
            CloseIconContent,
        )
    val greenIndicatorLambda =
        composableLambdaInstance(
            1402419941,
            false,
            GreenIndicatorContent,
        )
    val pickerLambda =
        composableLambdaInstance(
            -1990524680,
            false,
            AppIconPickerContent,
        )

    object CloseIconContent : Function2<Composer, Int, Unit> {
        override fun invoke(
            composer: Composer,
            changed: Int,
        ) {
            // Skipped only when the low two bits of changed equal 2 and the composer allows
            // skipping.
            if ((changed and 3) != 2 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1643790233,
                        changed,
                        -1,
                        "nl.talririx.fmx.composables.bottomsheet.ComposableSingletons\$AppIconBottomSheetKt.lambda-1.<anonymous> (AppIconBottomSheet.kt:203)",
                    )
                }
                // The close icon fills its parent and takes the primary icon colour from
                // LocalAppColors at composition time.
                Icon(
                    painterResource(R.drawable.ic_close_rounded, composer, 6),
                    "close",
                    Modifier.fillMaxSize(),
                    composer.consume(LocalAppColors).content().icon().primary(),
                    composer,
                    432,
                    0,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        }
    }

    /**
     * Unlike the other two bodies, this one has no skip check. It always draws when invoked, and
     * the visibility scope is not used.
     */
    object GreenIndicatorContent : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
        override fun invoke(
            animatedVisibilityScope: AnimatedVisibilityScope,
            composer: Composer,
            changed: Int,
        ) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1402419941,
                    changed,
                    -1,
                    "nl.talririx.fmx.composables.bottomsheet.ComposableSingletons\$AppIconBottomSheetKt.lambda-2.<anonymous> (AppIconBottomSheet.kt:313)",
                )
            }
            // Green rounded check at the theme icon size.
            RoundedCheckIcon.RoundedCheck(
                modifier = null,
                size = AppTheme.dimensions().sizes().iconSize(),
                color = colorResource(R.color.fm_green, composer, 6),
                contentColor = contentColor(),
                composer = composer,
                changed = 0,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    object AppIconPickerContent : Function2<Composer, Int, Unit> {
        override fun invoke(
            composer: Composer,
            changed: Int,
        ) {
            if ((changed and 3) != 2 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1990524680,
                        changed,
                        -1,
                        "nl.talririx.fmx.composables.bottomsheet.ComposableSingletons\$AppIconBottomSheetKt.lambda-3.<anonymous> (AppIconBottomSheet.kt:328)",
                    )
                }
                // Remembered, so the selection survives recomposition. It starts unselected.
                val selected =
                    remember {
                        mutableStateOf(false)
                    }
                // The icon and charging flag are fixed. The change callback is the only writer of
                // selected, so tapping toggles the item locally.
                BottomSheetAppIconItem(
                    modifier = null,
                    icon = AppIcon.FM_SIMPLE_BLUE,
                    selected = selected.value,
                    isChargingApp = false,
                    onSelectedChange = { value ->
                        selected.value = value
                    },
                    composer = composer,
                    changed = 27696,
                    changed1 = 1,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // When skipping, the rest of the group is passed over so the composer stays in
                // step.
                composer.skipToGroupEnd()
            }
        }
    }
}
