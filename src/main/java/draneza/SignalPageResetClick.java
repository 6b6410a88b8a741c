/*
 * A Function0 click handler that asks animateToPage to move the captured PagerState to page 0 in
 * the captured scope, then invokes the wrapped onClick.
 */
package draneza;

import androidx.compose.foundation.pager.PagerState;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class SignalPageResetClick implements Function0 {
    public final Function0 onClick;
    public final CoroutineScope scope;
    public final PagerState pagerState;

    public SignalPageResetClick(Function0 coroutineAction, CoroutineScope coroutineScope, PagerState pagerState) {
        this.onClick = coroutineAction;
        this.scope = coroutineScope;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke() {
        // Page index 0 is requested first; onClick runs only after animateToPage returns.
        SettingsWarningsSpeedCheckKt.animateToPage(this.scope, this.pagerState, 0);
        this.onClick.invoke();
        return Unit.INSTANCE;
    }
}
