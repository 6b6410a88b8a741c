/*
 * Builds one row of a report home list for a single ReportType. Its content hash and id are worked
 * out once in the constructor from that type, and the ListItem getters return them. The view type
 * is the same fixed number for every row of this class.
 */
package nl.talririx.models.listitems.reporthome;

import adapter.ListItem;

import util.Hashing;

import nl.talririx.fmcore.models.enums.ReportType;

import kotlin.jvm.internal.Intrinsics;

public final class ReportHomeListItem implements ListItem {

   private final ReportType reportType;
   private final int contentHash;
   private final int itemViewType;
   private final int itemId;
   private boolean isStickyHeader;

   public final ReportType getReportType() {
      return reportType;
   }

   public final boolean isStickyHeader() {
      return isStickyHeader;
   }

   public ReportHomeListItem(ReportType reportType) {
      Intrinsics.checkNotNullParameter(reportType, "reportType");
      this.reportType = reportType;
      // XOR ignores order, so the content hash depends only on the set of five values, and a value
      // that occurs twice among them cancels out to 0.
      this.contentHash = reportType.getIconRes() ^ reportType.getColorRes() ^ reportType.getIconSymbol()
            ^ reportType.getStringRes() ^ reportType.getTypeId();
      this.itemViewType = 18;
      // The id is the class name folded with the report type, so each ReportType gives a distinct
      // row identity, separate from the content hash above.
      this.itemId = Hashing.append(Hashing.append(0, "ReportHomeListItem"), this.reportType);
   }

   @Override
   public int getContentHash() {
      return contentHash;
   }

   @Override
   public int getItemViewType() {
      return itemViewType;
   }

   @Override
   public int getItemId() {
      return itemId;
   }

}
