/*
 * Restart body shared by three composables chosen by kind; the three Object fields mean different
 * things in each and are cast on every call. Kind 0 redraws lane guidance from two lists, kind 1 a
 * BLE device row with its click handler, and any other kind a bottom menu item whose modifier
 * field holds a composable lambda.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import features.bledevices.composables.ManageDevicesContentKt;
import nl.talririx.features.bledevices.models.data.BleDeviceInformation;
import app.menu.items.MenuItemBaseKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MultiComposable implements Function2 {
   public final int kind;
   public final Object modifier;
   public final Object items;
   public final Object extra;
   public final int changedFlags;

   /**
    * kind comes last in the arguments. The other values must match its branch, or invoke fails
    * with ClassCastException.
    */
   public MultiComposable(Object modifier, Object items, Object extra, int changedFlags, int kind) {
      this.kind = kind;
      this.modifier = modifier;
      this.items = items;
      this.extra = extra;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      int kind = this.kind;
      Composer composer = (Composer) composerArg;
      ((Integer) changed).getClass();
      // For example, kind 2 or -1 both fall to the default menu-item branch; only 0 and 1 are
      // matched explicitly.
      switch(kind) {
      case 0: {
         // Each branch sets the forced-recomposition low bit on the captured flags before
         // updateChangedFlags.
         int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
         List items = (List)this.items;
         List extra = (List)this.extra;
         VriViewKt.vriWithLaneGuidanceView((Modifier.Companion)this.modifier, items, extra, composer, updatedFlags);
         return Unit.INSTANCE;
      }
      case 1: {
         int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
         BleDeviceInformation device = (BleDeviceInformation)this.items;
         Function1 onClick = (Function1)this.extra;
         ManageDevicesContentKt.BleDeviceInformationItem((Modifier.Companion)this.modifier, device, onClick, composer, updatedFlags);
         return Unit.INSTANCE;
      }
      default: {
         int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
         ComposableLambda label = (ComposableLambda)this.items;
         Function0 onClick = (Function0)this.extra;
         MenuItemBaseKt.bottomMenuItem((Function2)(ComposableLambda)this.modifier, (Function2) label, onClick, composer, updatedFlags);
         return Unit.INSTANCE;
      }
      }
   }
}
