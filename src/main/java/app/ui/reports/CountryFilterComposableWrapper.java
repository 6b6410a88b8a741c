/*
 * Restart callback for the filter bottom sheet. It keeps every argument of one showFilterSheet
 * call and, when invoked by Compose with a composer, calls showFilterSheet again with the same
 * values and the stored flags.
 */
package app.ui.reports;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import app.dispatch2.ReportsListViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import nl.talririx.fmx.models.data.country.Country;

public final class CountryFilterComposableWrapper implements Function2 {

  public final Modifier modifier;
  public final Function1 onAction;
  public final ReportsListViewModel viewModel;
  public final SheetState sheetState;
  public final List roads;
  public final Country country;
  /**
   * Changed flags of the original call; reused on every restart.
   */
  public final int changedFlags;

  public CountryFilterComposableWrapper(Modifier modifier,
      Function1 onClick,
      ReportsListViewModel viewModel, SheetState sheetState, List roads, Country country, int changedFlags) {
    this.modifier = modifier;
    // Stored from the constructor's onClick argument.
    this.onAction = onClick;
    this.viewModel = viewModel;
    this.sheetState = sheetState;
    this.roads = roads;
    this.country = country;
    this.changedFlags = changedFlags;
  }

  @Override
  public final Object invoke(Object composer, Object changed) {
    Composer composer1 = (Composer) composer;
    ((Integer) changed).getClass();
    // ORing in 1 sets the force bit; updateChangedFlags then adjusts the remaining bits before the
    // sheet is recomposed.
    FilterModalBottomSheet.showFilterSheet(modifier, onAction, viewModel, sheetState, roads, country, composer1, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
    return Unit.INSTANCE;
  }
}
