/*
 * Restart lambda that replays ReportList with the stored items, LazyListState and item click
 * handler when Compose recomposes that scope. The same LazyListState instance is passed on every
 * replay, so the scroll position it holds carries over instead of resetting.
 */
package app.reports.ui;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class LazyListContentAdapter implements Function2 {
    public final int $changed;
    public final List $items;
    public final Function1 $onItemClick;
    public final LazyListState $state;

    public LazyListContentAdapter(List items, LazyListState lazyListState, Function1 onItemClick, int changed) {
        this.$items = items;
        this.$state = lazyListState;
        this.$onItemClick = onItemClick;
        this.$changed = changed;
    }

    @Override // Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Bit 0 forces the replay, and updateChangedFlags reworks the other bits of the
        // creation-time value for a restarted call.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        LazyListState lazyListState = this.$state;
        Function1 function1 = this.$onItemClick;
        ReportListKt.ReportList(this.$items, lazyListState, function1, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
