/*
 * Stateless singleton lambda that returns BottomSheetDefaults' window insets for the current
 * composer, cut down to the bottom side only.
 */
package bottomsheet;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.foundation.layout.WindowInsetsSides;
import androidx.compose.material3.BottomSheetDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

public final class BottomSheetInsets implements Function2 {
   public static final BottomSheetInsets INSTANCE = new BottomSheetInsets();

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      Composer composer = (Composer) composerObject;
      int changed = ((Number) changedObject).intValue();
      // The start and end replace-group calls bracket the insets read as one group, so they must
      // stay paired on every path.
      composer.startReplaceGroup(696209081);
      if(ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(696209081, changed, -1, "nl.talririx.design_lib.composables.bottomsheet.PermissionBottomSheet.<anonymous> (PermissionBottomSheet.kt:67)");
      }

      // The WindowInsetsSides argument keeps only the bottom edge of the default insets, dropping
      // top and side values.
      WindowInsets insets = WindowInsetsKt.only_bOOhFvg(BottomSheetDefaults.INSTANCE.getWindowInsets(composer, 6), WindowInsetsSides.Companion.getBottom_JoeWqyM());
      if(ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      composer.endReplaceGroup();
      // This returns the WindowInsets rather than Unit and has no skip check, because a value has
      // to be produced on every call.
      return insets;
   }
}
