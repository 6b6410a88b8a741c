/*
 * Boolean callback with two behaviours, chosen by the constructor that built it. Variant 0 acts
 * only on true: it writes a fixed string into a text field state and forwards the string to an
 * optional callback. Variant 1 acts on either value: it scrolls a pager to page 0 and then
 * forwards the boolean to its callback.
 */
package app.ui.buttons;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;

import draneza.SettingsWarningsSpeedCheckKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function1;

public final class ConditionalCallback implements Function1 {
    // 0: text selection callback, 1: pager callback
    public final int variant;
    /**
     * $value and $state hold different types in each variant: a String and a MutableState in
     * variant 0, a CoroutineScope and a PagerState in variant 1. invoke casts them according to
     * variant.
     */
    public final Object $value;
    public final Function1 $callback;
    public final Object $state;

    public ConditionalCallback(String value, Function1 callback, MutableState textfieldContentState) {
        this.variant = 0;
        this.$value = value;
        this.$callback = callback;
        this.$state = textfieldContentState;
    }

    public ConditionalCallback(Function1 callback, CoroutineScope scope, PagerState pagerState) {
        this.variant = 1;
        this.$callback = callback;
        this.$value = scope;
        this.$state = pagerState;
    }

    @Override
    public final Object invoke(Object p1) {
        Boolean checked = (Boolean) p1;
        switch (this.variant) {
            case 0:
                // A false argument leaves the text field state unchanged and skips the callback.
                if (checked) {
                    MutableState textfieldContentState = (MutableState) this.$state;
                    String value = (String) this.$value;
                    textfieldContentState.setValue(value);
                    Function1 callback = this.$callback;
                    if (callback != null) {
                        callback.invoke(value);
                    }
                }
                return Unit.INSTANCE;
            default:
                SettingsWarningsSpeedCheckKt.scrollToPage((CoroutineScope) this.$value, (PagerState) this.$state, 0);
                this.$callback.invoke(checked);
                return Unit.INSTANCE;
        }
    }
}
