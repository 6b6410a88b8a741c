/*
 * Draws the about home screen as a full-size, surface-colored box that holds one scrolling column.
 * The column always shows the privacy and terms block, the social media block and the logo block.
 * A further section with developer options, the view-model-driven column and the CITS block
 * appears only while isExpanded is true. All inputs are vals read during composition, so showing
 * something different means invoking an instance with new flags. The view model and nav controller
 * are passed down unchanged to the blocks that use them.
 */
package about

import app.theme.surfaceColor
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.compose.wrappers2.AppTheme
import app.talrilio.LayoutHelpers

class AboutHomeScreenContent (
    val isExpanded: Boolean,
    val state: AboutViewModel2,
    val isVisible : Boolean,
    val navController: NavController
){

    @Composable
    operator fun invoke() {

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(surfaceColor()),
            contentAlignment = Alignment.TopStart

        ) {


            // The scroll modifier is built first and passed into LayoutHelpers.applyThemePadding,
            // and the background is chained onto the modifier that call returns, so the background
            // comes after the theme padding.
            Column(
                modifier = LayoutHelpers
                    .applyThemePadding(
                        Modifier

                        .verticalScroll(rememberScrollState())

                    )
                    .background(surfaceColor())
         ,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start

                ) {


                    showPrivacyPolicyTermsBlock()


                Spacer(Modifier.height(AppTheme.dimens.spacing.spacingMedium))




                        showSocialMediaBlock()

                // Shown only while expanded
                AnimatedVisibility(
                    visible = isExpanded,
                    ) {


                    Column(

                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start

                        ) {

                        Spacer(Modifier.height(AppTheme.dimens.spacing.spacingMedium))
                        showDeveloperOptionsBlock(
                            viewModel = state
                        )

                        // This sits inside the expanded section, so the column shows only when
                        // isExpanded and isVisible are both true; with isExpanded false, isVisible
                        // changes nothing on screen.
                        AnimatedVisibility(
                            visible = isVisible,
                            content = {
                                with(AboutHomeColumnContent(
                                    viewModel = state,
                                    navController = navController
                                )) { Content() }

                            }
                        )

                        Spacer(Modifier.height(AppTheme.dimens.spacing.spacingMedium))

                        showCitsBlock(
                            navController = navController
                        )


                         }

                        }

                Spacer(Modifier.height(AppTheme.dimens.spacing.spacingMedium))




                // This is outside the expanded section, so the logo always shows; it still
                // receives isExpanded along with the view model.
                showLogoBlock(
                    state,
                    isExpanded
                )

                Spacer(Modifier.height(AppTheme.dimens.spacing.spacingMedium))


                }

        }

    }

}
