/*
 * Composable content lambda for the list fragment's compose view. On each call it reads the change
 * mask and skips the body when the composer allows it. Otherwise it opens a trace section while
 * tracing is active and renders the theme around a remembered composable lambda. That inner lambda
 * is built from PribeTraListContent2 for the same fragment.
 */
package app.pribetra.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose.TalririxComposeView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import nl.talririx.features.pribetra.views.fragments.PribeTraListFragment;

/**
 * Composable content that wraps the history list in TalririxTheme.
 */
public final class PribeTraListContentLambda implements Function2 {
    public final PribeTraListFragment fragment;

    public PribeTraListContentLambda(PribeTraListFragment pribeTraListFragment) {
        this.fragment = pribeTraListFragment;
    }

    @Override
    public final Object invoke(Object value, Object value1) {
        Composer composer;
        Composer composer2 = (Composer) value;
        int changed = ((Number) value1).intValue();
        // The low two bits equal to 2 mean no input changed. With a mask of 2 and getSkipping
        // true, the body is skipped entirely.
        if ((changed & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-465747078, changed, -1, "nl.talririx.features.pribetra.views.fragments.PribeTraListFragment.setupView.<anonymous>.<anonymous> (PribeTraListFragment.kt:98)");
            }
            composer = composer2;
            // The inner lambda is remembered under a fixed key, so recompositions reuse it rather
            // than creating a new one each time.
            TalririxComposeView.TalririxTheme(null, ComposableLambdaKt.rememberComposableLambda(-1758380870, true, new PribeTraListContent2(fragment), composer2, 54), composer, 48);
            // The trace is closed only when tracing is still active, which pairs it with the start
            // above.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
