/*
 * Shared singleton zero-argument function that returns a new Disposables container on every call.
 */
package nl.talririx.views.popups;

import app.core.common.reactive.disposables.Disposables;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MelsaVikView$RequestFactory extends Lambda<Disposables> implements Function0<Disposables> {

    public static final MelsaVikView$RequestFactory INSTANCE = new MelsaVikView$RequestFactory();

    public MelsaVikView$RequestFactory() {
        // Arity 0 matches Function0, because invoke takes no arguments.
        super(0);
    }

    @Override
    public Disposables invoke() {
        return new Disposables();
    }
}
