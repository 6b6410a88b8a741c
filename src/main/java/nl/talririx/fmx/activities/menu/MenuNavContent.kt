/*
 * Lays out the menu navigation graph with a banner overlay, packaged as an object that can be
 * called like a composable lambda. The composable invoke() puts a full-size NavHost under a
 * bottom-centred AnimatedVisibility. The NavHost fades in both directions and gets its graph from
 * TripItemLambda, and the AnimatedVisibility shows while the banner state is non-null. The
 * two-argument invoke runs that composable through the stored lambda.
 */
package nl.talririx.fmx.activities.menu

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import transitions.AnimationSpecs
import app.lambdas.TripItemLambda
import app.ui.components.Banner
import app.compose.wrappers2.FMXTheme

class MenuNavContent(
    private val navController: NavHostController,
    private val activity: MenuActivity,
    private val contentState: State<Banner.Message?>,
) : Function2<Any?, Any?, Any?> {
    @Composable
    operator fun invoke() {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            NavHost(
                navController = navController,
                startDestination = "menu",
                modifier = Modifier.background(FMXTheme.colors.backgroundPrimary),
                enterTransition = { fadeIn() },
                exitTransition = { fadeOut() },
                popEnterTransition = { fadeIn() },
                popExitTransition = { fadeOut() },
                builder = {
                    TripItemLambda(3, navController, activity).invoke(this)
                }
            )
            // Placed after the NavHost so the Box draws it on top. It enters and exits with the
            // shared AnimationSpecs transitions.
            AnimatedVisibility(
                visible = contentState.value != null,
                modifier = Modifier.align(Alignment.BottomCenter),
                enter = AnimationSpecs.enterTransition(),
                exit = AnimationSpecs.exitTransition()
            ) {
                // Brings the wrapper's scope-extension invoke into scope and calls it with the
                // AnimatedVisibility receiver.
                with(AnimatedContentLambda(contentState)) { this@AnimatedVisibility.invoke() }
            }
        }
    }

    /** The compiled lambda form that MenuContent hands to rememberComposableLambda: the composer and its change flags. */
    private val content: @Composable () -> Unit = { this() }

    /**
     * A null or wrong-type argument throws at the cast, and the result is always Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? =
        (content as (Composer, Int) -> Unit).invoke(composer as Composer, changed as Int)
}
