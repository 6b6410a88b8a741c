/*
 * Holds prebuilt composable lambdas as JVM static fields, so the same instances can be reused
 * instead of being created at each call site. They cover a rounded handle bar, snackbar hosts,
 * close and back icons and empty content slots. contentLambda5 combines several of them: it starts
 * from a collapsed sheet value, resolves it into observed state through an anchor-fraction helper,
 * and gives that state, with the empty slots contentLambda3 and contentLambda4, to
 * DefaultBottomSheet.
 */
package bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.lambdas.ScreenOutLambda
import sheetstate.collectAsState
import sheetstate.resolveStateByAnchorFraction
import app.theme.ColorResources.LocalColors
import nl.talririx.R
import app.theme.linkColor

object ComposableSingletons {

    /**
     * Padding comes before size, so the 4 dp above and 8 dp below sit outside the 32 by 4 dp bar.
     * Clip and background then cover only the bar itself. RoundedCornerShape clamps the 25 dp
     * corners to half the 4 dp height, so both ends are fully round.
     */
    @JvmField
    val contentLambda: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .padding(start = 0.dp, top = 4.dp, end = 0.dp, bottom = 8.dp)
                .size(width = 32.dp, height = 4.dp)
                .clip(shape = RoundedCornerShape(size = 25.dp))
                .background(
                    color = linkColor(LocalColors.current)
                )
        )
    }

    @JvmField
    val snackbarHostLambda: @Composable (SnackbarHostState) -> Unit = {
        SnackbarHost(hostState = it)
    }

    @JvmField
    val contentLambda2: @Composable () -> Unit = {}

    @JvmField
    val snackbarHostLambda2: @Composable (SnackbarHostState) -> Unit = {
        SnackbarHost(hostState = it)
    }

    @JvmField
    val sheetContentLambda: @Composable () -> Unit = {
        DragHandle()
    }

    @JvmField
    val iconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_close_action),
            contentDescription = "",
            modifier = Modifier
        )
    }

    @JvmField
    val icon2Lambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_back_rounded),
            contentDescription = "",
            modifier = Modifier
        )
    }

    @JvmField
    val contentLambda3: @Composable ColumnScope.() -> Unit = {}

    @JvmField
    val contentLambda4: @Composable (PaddingValues) -> Unit = {}

    @JvmField
    val contentLambda5: @Composable () -> Unit =
        @Composable {
            // Every composition starts from Collapsed; this value is not remembered or read from
            // elsewhere.
            val appIconBottomSheetState: AppIconBottomSheet =
                    AppIconBottomSheet.Collapsed

            // remember keeps one ScreenOutLambda across recompositions, so the anchor-change
            // callback passed below stays the same instance.
            val collapsePanelLambda = remember {
                ScreenOutLambda(4)
            }

            // The resolved result is collected as Compose state and passed below as the sheet's
            // snap and anchor-animation state.
            val animatedState =
                resolveStateByAnchorFraction(
                    initialAnchorAction = appIconBottomSheetState,
                    onAnchorChangeAction = collapsePanelLambda
                ).collectAsState()

            // Both title icons use the same arrow resource. The sheet and content slots are the
            // empty lambdas above, so no body content is supplied.
            DefaultBottomSheet(
                sheetContent = contentLambda3,
                snapStateAndAnchorAnimationState = animatedState,
                sheetTitleLeftIcon = R.drawable.ic_arrow_right,
                sheetTitleText = "Parkeren",
                sheetTitleRightIcon = R.drawable.ic_arrow_right,
                supportsLandscapeMode = true,
                toContent = contentLambda4
            )
        }
}
