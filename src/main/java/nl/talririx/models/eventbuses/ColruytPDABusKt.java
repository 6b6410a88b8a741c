/*
 * Static getters for two event buses, language changes and a boolean initialized flag, each built
 * by its factory object on first request.
 */
package nl.talririx.models.eventbuses;

import app.eventbus.EventBus;
import app.language.Language;

import kotlin.Lazy;

import kotlin.LazyKt;

public final class ColruytPDABusKt {
    private static final Lazy busColruytPDAInitializedDelegate = LazyKt.lazy(ColruytPDAInitializedFactory.INSTANCE);
    private static final Lazy busColruytLanguageChangedDelegate = LazyKt.lazy(ColruytLanguageChangedFactory.INSTANCE);

    /**
     * Repeated calls return the same bus that was created on the first call.
     */
    public static final EventBus<Language> getBusColruytLanguageChanged() {
        return (EventBus) busColruytLanguageChangedDelegate.getValue();
    }

    public static final EventBus<Boolean> getBusColruytPDAInitialized() {
        return (EventBus) busColruytPDAInitializedDelegate.getValue();
    }
}
