/*
 * Scrolls a pager to a fixed page from a plain no-argument callback by launching a coroutine in
 * the captured CoroutineScope.
 */
package app.pro.pricing;

import androidx.compose.foundation.pager.PagerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * The page is fixed at construction. Each invoke hands a new PagerScrollCoroutine to BuildersKt.launch$default with
 * the captured scope.
 */
public final class PagerPageAction implements Function0 {
    public final PagerState $pagerState;
    /**
     * Handed unchanged to scrollPagerToPage; no range check is done here.
     */
    public final int $page;
    /**
     * Owns the launched coroutines, so cancelling the scope also cancels any scroll still running.
     */
    public final CoroutineScope $coroutineScope;

    public PagerPageAction(final CoroutineScope $coroutineScope, final PagerState $pagerState, final int $page) {
        this.$coroutineScope = $coroutineScope;
        this.$pagerState = $pagerState;
        this.$page = $page;
    }

    public final Object invoke() {
        // EmptyCoroutineContext adds nothing to the scope's context and CoroutineStart.DEFAULT
        // schedules at once; invoke returns without waiting, and each call starts a separate
        // coroutine.
        BuildersKt.launch(this.$coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> PagerScrollCoroutineKt.scrollPagerToPage(this.$pagerState, this.$page, (kotlin.coroutines.Continuation) continuation));
        return Unit.INSTANCE;
    }
}
