/*
 * Builds the sheet's center-aligned top app bar from BottomSheetTitle and
 * BottomSheetNavigationIcon. It uses zero window insets and takes every color from the app theme.
 * invoke is an AnimatedVisibilityScope extension, so it can only be called from inside animated
 * visibility content.
 */
package bottomsheet

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.compose.wrappers2.AppTheme

class BottomSheetTopBarContent(
    val title: String,
    val showNavigation: Boolean,
    val onNavigateUp: () -> Unit,
    val navController: NavHostController
) {

    /**
     * showNavigation is passed on as useCloseIcon. True shows the close button wired to
     * onNavigateUp, and false shows the back arrow that calls navController.navigateUp.
     */
    @Composable
    @OptIn(ExperimentalMaterial3Api::class)
    operator fun AnimatedVisibilityScope.invoke() {
        // The height is the theme's topBarHeight plus 26dp, so a 48dp topBarHeight would give
        // 74dp. The zeroed insets stop the bar from adding system bar padding of its own. The
        // container and scrolled colors are the same, so the background does not change on scroll.
        CenterAlignedTopAppBar(
            modifier = Modifier
                .height(AppTheme.sizes.bottomSheet.topBarHeight + 26.dp)
                .padding(
                    horizontal = AppTheme.dimens.cardFullPadding
                )
                .padding(
                    bottom = AppTheme.dimens.paddingNone
                ),
            title = {
                BottomSheetTitle(
                    title = title
                ).invoke()
            },
            navigationIcon = {
                BottomSheetNavigationIcon(
                    useCloseIcon = showNavigation,
                    onClick = onNavigateUp,
                    navController = navController
                ).invoke()
            },
            windowInsets = WindowInsets(
                top = 0.dp,
                bottom = 0.dp,
                left = 0.dp,
                right = 0.dp
            ),
            colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                containerColor = AppTheme.colors.background.primary,
                scrolledContainerColor = AppTheme.colors.background.primary,
                navigationIconContentColor = AppTheme.colors.onBackground,
                titleContentColor = AppTheme.colors.onBackground,
                actionIconContentColor = AppTheme.colors.onBackground
            )
        )
    }
}
