/*
 * Renders a full-size horizontal pager placed below the theme's top padding. Each page is drawn by
 * a NorsavexOnboardingPage built from the start page index and the completion callback. It is a
 * composable function object whose pager state is passed in, so the caller owns the page position
 * and scrolling.
 */
package norsavex

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose.wrappers2.FMXTheme

internal class OnboardingPagerContent(
    private val pagerState: PagerState,
    private val initialPage: Int,
    private val onDone: () -> Unit
) : Function2<Composer, Int, Unit> {

    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxSize()
                .padding(top = FMXTheme.dimensions.padding.top),
            pageContent = NorsavexOnboardingPage(
                initialPage = initialPage,
                onDone = onDone
            )
        )
    }
}
