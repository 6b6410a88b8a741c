package app.pro.pricing;

import androidx.compose.foundation.pager.PagerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * The page is fixed when the action is built. Each invoke passes a fresh
 * PagerScrollToPageCoroutine to BuildersKt.launch$default with the captured scope.
 */
public final class PagerScrollAction2 implements Function0 {
    public final PagerState $pagerState;
    public final int $page;
    public final CoroutineScope $coroutineScope;

    public PagerScrollAction2(final CoroutineScope $coroutineScope, final PagerState $pagerState, final int $page) {
        this.$coroutineScope = $coroutineScope;
        this.$pagerState = $pagerState;
        this.$page = $page;
    }

    public final Object invoke() {
        BuildersKt.launch(this.$coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new PagerScrollToPageCoroutine(this.$pagerState, this.$page).run((kotlin.coroutines.Continuation) continuation));
        return Unit.INSTANCE;
    }
}
