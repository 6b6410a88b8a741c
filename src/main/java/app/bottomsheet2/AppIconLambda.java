/*
 * Holds the arguments of one BottomSheetAppIconItem call so Compose can run that call again later
 * as a Function2 that takes a composer and a changed value. invoke ignores its second argument and
 * repeats the call with the stored modifier, icon, selected and enabled flags, click callback and
 * flags.
 */
package app.bottomsheet2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import nl.talririx.models.enums.AppIcon;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AppIconLambda implements Function2 {
  public final Modifier.Companion modifier;
  public final AppIcon icon;
  public final boolean selected;
  public final boolean enabled;
  public final Function1<AppIcon, Unit> onClick;
  /**
   * These flags come from the first call. invoke sets their lowest bit and passes them through
   * updateChangedFlags before reusing them, while extraFlags is forwarded unchanged.
   */
  public final int changedFlags;
  public final int extraFlags;

  public AppIconLambda(Modifier.Companion modifier, AppIcon icon, boolean selected, boolean enabled, Function1<AppIcon, Unit> onClick, int changedFlags, int extraFlags) {
    this.modifier = modifier;
    this.icon = icon;
    this.selected = selected;
    this.enabled = enabled;
    this.onClick = onClick;
    this.changedFlags = changedFlags;
    this.extraFlags = extraFlags;
  }

  @Override
  public Object invoke(Object composer, Object changed) {
    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
    Function1<AppIcon, Unit> onClick = this.onClick;
    int extraFlags = this.extraFlags;
    AppIconBottomSheetKt.BottomSheetAppIconItem(modifier, icon, selected, enabled, onClick, (Composer) composer, changedFlags, extraFlags);
    return Unit.INSTANCE;
  }
}
