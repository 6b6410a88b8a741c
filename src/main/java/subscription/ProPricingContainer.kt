/*
 * Shows a full-screen pricing container with a rounded-top gradient background and handles the
 * system back button for the pricing flow. Each background color animates toward its target. The
 * gradient brush is keyed on a size state, which is handed to the positioning callback. A back
 * callback is registered with the hosting activity's dispatcher and re-registered whenever the
 * current back stack entry changes.
 */
package subscription

import android.app.Activity
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.compose.animation.Animatable
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import app.ui2.findActivity
import nl.talririx.fmx.activities.pro.ProType
import app.compose.wrappers2.appTheme
import app.main.ui.ReportBottomSheetUpdate
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin
import kotlinx.coroutines.launch
import app.theme.contentColor
import app.theme.screenPadding
import app.theme.smallSpacing

/**
 * Features are gradient stop positions, used only when there is one per color in
 * backgroundGradient.
 */
@Composable
fun ProPricingContainer(
    modifier: Modifier,
    navController: NavController,
    selectedSubscription: ProType,
    isPro: Boolean = true,
    backgroundGradient: List<Color>,
    features: List<Float>? = null,
    windowInsets: WindowInsets = WindowInsets(
        screenPadding(),
        smallSpacing(),
        screenPadding(),
        appTheme().dimensions.bottomInset,
    ),
    content: @Composable (PaddingValues) -> Unit,
) {
    val localContext = LocalContext.current

    // Starts at Size.Zero, so until a size is recorded every point of the angled brush sits at the
    // origin.
    val size = remember { mutableStateOf(Size.Zero) }

    // Recreated for each new gradient list, so each Animatable starts at its target color.
    val animatedColors: MutableList<Animatable<Color, AnimationVector4D>> = remember(backgroundGradient) {
        backgroundGradient.map { Animatable(it) }.toMutableList()
    }

    // One child coroutine per color lets all colors animate in parallel. A new backgroundGradient
    // restarts the effect and cancels any running animations.
    LaunchedEffect(backgroundGradient) {
        animatedColors.forEachIndexed { index, animatable ->
            if (index > backgroundGradient.lastIndex) {
                animatedColors.removeAt(index)
            } else {
                launch {
                    animatable.animateTo(backgroundGradient[index])
                }
            }
        }
    }

    // Rebuilt only when the color list or the size changes, reading each animatable's value at
    // that moment.
    val gradientBrush = remember(animatedColors, size.value) {
        if (features != null && features.size == animatedColors.size) {
            val stops = features.mapIndexed { index, feature ->
                feature to animatedColors[index].value
            }.toTypedArray()

            val width = size.value.width
            val height = size.value.height
            // In Kotlin, -277 % 360 is -277, so normalizing gives 83 degrees and the first branch
            // below is taken.
            val angle = ((-277f) % 360f).let { if (it < 0) it + 360f else it }

            // Start and end points of a linear gradient at the given angle, spanning the given bounds.
            fun getRectWithRotation(angle: Float, width: Float, height: Float): Array<Float> {
                // Take angle 83, width 1000 and height 2000. Then gradientAngle is 7, offsetX ≈
                // 242, offsetY ≈ 1970, and the x and y compensations are ≈ 985 and ≈ 121. That
                // gives start (-242, 30) and end (15, 2121), a mostly top-to-bottom line.
                val gradientAngle = 90f - angle % 90f
                val radians = Math.toRadians(gradientAngle.toDouble())
                val heightProjection = abs(cos(radians) * height)
                val offsetX = abs(sin(radians) * heightProjection).toFloat()
                val offsetY = abs(cos(radians) * heightProjection).toFloat()
                val widthProjection = abs(cos(radians) * width)
                val xOffsetCompensation = abs(cos(radians) * widthProjection).toFloat()
                val yOffsetCompensation = abs(sin(radians) * widthProjection).toFloat()

                // Returns startX, startY, endX, endY. Exact 90, 180 and 270 get axis-aligned
                // lines. Any other uncovered angle, such as 0, gets a left-to-right line along the
                // bottom edge.
                return when {
                    angle > 0 && angle < 90 -> arrayOf(
                        0f - offsetX, height - offsetY,
                        width - xOffsetCompensation, height + yOffsetCompensation
                    )

                    angle == 90f -> arrayOf(0f, 0f, 0f, height)
                    angle > 90 && angle < 180 -> arrayOf(
                        0f + xOffsetCompensation, 0f - yOffsetCompensation,
                        0f - offsetX, height - offsetY
                    )

                    angle == 180f -> arrayOf(width, 0f, 0f, 0f)
                    angle > 180 && angle < 270 -> arrayOf(
                        width + offsetX, 0 + offsetY,
                        0f + xOffsetCompensation, 0f - yOffsetCompensation
                    )

                    angle == 270f -> arrayOf(width, height, width, 0f)
                    angle > 270 && angle < 360 -> arrayOf(
                        width - xOffsetCompensation, height + yOffsetCompensation,
                        width + offsetX, 0f + offsetY
                    )

                    else -> arrayOf(0f, height, width, height)
                }
            }

            val gradientArray = getRectWithRotation(angle, width, height)

            Brush.linearGradient(
                colorStops = *stops,
                start = Offset(gradientArray[0], gradientArray[1]),
                end = Offset(gradientArray[2], gradientArray[3])
            )
        } else {
            // Without usable stops, the colors are spread evenly from the top-left corner to the
            // bottom-right.
            Brush.linearGradient(animatedColors.map { it.value })
        }
    }

    val onBackDispatcher = remember {
        // ComponentActivity is itself a ContextWrapper, so it must be tested first. If the result
        // is null, no back callback is ever registered.
        val activity = when (localContext) {
            is ComponentActivity -> localContext
            is ContextWrapper -> localContext.baseContext.findActivity() as ComponentActivity
            else -> null
        }
        activity?.onBackPressedDispatcher
    }
    // Rebuilt when navigation, plan or pro flag changes, so the handler never acts on stale
    // values.
    val backPressedCallback = remember(navController, selectedSubscription, isPro) {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // With a previous entry, back opens the home route for the selected plan without
                // stacking a duplicate. Otherwise a pro user's activity finishes. In the remaining
                // case the press is consumed and ignored, because the callback is always enabled.
                if (navController.previousBackStackEntry != null) {
                    navController.navigate("home/${selectedSubscription.key}") {
                        launchSingleTop = true
                    }
                } else if (isPro) {
                    (localContext.findActivity() as? Activity)?.finish()
                }
            }
        }
    }
    val currentBackStackEntry = navController.currentBackStackEntryAsState()
    // Each navigation removes and re-adds the callback, keeping it the most recently added one,
    // which the dispatcher tries first.
    DisposableEffect(currentBackStackEntry.value, backPressedCallback) {
        onBackDispatcher?.addCallback(backPressedCallback)
        onDispose {
            backPressedCallback.remove()
        }
    }

    val onPositioned = remember { ReportBottomSheetUpdate(size, 2) }
    // The black background is drawn before the clip, so the corners outside the rounded top stay
    // black while the gradient fills only the clipped shape.
    val backgroundModifier = modifier
        .fillMaxSize()
        .background(Color.Black)
        .clip(
            RoundedCornerShape(
                topStart = appTheme().corners.containerRadius,
                topEnd = appTheme().corners.containerRadius
            )
        )
        .background(gradientBrush)
        .onGloballyPositioned(onPositioned)

    // The transparent container lets the gradient show through. The content receives the
    // scaffold's inner padding, derived from windowInsets.
    Scaffold(
        modifier = backgroundModifier,
        topBar = {
            ProPricingTopBar(
                navController,
                selectedSubscription,
                isPro,
                localContext
            ).invoke(currentComposer, 0)
        },
        containerColor = Color.Transparent,
        contentColor = contentColor(),
        contentWindowInsets = windowInsets,
        content = { content(it) },
    )
}
