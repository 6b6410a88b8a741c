/*
 * One restart callback class serves three composables. Kind 0 redraws the road list, kind 1 the
 * sound warning settings, and any other kind the disabled-countries screen. invoke casts the three
 * stored arguments to the types the chosen composable expects, then calls it with the composer and
 * the stored flags with the force bit set.
 */
package app.ui.reports;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Modifier;

import java.util.ArrayList;

import app.navigation4.BooleanSettingAdapter;
import app.settings.warnings.DisabledCountriesKt;
import app.settings.warnings.DisabledCountriesViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import nl.talririx.fmx.models.data.country.Country;

import settings.sound.SettingsSoundKt;
import settings.sound.SoundViewModel;

/**
 * Recomposes one of several composables, selected by kind, with the stored arguments.
 */
public final class MultiComposableWrapper implements Function2 {

  /**
   * Only 0 and 1 have their own branch; every other value falls to the default case.
   */
  public final int kind;
  /**
   * The types of arg1 to arg3 depend on kind; a mismatched combination fails with
   * ClassCastException only when invoke runs.
   */
  public final Object arg1;
  public final Object arg2;
  public final Object arg3;
  public final int changedFlags;

  /**
   * The constructor takes kind last, unlike the field order.
   */
  public MultiComposableWrapper(Object arg1,
      Object arg2,
      Object arg3,
      int changedFlags,
      int kind) {
    this.kind = kind;
    this.arg1 = arg1;
    this.arg2 = arg2;
    this.arg3 = arg3;
    this.changedFlags = changedFlags;
  }

  @Override
  public final Object invoke(Object composer, Object changed) {
    int kind = this.kind;
    switch (kind) {
      case 0:
        Composer composer1 = (Composer) composer;
        ((Integer) changed).getClass();
        // Kind 0: a Country, an ArrayList of roads and the snapshot list of selected roads.
        RoadListComposables.roadList((Country) this.arg1, (ArrayList) this.arg2, (SnapshotStateList) this.arg3, composer1,
            RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
      case 1:
        Composer composer2 = (Composer) composer;
        ((Integer) changed).getClass();
        // Kind 1: a Modifier.Companion, the sound UI state and its SoundViewModel.
        SettingsSoundKt.warnings((Modifier.Companion) this.arg1,
            (SoundViewModel.SoundUIState) this.arg2,
            (SoundViewModel) this.arg3,
            composer2,
            RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
      default:
        Composer composer3 = (Composer) composer;
        ((Integer) changed).getClass();
        // Default: a Modifier.Companion, the disabled-countries view model and a
        // BooleanSettingAdapter.
        DisabledCountriesKt.DisabledCountries((Modifier.Companion) this.arg1,
            (DisabledCountriesViewModel) this.arg2,
            (BooleanSettingAdapter) this.arg3,
            composer3,
            RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }
  }
}
