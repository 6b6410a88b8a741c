package settingsui;

import app.preferences.PreferencesRepository;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Whether the Enzo Knol sound pack is offered: the backend's flag as the app config stored it
 * (ReadConfigValuesJob), read in a coroutine for runBlocking. The settings home shows its sound-pack
 * banner, and the sound-pack page its Enzo Knol banner, only while it is on.
 */
public final class SoundPackBannerCheck implements Function2<CoroutineScope, Continuation<? super Boolean>, Object> {
    public final PreferencesRepository repository;

    public SoundPackBannerCheck(PreferencesRepository repository, Continuation<?> continuation) {
        this.repository = repository;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Boolean> continuation) {
        return repository.getEnzoKnolEnabled().read(continuation);
    }
}
