/*
 * Shows a shimmering skeleton below the loaded pages of a paged list while the next page loads.
 * The class keeps the paging load states it was built with, and Placeholder checks
 * loadStates.append each time it composes. When that state is LoadState.Loading, it draws a short
 * label bar above a card-height block; otherwise it emits nothing. The typed invoke runs
 * Placeholder inside the item scope. The untyped Function3 invoke reaches the same path by casting
 * its arguments and calling content.
 */
package parking.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.navigation4.asRouteContent
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.overlay.anchor.shimmerBackground
import app.compose.wrappers2.AppTheme
import app.theme.itemPadding
import app.theme.smallArrangement

/**
 * Implementing Function3 lets an instance stand where a function of item scope, composer and
 * change flags is expected. loadStates is a val, so newer load states need a new instance.
 */
internal class AppendLoadingPlaceholder(private val loadStates: CombinedLoadStates) : Function3<Any?, Any?, Any?, Any?> {

    @Composable
    operator fun invoke(scope: LazyItemScope) = with(scope) { Placeholder() }

    /** The compiled lambda form that the list's composableLambdaInstance runs: the item scope, the composer and its change flags. */
    private val content: @Composable (LazyItemScope) -> Unit = { this(it) }

    /**
     * Each argument is cast before the call, so anything other than a LazyItemScope, a Composer
     * and an Int fails with ClassCastException. The inner call returns Unit, which comes back as
     * Any?.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? =
        content.asRouteContent<(LazyItemScope, Composer, Int) -> Unit>().invoke(scope as LazyItemScope, composer as Composer, changed as Int)

    @Composable
    fun LazyItemScope.Placeholder() {
        // NotLoading and Error states fall through, so the item emits nothing.
        if (loadStates.append is LoadState.Loading) {
            Column(
                verticalArrangement = smallArrangement(),
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.padding(vertical = itemPadding()),
            ) {
                // The 80 by 18 dp bar uses the label corner radius. smallArrangement spaces it
                // from the full-width block below.
                Box(
                    modifier =
                        Modifier
                            .size(width = 80.dp, height = 18.dp)
                            .shimmerBackground(
                                shape = RoundedCornerShape(AppTheme.dimensions().cornerRadius.label),
                                color = AppTheme.colors().skeleton.placeholder.color,
                            ),
                )
                // The full-width 152 dp block takes the card corner radius and the same skeleton
                // colour as the bar.
                Box(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(152.dp)
                            .shimmerBackground(
                                shape = RoundedCornerShape(AppTheme.dimensions().cornerRadius.card),
                                color = AppTheme.colors().skeleton.placeholder.color,
                            ),
                )
            }
        }
    }
}
