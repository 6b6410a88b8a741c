/*
 * Holds ready-made composable lambdas that build a sample scaffold: a titled top bar, a bottom
 * shadow in the animated slot, an up-arrow icon and a scrolling column of numbers. The file-wide
 * opt-in covers the experimental Material APIs these calls use.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class, androidx.compose.material.ExperimentalMaterialApi::class)

package app.design.composables

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp

object ScaffoldComposables {
    val emptyContentLambda = @Composable {}

    val animatedVisibilityLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        BottomShadow(0f, 4.dp)
    }

    val titleLambda = @Composable {
        DefaultTopAppBar(
            title = "Dit is een mooie titel",
        )
    }

    val arrowIconLambda = @Composable {
        Icon(Icons.Default.KeyboardArrowUp, "")
    }

    /**
     * The number list and scroll state are remembered once here and handed to both the
     * scroll-to-top content and the column, so both work from the same scroll position.
     */
    val scrollableListLambda = @Composable {
        // 0..<50 excludes the upper bound, giving the numbers 0 through 49.
        val numbers = remember { mutableStateOf((0..<50).toList()) }
        val scrollState = rememberScrollState()

        DefaultFMXScaffold(
            topBar = titleLambda,
            animatedContent = { scope -> ScrollToTopFabContent(scope, scrollState) },
            content = { NumberColumnContent(scrollState, numbers) }
        )
    }
}
