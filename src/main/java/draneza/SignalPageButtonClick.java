/*
 * A Function0 click handler that first asks SettingsWarningsSpeedCheckKt.animateToPage to move the
 * captured PagerState to page 1 in the captured scope, then calls the wrapped onClick.
 */
package draneza;

import androidx.compose.foundation.pager.PagerState;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class SignalPageButtonClick implements Function0 {
    public final Function0 onClick;
    public final CoroutineScope scope;
    public final PagerState pagerState;

    public SignalPageButtonClick(Function0 coroutineAction, CoroutineScope coroutineScope, PagerState pagerState) {
        this.onClick = coroutineAction;
        this.scope = coroutineScope;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke() {
        // The page request is made before onClick runs. Page 1 here differs from the page 0 used
        // by the sibling handlers.
        SettingsWarningsSpeedCheckKt.animateToPage(this.scope, this.pagerState, 1);
        this.onClick.invoke();
        return Unit.INSTANCE;
    }
}
