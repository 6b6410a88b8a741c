/*
 * Composable body, called with a Composer and a changed mask, that shows a sheet's top bar inside
 * AnimatedVisibility within the captured ColumnScope. The constructor stores the visibility flag,
 * title, navigation toggle, up callback and NavHostController. invoke builds a
 * BottomSheetTopBarContent from the last four and wraps it in a remembered composable lambda, so
 * AnimatedVisibility can animate the bar in or out as visible changes.
 */
package bottomsheet;

import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class AnimatedSheetContent implements Function2 {
   /**
    * Receiver scope of the enclosing sheet column, passed first so the ColumnScope overload of
    * AnimatedVisibility is the one called.
    */
   public final ColumnScope $this$ModalBottomSheet;
   public final NavHostController navController;
   public final Function0<Unit> onNavigateUp;
   public final boolean showNavigation;
   public final String title;
   public final boolean visible;

   public AnimatedSheetContent(ColumnScope columnScope, boolean visible, String title, boolean showNavigation, Function0<Unit> onNavigateUp, NavHostController navController) {
      this.$this$ModalBottomSheet = columnScope;
      this.visible = visible;
      this.title = title;
      this.showNavigation = showNavigation;
      this.onNavigateUp = onNavigateUp;
      this.navController = navController;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      Composer composer = (Composer) composerObject;
      int changed = ((Number) changedObject).intValue();
      // When the low two bits equal 2 the caller reports no change, and if the composer can also
      // skip, the group is skipped instead of rebuilt.
      if((changed & 3) != 2 || !composer.getSkipping()) {
         if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-505605848, changed, -1, "nl.talririx.design_lib.composables.bottomsheet.DefaultBottomSheet.<anonymous>.<anonymous> (DefaultBottomSheet.kt:269)");
         }

         ColumnScope scope = this.$this$ModalBottomSheet;
         boolean isVisible = this.visible;
         // rememberComposableLambda keeps one lambda per key in the composition and updates its
         // block, so the fresh BottomSheetTopBarContent built on each pass doesn't change the
         // lambda's identity.
         ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(229960528, true, new BottomSheetTopBarContent(this.title, this.showNavigation, this.onNavigateUp, this.navController), composer, 54);
         AnimatedVisibilityKt.AnimatedVisibility(scope, isVisible, (Modifier)null, (EnterTransition)null, (ExitTransition)null, (String)null, (Function3)content, composer, 1572864, 30);
         if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         // Skipping leaves the previously composed top bar as it was.
         composer.skipToGroupEnd();
      }

      // Both branches return Unit because Function2 must give back an Object.
      return Unit.INSTANCE;
   }
}
