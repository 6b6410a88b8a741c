package app.bottomsheet2;

import androidx.compose.foundation.ScrollState;

import app.notification.AppPrefs;
import la.Unit;
import nl.talririx.fmcore.models.preferences.AppPreference;
import settings.sound.ScrollToEndEffect;
import settings.sound.SoundViewModel;
import td.CoroutineScope;
import za.Function0;
import za.Function1;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;

/**
 * One class for two toggle callbacks, picked by variant. Variant 0 keeps a callback in viewModel
 * and the map style view model in scrollState. Variant 1 keeps what the field names say.
 */
public final class ToggleAction implements Function1 {

 public final int variant;
 public final CoroutineScope coroutineScope;
 public final Object viewModel;
 public final Object scrollState;

 public ToggleAction(CoroutineScope coroutineScope, SoundViewModel soundViewModel, ScrollState scrollState) {
  this.variant = 1;
  this.coroutineScope = coroutineScope;
  this.viewModel = soundViewModel;
  this.scrollState = scrollState;
 }

 public ToggleAction(Function0 onToggle, CoroutineScope coroutineScope, SettingsMapStyleViewModel settingsMapStyleViewModel) {
  this.variant = 0;
  this.viewModel = onToggle;
  this.coroutineScope = coroutineScope;
  this.scrollState = settingsMapStyleViewModel;
 }

 @Override
 public final Object invoke(Object p0) {
  int i = variant;
  // Unboxing a null argument throws a NullPointerException.
  Boolean value = (Boolean) p0;

  switch (i) {
   case 0: {
    boolean enabled = value;
    ((Function0) this.viewModel).invoke();
    ApplyMapStyleJob job = new ApplyMapStyleJob((SettingsMapStyleViewModel) scrollState, enabled, null);
    BuildersKt.launch(this.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, job);
    return Unit.INSTANCE;
   }
   default: {
    // Only switching on scrolls to the end. Switching off leaves the scroll position alone.
    if (value) {
     BuildersKt.launch(this.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScrollToEndEffect((ScrollState) scrollState, null));
    }

    SoundViewModel soundViewModel = (SoundViewModel) this.viewModel;
    AppPreference<Boolean> frontSpeakerFix = AppPrefs.frontSpeakerFix;

    // The preference is written first. Only then is a fresh UI state read and pushed into
    // audioDelayFlow.
    AppPrefs.setBooleanPref(soundViewModel.application, frontSpeakerFix, value);

    SoundViewModel.UiState audioDelay = soundViewModel.audioDelay();
    wd.t1_2 audioDelayFlow = soundViewModel.audioDelayFlow;
    audioDelayFlow.k(null, audioDelay);

    return Unit.INSTANCE;
   }
  }
 }
}
