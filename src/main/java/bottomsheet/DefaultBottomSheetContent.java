/*
 * Composable body that shows a sheet top bar inside AnimatedVisibility, driven by the visible
 * flag. invoke builds a TopBarContent from the title, navigation icon, click callback and action
 * icon. It adapts that content to the Function3 that AnimatedVisibility expects through topBar,
 * then remembers the result under a fixed key so its identity survives recomposition.
 */
package bottomsheet;

import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class DefaultBottomSheetContent implements Function2 {
   public final Integer actionIconRes;
   public final Integer navigationIconRes;
   public final Function0<Unit> onNavigationClick;
   public final String title;
   public final boolean visible;

   public DefaultBottomSheetContent(boolean visible, String title, Integer navigationIconRes, Function0 onNavigationClick, Integer actionIconRes) {
      this.visible = visible;
      this.title = title;
      this.navigationIconRes = navigationIconRes;
      this.onNavigationClick = onNavigationClick;
      this.actionIconRes = actionIconRes;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      Composer composer = (Composer) composerObject;
      int changed = ((Number) changedObject).intValue();
      // When the low two bits are 2 and the composer is skipping, the whole group is skipped and
      // the bar stays as it was.
      if((changed & 3) != 2 || !composer.getSkipping()) {
         if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-753783333, changed, -1, "nl.talririx.design_lib.composables.bottomsheet.DefaultBottomSheet.<anonymous> (DefaultBottomSheet.kt:88)");
         }

         boolean isVisible = this.visible;
         // A new TopBarContent and adapter are built on every pass, but rememberComposableLambda
         // keeps one lambda instance for this key and only swaps its block.
         ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(-739156477, true, topBar(new TopBarContent(this.title, this.navigationIconRes, this.onNavigationClick, this.actionIconRes)), composer, 54);
         // Unlike AnimatedSheetContent, this calls the overload that takes no ColumnScope
         // receiver.
         AnimatedVisibilityKt.AnimatedVisibility(isVisible, (Modifier)null, (EnterTransition)null, (ExitTransition)null, (String)null, (Function3)content, composer, 196608, 30);
         if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   /** The top bar as the AnimatedVisibility content lambda (TopBarContent's composable invoke is a member, not a Function3). */
   private static Function3<AnimatedVisibilityScope, Composer, Integer, Unit> topBar(TopBarContent content) {
      // The adapter ignores the changed mask that AnimatedVisibility passes and always hands 0 to
      // TopBarContent, so the top bar receives no change hints from here.
      return (scope, composer, changed) -> {
         content.invoke(scope, composer, 0);
         return Unit.INSTANCE;
      };
   }
}
