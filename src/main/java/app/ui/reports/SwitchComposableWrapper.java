/*
 * One restart callback class serves five composables picked by kind: 0 the road chip row, 1 the
 * report icon, 2 a road's report list item, 3 the birth date dialog, and any other value the
 * TorneBexCard. Each branch casts the two stored arguments to the types that composable takes and
 * calls it with the composer and the stored flags, with bit 1 forced on through
 * updateChangedFlags.
 */
package app.ui.reports;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Modifier;

import app.action.ReportByRoadListItemKt;
import app.dialogs5.EditBirthDateDialogKt;
import app.dialogs5.EditBirthDateViewModel;
import app.telbemex.ReportsByRoad;
import app.ui.report.ReportKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import nl.talririx.fmx.models.data.report.Report;

import tornebex.TorneBexCardKt;

/**
 * Recomposes one of several composables, selected by kind, with the stored arguments.
 */
public final class SwitchComposableWrapper implements Function2 {

  /**
   * Values 0 to 3 select a branch; anything else goes to the default.
   */
  public final int kind;

  /**
   * Types of arg1 and arg2 depend on kind; a wrong pairing raises ClassCastException only when
   * invoke runs.
   */
  public final Object arg1;

  public final Object arg2;

  public final int changedFlags;

  /**
   * Parameter order here is flags, kind, then the two arguments.
   */
  public SwitchComposableWrapper(int changedFlags, int kind, Object arg1, Object arg2) {
    this.kind = kind;
    this.arg1 = arg1;
    this.arg2 = arg2;
    this.changedFlags = changedFlags;
  }

  @Override
  public final Object invoke(Object composer, Object changed) {
      int kinds = kind;
      switch (kinds) {
          case 0:
              Composer composer1 = (Composer) composer;
              ((Integer) changed).getClass();
              // Kind 0: an AnimatedVisibilityScope and the snapshot list of selected roads.
              RoadListComposables.roadChipRow((AnimatedVisibilityScope) this.arg1,
                      (SnapshotStateList) this.arg2, composer1,
                      RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
              return Unit.INSTANCE;
          case 1:
              Composer composer2 = (Composer) composer;
              ((Integer) changed).getClass();
              // Kind 1: a Modifier and the Report whose icon is drawn.
              ReportKt.ReportIcon((Modifier) this.arg1, (Report) this.arg2, composer2,
                      RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
              return Unit.INSTANCE;
          case 2:
              Composer composer3 = (Composer) composer;
              ((Integer) changed).intValue();
              // Kind 2: a ReportsByRoad group and the Function1 the list item is given.
              ReportByRoadListItemKt.ReportByRoadListItem((ReportsByRoad) this.arg1,
                      (Function1) this.arg2, composer3,
                      RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
              return Unit.INSTANCE;
          case 3:
              Composer composer4 = (Composer) composer;
              ((Integer) changed).getClass();
              // Kind 3: a Modifier.Companion and the EditBirthDateViewModel.
              EditBirthDateDialogKt.EditBirthDateDialog((Modifier.Companion) this.arg1,
                      (EditBirthDateViewModel) this.arg2, composer4,
                      RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
              return Unit.INSTANCE;
          default:
              Composer composer5 = (Composer) composer;
              ((Integer) changed).getClass();
              // Default: a Function0 and a Function3 passed to the card.
              TorneBexCardKt.TorneBexCard((Function0) this.arg1,
                      (Function3) this.arg2, composer5,
                      RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
              return Unit.INSTANCE;
      }
  }
}
