/*
 * Reruns SelectVehicleTypeItem with the arguments it had when its restart scope was registered,
 * for when the Compose runtime recomposes that scope on its own.
 */
package app.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SelectVehicleTypeItemLambda implements Function2 {
  public final int $changed;
  public final Function1<? super Boolean, Unit> $onToggle;
  public final boolean $visible;
  public final Modifier $modifier;
  public final String $subtitle;
  public final String $title;
  public final String $label;

  /**
   * The second constructor argument is stored as $label and the third as $title.
   * SelectVehicleTypeItem passes its title second, and invoke passes the fields back in the same
   * positions, so each value returns to the parameter it came from.
   */
  public SelectVehicleTypeItemLambda(final Modifier $modifier, final String $label, final String $title, final String $subtitle, final boolean $visible, final Function1 $onToggle, final int $changed) {
     this.$modifier = $modifier;
     this.$label = $label;
     this.$title = $title;
     this.$subtitle = $subtitle;
     this.$visible = $visible;
     this.$onToggle = $onToggle;
     this.$changed = $changed;
  }

 @Override
 public final Object invoke(Object arg0, Object arg1) {
    Composer composer = (Composer)arg0;

    Modifier modifier = this.$modifier;
    String label = this.$label;
    String title = this.$title;
    String subtitle = this.$subtitle;
    boolean visible = this.$visible;
    Function1 onToggle = this.$onToggle;
    // Setting bit 0 marks the rerun as forced before updateChangedFlags adjusts the flags.
    SelectVehicleTypeItemKt.SelectVehicleTypeItem(modifier, label, title, subtitle, visible, onToggle, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));

    return Unit.INSTANCE;
 }
}
