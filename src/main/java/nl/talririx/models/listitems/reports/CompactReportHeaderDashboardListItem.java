/*
 * Builds one header row for a compact report dashboard, made either from a BaseReport or from an
 * icon resource. Each constructor sets the view type, id and content hash once, and the getters
 * return them. The two constructors share the same fixed view type and the same class-name seed
 * for the id, so a row's identity comes from whichever value it was made from.
 */
package nl.talririx.models.listitems.reports;

import adapter.ListItem;

import util.Hashing;

import nl.talririx.fmcore.data.model.reports.BaseReport;

import kotlin.jvm.internal.Intrinsics;

public final class CompactReportHeaderDashboardListItem implements list.ListItemInfo {
   private final int contentHash;
   private final int itemViewType;
   private final int itemId;
   private boolean isStickyHeader;

   private final BaseReport report;
   /**
    * The icon stays 0 when the header is built from a report, since only the icon constructor sets
    * it.
    */
   private int icon;

   /** The header's icon resource, when the header is made from an icon instead of a report. */
   public final int getIcon() {
      return this.icon;
   }

   public boolean isStickyHeader() {
      return isStickyHeader;
   }

   public final BaseReport getReport() {
      return this.report;
   }

   @Override
   public int getItemViewType() {
      return itemViewType;
   }

   @Override
   public int getItemId() {
      return itemId;
   }

   @Override
   public int getContentHash() {
      return contentHash;
   }

   public CompactReportHeaderDashboardListItem(BaseReport report) {
      Intrinsics.checkNotNullParameter(report, "report");
      this.report = report;

      this.itemViewType = 60;
      // The id comes from the class name folded with the report, so rows for different reports are
      // told apart by id.
      this.itemId = Hashing.append(Hashing.append(0, "CompactReportHeaderDashboardListItem"), this.report);
      // The content hash is the report's own hashCode, so it changes only as far as BaseReport's
      // hashCode does.
      this.contentHash = report.hashCode();
   }

   /** A header that shows [icon]; itemId and contentHash come from the icon. */
   public CompactReportHeaderDashboardListItem(int icon) {
      // The report is null in this form, so callers have to check getReport before using it.
      this.report = null;
      this.icon = icon;
      this.itemViewType = 60;
      this.itemId = Hashing.append(Hashing.append(0, "CompactReportHeaderDashboardListItem"), icon);
      // Here the content hash is the raw icon value, and it stays unchanged for as long as the
      // icon does.
      this.contentHash = icon;
   }
}
