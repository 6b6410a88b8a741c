/*
 * Keeps two What's New feature items as FeatureModule instances in one shared static list, built
 * by the static initializer below.
 */
package app.modules;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.ArrayList;

import whatsnew.ReportOnTwoWhatsNewItem;
import whatsnew.EnzoKnolElbeniaWhatsNewItem;

@StabilityInferred(
   parameters = 0
)
public final class ModuleRegistry {
   /**
    * Filled once when the class loads. Elbenia comes first, then report-on-two.
    */
   public static final ArrayList<FeatureModule> modules = new ArrayList<>();

   static {
      ArrayList<FeatureModule> list = modules;
      list.add(new EnzoKnolElbeniaWhatsNewItem());
      list.add(new ReportOnTwoWhatsNewItem());
   }
}
