/*
 * Rerun body for NavBottomSheet. It captures the modifier, NavHostController, dismiss callback,
 * header, sheet state, min and max height, elevation, body, dismissible flag, title, action
 * content, two colors, drag-handle flag, extra content and three flag ints. invoke passes them
 * back in that same order with the given Composer and ignores its own changed argument.
 */
package bottomsheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import kotlin.Unit;

import sheet.BottomSheetState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NavBottomSheetContent implements Function2 {
   public final ComposableLambda actionContent;
   public final long containerColor;
   public final long contentColor;
   public final int defaultFlags;
   public final boolean dismissible;
   public final ComposableLambda extraContent;
   public final ComposableLambda header;
   public final Modifier modifier;
   public final NavHostController navController;
   public final Function0 onDismiss;
   public final float sheetElevation;
   public final float sheetMaxHeight;
   public final float sheetMinHeight;
   public final ComposableLambda sheetBody;
   public final boolean showDragHandle;
   public final BottomSheetState sheetState;
   public final String title;
   /**
    * NavBottomSheet takes two changed masks, one fewer than BottomSheet, plus defaultFlags.
    */
   public final int changedFlags;
   public final int changedFlags1;

   public NavBottomSheetContent(Modifier modifier, NavHostController navController, Function0 onDismiss, ComposableLambda header, BottomSheetState sheetState, float sheetMinHeight, float sheetMaxHeight, float sheetElevation, ComposableLambda sheetBody, boolean dismissible, String title, ComposableLambda actionContent, long containerColor, long contentColor, boolean showDragHandle, ComposableLambda extraContent, int changedFlags, int changedFlags1, int defaultFlags) {
      this.modifier = modifier;
      this.navController = navController;
      this.onDismiss = onDismiss;
      this.header = header;
      this.sheetState = sheetState;
      this.sheetMinHeight = sheetMinHeight;
      this.sheetMaxHeight = sheetMaxHeight;
      this.sheetElevation = sheetElevation;
      this.sheetBody = sheetBody;
      this.dismissible = dismissible;
      this.title = title;
      this.actionContent = actionContent;
      this.containerColor = containerColor;
      this.contentColor = contentColor;
      this.showDragHandle = showDragHandle;
      this.extraContent = extraContent;
      this.changedFlags = changedFlags;
      this.changedFlags1 = changedFlags1;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      Composer composer = (Composer) composerObject;
      // Only the first mask gets bit 0 set, so a stored 4 becomes 5. The second goes through
      // updateChangedFlags without it, and defaultFlags is passed as is.
      int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      int updatedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
      // The order of arguments must match NavBottomSheet exactly. The four ComposableLambda slots
      // are passed as Function2, and swapping two same-typed floats or longs would still compile.
      DefaultBottomSheetKt.NavBottomSheet(this.modifier, this.navController, this.onDismiss, (Function2) this.header, this.sheetState, this.sheetMinHeight, this.sheetMaxHeight, this.sheetElevation, (Function2) this.sheetBody, this.dismissible, this.title, (Function2) this.actionContent, this.containerColor, this.contentColor, this.showDragHandle, (Function2) this.extraContent, composer, updatedFlags, updatedFlags1, this.defaultFlags);
      return Unit.INSTANCE;
   }
}
