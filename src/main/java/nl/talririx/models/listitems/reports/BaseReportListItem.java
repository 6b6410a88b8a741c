/*
 * Serves as the shared base for list rows that wrap one BaseReport subtype T. Subclasses must
 * supply the view type and id, while this class keeps the report and computes the content hash
 * once in the constructor. The alwaysShowDistance flag can change later, but it is not part of the
 * hash. Report fields are read only at construction, so changes made to the report afterwards
 * leave the stored hash as it was.
 */
package nl.talririx.models.listitems.reports;

import android.location.Location;

import adapter.ListItem;

import nl.talririx.fmcore.data.model.geohash.GeoHash;
import nl.talririx.fmcore.data.model.reports.BaseReport;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseReportListItem<T extends BaseReport> implements ListItem {
   private final T report;
   private boolean alwaysShowDistance;
   private final int contentHash;

   @Override
   public abstract int getItemViewType();

   @Override
   public abstract int getItemId();

   public final boolean getAlwaysShowDistance() {
       return alwaysShowDistance;
   }

   public final void setAlwaysShowDistance(boolean alwaysShowDistance) {
       this.alwaysShowDistance = alwaysShowDistance;
   }

   public final T getReport() {
      return this.report;
   }

   @Override
   public int getContentHash() {
      return this.contentHash;
   }

   public BaseReportListItem(T report) {
      Intrinsics.checkNotNullParameter(report, "report");
      this.report = report;

      // The hash starts at 0, and each report field is XORed in; every nullable field adds 0 when
      // it is absent.
      int result = 0x0;
      result = result ^ this.report.getCountry();
      result = result ^ this.report.getLargeIconWithBackground();
      result = result ^ this.report.getPinImage();
      result = result ^ this.report.getSmallIconWithBackground();
      String temp = this.report.getRoad();
      result = result ^ (temp != null ? temp.hashCode() : 0);
      GeoHash tempGeo = this.report.getGeoHash();
      result = result ^ (tempGeo != null ? tempGeo.hashCode() : 0);
      String tempRoad = this.report.getRoad();
      // The road is mixed in a second time, rotated left by one bit; plain XOR of the same hash
      // twice would give 0, and the rotation keeps the two terms from cancelling out.
      result = result ^ (tempRoad != null ? Integer.rotateLeft(tempRoad.hashCode(), 1) : 0);
      String tempId = this.report.getId();
      result = result ^ (tempId != null ? tempId.hashCode() : 0);
      String tempId2 = this.report.getId();
      // The id gets the same treatment, with a plain term and then a rotated one, so the id stays
      // in the hash rather than XORing itself away.
      result = result ^ (tempId2 != null ? Integer.rotateLeft(tempId2.hashCode(), 1) : 0);
      Location tempLoc = this.report.getLocation();
      // Location's own hashCode is used here, so the result follows whatever Android's Location
      // counts as equal.
      result = result ^ (tempLoc != null ? tempLoc.hashCode() : 0);
      String tempSmallRoad = this.report.getSmallRoad();
      result = result ^ (tempSmallRoad != null ? tempSmallRoad.hashCode() : 0);

      this.contentHash = result;
   }
}
