package app.pro.pricing;

import androidx.compose.foundation.pager.PagerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;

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
        BuildersKt.launch(this.$coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PagerScrollCoroutine(this.$pagerState, this.$page, null));
        return Unit.INSTANCE;
    }
}
