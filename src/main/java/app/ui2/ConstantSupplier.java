/*
 * Supplies one of several fixed values as a Function0, picked by the kind number given at
 * construction; HandlerHolder uses kind 0 for its lazy main handler.
 */
package app.ui2;

import android.os.Handler;
import android.os.Looper;

import app.report.home.ReportHomeFragment;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import nl.talririx.fmcore.models.enums.ReportType;

public final class ConstantSupplier implements Function0 {
   public final int kind;

   public ConstantSupplier(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      // Kind 0 builds a new main-looper Handler on each call, and kind 2 returns a list of eight
      // report types in a fixed order. Kind 1 or any other value returns Unit.
      switch (kind) {
         case 0:
            return new Handler(Looper.getMainLooper());
         case 1:
            return Unit.INSTANCE;
         case 2:
            {
               return CollectionsKt.listOf(new ReportType[]{ReportType.SPEED_TRAP, ReportType.SPEED_CAM,
                       ReportType.STATIONARY_VEHICLE, ReportType.ACCIDENT, ReportType.ROADWORKS,
                       ReportType.TRAFFIC_JAM, ReportType.BUMPY_ROAD, ReportType.OBSTACLE});
            }
         default:
            return Unit.INSTANCE;
      }
   }
}
