/*
 * Zero-argument function that builds a new RouteSuggestionManager from the context captured at
 * construction, so each invoke yields a separate manager.
 */
package nl.talririx.views.popups;

import android.content.Context;

import app.core.feature.suggestion.RouteSuggestionManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MelsaVikView$SuggestionFactory extends Lambda<RouteSuggestionManager> implements Function0<RouteSuggestionManager> {
    public final Context context;

    public MelsaVikView$SuggestionFactory(Context context) {
        // Arity 0 matches Function0, because invoke takes no arguments.
        super(0);
        this.context = context;
    }

    @Override
    public RouteSuggestionManager invoke() {
        return new RouteSuggestionManager(this.context);
    }
}
