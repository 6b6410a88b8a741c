/*
 * A Function1 that takes a Boolean, asks animateToPage to move the captured PagerState to page 0
 * in the captured scope, and then forwards the same truth value to onResult.
 */
package draneza;

import androidx.compose.foundation.pager.PagerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

public final class SignalPageChangeHandler implements Function1 {
    public final Function1 onResult;
    public final CoroutineScope scope;
    public final PagerState pagerState;

    public SignalPageChangeHandler(Function1 onResult, CoroutineScope coroutineScope, PagerState pagerState) {
        this.onResult = onResult;
        this.scope = coroutineScope;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null or non-Boolean argument throws here, before any page change or callback happens.
        boolean result = ((Boolean) obj).booleanValue();
        SettingsWarningsSpeedCheckKt.animateToPage(this.scope, this.pagerState, 0);
        // The value is re-boxed with Boolean.valueOf, so onResult receives Boolean.TRUE or
        // Boolean.FALSE.
        this.onResult.invoke(Boolean.valueOf(result));
        return Unit.INSTANCE;
    }
}
