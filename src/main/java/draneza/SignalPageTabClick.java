/*
 * A Function0 click handler that asks animateToPage to send the captured PagerState to page 0 in
 * the captured scope, then runs the wrapped onClick.
 */
package draneza;

import androidx.compose.foundation.pager.PagerState;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class SignalPageTabClick implements Function0 {
    public final Function0 onClick;
    public final CoroutineScope scope;
    public final PagerState pagerState;

    public SignalPageTabClick(Function0 coroutineAction, CoroutineScope coroutineScope, PagerState pagerState) {
        this.onClick = coroutineAction;
        this.scope = coroutineScope;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke() {
        // The page request comes before onClick, so any exception from animateToPage stops onClick
        // from running.
        SettingsWarningsSpeedCheckKt.animateToPage(this.scope, this.pagerState, 0);
        this.onClick.invoke();
        return Unit.INSTANCE;
    }
}
