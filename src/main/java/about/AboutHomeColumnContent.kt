/*
 * Lays out the home column of the about screen: a Compose column aligned to the top and start,
 * with a medium theme-padding spacer above the block that showEmployeeOnlyBlock builds from the
 * class's view model and navigation controller.
 */
package about

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.compose.wrappers2.FMXTheme

class AboutHomeColumnContent(
    val viewModel: AboutViewModel2,
    val navController: NavController,
) {
    /**
     * Content is an extension on AnimatedVisibilityScope, so it can only be called where that
     * scope is the receiver, such as inside animated visibility content.
     */
    @Composable
    fun AnimatedVisibilityScope.Content() = Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(FMXTheme.dimensions.padding.medium))
        showEmployeeOnlyBlock(viewModel = viewModel, controller = navController)
    }
}
