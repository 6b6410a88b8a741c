package app.pro.pricing;

import androidx.compose.foundation.pager.PagerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The page is fixed at construction. Each invoke hands a new PagerScrollCoroutine to dc.b.e with
 * the captured scope.
 */
public final class PagerPageAction implements Function0 {
    public final PagerState $pagerState;
    public final int $page;
    public final td.e0_2 $coroutineScope;

    public PagerPageAction(final td.e0_2 $coroutineScope, final PagerState $pagerState, final int $page) {
        this.$coroutineScope = $coroutineScope;
        this.$pagerState = $pagerState;
        this.$page = $page;
    }

    public final Object invoke() {
        dc.b.e(this.$coroutineScope, null, null, new PagerScrollCoroutine(this.$pagerState, this.$page, null), 3);
        return Unit.INSTANCE;
    }
}
