/*
 * Reacts to a toggle's Boolean value in one of two ways, fixed by the constructor used. The map
 * style form runs a callback and launches ApplyMapStyleJob. The sound form may scroll to the end,
 * then stores the frontSpeakerFix preference and publishes a freshly computed audio delay state.
 */
package app.bottomsheet2;

import androidx.compose.foundation.ScrollState;

import app.notification.AppPrefs;
import kotlin.Unit;
import nl.talririx.models.data.preferences.AppPreference;
import settings.sound.ScrollToEndEffect;
import settings.sound.SoundViewModel;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ToggleAction implements Function1 {

 public final int variant;
 public final CoroutineScope coroutineScope;
 /**
  * Holds the SoundViewModel in variant 1 and the toggle callback in variant 0.
  */
 public final Object viewModel;
 /**
  * Holds the ScrollState in variant 1 and the SettingsMapStyleViewModel in variant 0.
  */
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
  Boolean value = (Boolean) p0;

  switch (i) {
   case 0: {
    boolean enabled = value;
    ((Function0) this.viewModel).invoke();
    ApplyMapStyleJob job = new ApplyMapStyleJob((SettingsMapStyleViewModel) scrollState, enabled, null);
    BuildersKt.launch(this.coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, job);
    return Unit.INSTANCE;
   }
   default: {
    // The scroll to the end is launched only when the value is true. Turning the toggle off skips
    // it but still saves the preference below.
    if (value) {
     BuildersKt.launch(this.coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ScrollToEndEffect((ScrollState) scrollState, null));
    }

    SoundViewModel soundViewModel = (SoundViewModel) this.viewModel;
    AppPreference<Boolean> frontSpeakerFix = AppPrefs.frontSpeakerFix;

    AppPrefs.setBooleanPref(soundViewModel.application, frontSpeakerFix, value);

    // Computed after the preference is written, then set as the new value of audioDelayFlow.
    SoundViewModel.UiState audioDelay = soundViewModel.audioDelay();
    MutableStateFlow audioDelayFlow = soundViewModel.audioDelayFlow;
    audioDelayFlow.setValue(audioDelay);

    return Unit.INSTANCE;
   }
  }
 }
}
