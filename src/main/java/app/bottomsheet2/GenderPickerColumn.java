/*
 * Draws the list of gender choices as a picker inside the gender picker sheet, and skips that work
 * when Compose allows. It pads the modifier by the theme's small spacing and builds a bold text
 * style at body size. It then hands both to Picker along with the items and the picker state.
 */
package app.bottomsheet2;

import app.compose.bridge.PaddingKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import app.ui.buttons.PickerKt;
import app.ui.buttons.PickerState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import app.theme.ThemeReads;
import app.compose.util.ComposeJavaCalls;

public final class GenderPickerColumn implements Function2 {
  public final Modifier.Companion modifier;
  public final ArrayList<String> items;
  public final PickerState onSelect;

  public GenderPickerColumn(Modifier.Companion modifier, ArrayList<String> items, PickerState onSelect) {
    this.modifier = modifier;
    this.items = items;
    this.onSelect = onSelect;
  }

  @Override
  public Object invoke(Object composer, Object changed) {
    Composer c0 = (Composer) composer;
    int i0 = ((Number) changed).intValue();
    // With a changed value of 2 (2 & 3 == 2) and a skipping composer, nothing is drawn. With 0 or
    // 3 the picker is always drawn.
    if ((i0 & 3) == 2 && c0.getSkipping()) {
      c0.skipToGroupEnd();
    } else {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(869193165, i0, -1, "nl.talririx.fmx.composables.bottomsheet.GenderPickerBottomSheetContent.<anonymous> (GenderPickerBottomSheet.kt:126)");
      }
      float size = ThemeReads.smallSpacing();
      Modifier modifier = PaddingKt.padding_3ABfNKs(this.modifier, size);
      TextStyle textStyle = ComposeJavaCalls.boldTextStyle(ThemeReads.bodyFontSize());
      ArrayList<String> items = this.items;
      PickerState onSelect = this.onSelect;
      // Picker receives the same items list and PickerState instance this object was built with.
      // It also gets the bare modifier and the padded one as separate arguments.
      PickerKt.Picker(items, this.modifier, onSelect, 0, 3, modifier, textStyle, c0, 27648);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    }
    return Unit.INSTANCE;
  }
}
