/*
 * Rerun body for BottomSheet. It calls BottomSheet again with every argument captured at
 * construction: the modifier, header, state, min and max height, elevation, body, dismiss options,
 * icons, label, action and footer slots, five colors, extra content and four flag ints. invoke
 * only reads these fields back in the same order and passes the given Composer. The changed
 * argument of invoke is never read.
 */
package bottomsheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import sheet.BottomSheetState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BottomSheetContent implements Function2 {
   public final long borderColor;
   /**
    * The three changed masks and defaultFlags are taken from the original call and handed back to
    * BottomSheet on each rerun.
    */
   public final int changedFlags;
   public final int changedFlags1;
   public final int changedFlags2;
   public final long containerColor;
   public final long contentColor;
   public final int defaultFlags;
   public final boolean dismissible;
   public final ComposableLambda extraContent;
   public final ComposableLambda footer;
   public final ComposableLambda header;
   public final long handleColor;
   public final String actionLabel;
   public final Modifier modifier;
   public final Function0 onDismiss;
   public final long scrimColor;
   public final ComposableLambda sheetBody;
   public final float sheetElevation;
   public final float sheetMaxHeight;
   public final float sheetMinHeight;
   public final BottomSheetState sheetState;
   public final Integer actionIconRes;
   public final Integer iconResId;
   public final boolean showDragHandle;
   public final ComposableLambda actionContent;

   public BottomSheetContent(Modifier modifier, ComposableLambda header, BottomSheetState sheetState, float sheetMinHeight, float sheetMaxHeight, float sheetElevation, ComposableLambda sheetBody, boolean dismissible, Integer iconResId, Function0 onDismiss, String actionLabel, Integer actionIconRes, boolean showDragHandle, ComposableLambda actionContent, ComposableLambda footer, long containerColor, long contentColor, long scrimColor, long handleColor, long borderColor, ComposableLambda extraContent, int changedFlags, int changedFlags1, int changedFlags2, int defaultFlags) {
      this.modifier = modifier;
      this.header = header;
      this.sheetState = sheetState;
      this.sheetMinHeight = sheetMinHeight;
      this.sheetMaxHeight = sheetMaxHeight;
      this.sheetElevation = sheetElevation;
      this.sheetBody = sheetBody;
      this.dismissible = dismissible;
      this.iconResId = iconResId;
      this.onDismiss = onDismiss;
      this.actionLabel = actionLabel;
      this.actionIconRes = actionIconRes;
      this.showDragHandle = showDragHandle;
      this.actionContent = actionContent;
      this.footer = footer;
      this.containerColor = containerColor;
      this.contentColor = contentColor;
      this.scrimColor = scrimColor;
      this.handleColor = handleColor;
      this.borderColor = borderColor;
      this.extraContent = extraContent;
      this.changedFlags = changedFlags;
      this.changedFlags1 = changedFlags1;
      this.changedFlags2 = changedFlags2;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      Composer composer = (Composer) composerObject;
      // Only the first mask gets bit 0 set before updateChangedFlags, for example a stored 6
      // becomes 7. Setting that bit asks the callee to recompose rather than skip. The other two
      // masks go through unchanged, and defaultFlags is passed as is.
      int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      int updatedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
      int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
      // The ComposableLambda fields go in as Function2 slot arguments. The order must match
      // BottomSheet's parameter list exactly, since many neighbors share a type (floats, longs,
      // Integers) and a swap would still compile.
      DefaultBottomSheetKt.BottomSheet(this.modifier, (Function2) this.header, this.sheetState, this.sheetMinHeight, this.sheetMaxHeight, this.sheetElevation, (Function2) this.sheetBody, this.dismissible, this.iconResId, this.onDismiss, this.actionLabel, this.actionIconRes, this.showDragHandle, (Function2) this.actionContent, (Function2) this.footer, this.containerColor, this.contentColor, this.scrimColor, this.handleColor, this.borderColor, (Function2) this.extraContent, composer, updatedFlags, updatedFlags1, updatedFlags2, this.defaultFlags);
      return Unit.INSTANCE;
   }
}
