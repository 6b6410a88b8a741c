/*
 * A Function1 taking a Boolean that resets the pager to page 0 and forwards the value to
 * onExpanded. When the value is true, it also reports SignalScreens.AVG_SPEED_CHECKS as enabled
 * through onSignalSelected. The scope and PagerState are captured for the page request.
 */
package draneza;

import androidx.compose.foundation.pager.PagerState;

import nl.talririx.models.enums.SignalScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SignalPagerPageChange implements Function1 {
    public final Function1 onExpanded;
    public final Function2 onSignalSelected;
    public final CoroutineScope scope;
    public final PagerState pagerState;

    public SignalPagerPageChange(Function1 onExpanded, Function2 onSignalSelected, CoroutineScope coroutineScope, PagerState pagerState) {
        this.onExpanded = onExpanded;
        this.onSignalSelected = onSignalSelected;
        this.scope = coroutineScope;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean value = (Boolean) obj;
        // A null argument throws on unboxing here, before the page request or either callback.
        boolean expanded = value.booleanValue();
        SettingsWarningsSpeedCheckKt.animateToPage(this.scope, this.pagerState, 0);
        // The original Boolean object is forwarded unchanged, not a re-boxed copy.
        this.onExpanded.invoke(value);
        // Example: false gives only the page-0 request and onExpanded(false). True additionally
        // calls onSignalSelected(AVG_SPEED_CHECKS, TRUE) after onExpanded.
        if (expanded) {
            SignalScreens screen = SignalScreens.AVG_SPEED_CHECKS;
            Boolean enabled = Boolean.TRUE;
            this.onSignalSelected.invoke(screen, enabled);
        }
        return Unit.INSTANCE;
    }
}
