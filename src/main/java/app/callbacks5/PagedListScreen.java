/*
 * Composes the paged session-history list for one graph route. The history view model's paging
 * flow becomes LazyPagingItems, which are passed with a remembered callback to
 * NorsavexHistoryScreen.
 */
package app.callbacks5;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;
import androidx.paging.compose.LazyPagingItems;
import androidx.paging.compose.LazyPagingItemsKt;

import activities.NorsavexHistoryViewModel;
import app.norsavex.ui.NorsavexHistoryScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

/**
 * Navigation-graph content for the paged norsavex session history.
 */
public final class PagedListScreen implements Function4 {
    public final NorsavexHistoryViewModel pagingSource;

    public PagedListScreen(NorsavexHistoryViewModel pagingSource) {
        this.pagingSource = pagingSource;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope composable = (AnimatedContentScope) obj;
        NavBackStackEntry it = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        Intrinsics.checkNotNullParameter(composable, "$this$composable"); Intrinsics.checkNotNullParameter(it, "it"); int intValue = ((Number) obj4).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(580488717, intValue, -1, "nl.talririx.features.common4411.norsavex.navigation.norsavexGraph.<anonymous> (NorsavexNavigation.kt:788)");
        }
        // collectAsLazyPagingItems collects the sessionHistory paging flow within this
        // composition. It returns an object whose item count and loaded items update as pages
        // arrive, which triggers recomposition.
        LazyPagingItems collectAsLazyPagingItems = LazyPagingItemsKt.collectAsLazyPagingItems(pagingSource.sessionHistory, null, composer, 0, 1);
        composer.startReplaceGroup(149240778);
        NorsavexHistoryViewModel norsavexHistoryViewModel = pagingSource;
        // The callback is keyed only on the history view model, the single object it captures, so
        // it survives recompositions caused by new pages.
        boolean changedInstance = composer.changedInstance(norsavexHistoryViewModel);
        Object value = composer.rememberedValue();
        if (changedInstance || value == Composer.Companion.getEmpty()) {
            value = new androidx.room.j(norsavexHistoryViewModel, 1);
            composer.updateRememberedValue(value);
        }
        composer.endReplaceGroup();
        // The list screen receives the live LazyPagingItems, so new pages reach it through
        // recomposition rather than through a new call from here.
        NorsavexHistoryScreenKt.NorsavexHistoryScreen(androidx.compose.ui.Modifier.Companion, collectAsLazyPagingItems, (Function1) value, composer, LazyPagingItems.$stable << 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
