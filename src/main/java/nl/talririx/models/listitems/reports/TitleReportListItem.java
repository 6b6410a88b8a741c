/*
 * Builds one title row for a report list from a non-null title string. The constructor fixes the
 * view type, an id derived from the class name and the title, and a content hash equal to the
 * title's hashCode.
 */
package nl.talririx.models.listitems.reports;

import adapter.ListItem;

import util.Hashing;

import kotlin.jvm.internal.Intrinsics;

public final class TitleReportListItem implements ListItem {
   private final int contentHash;
   private final int itemViewType;
   private final int itemId;
   private final String title;

   public final String getTitle() {
      return this.title;
   }

   @Override
   public int getItemViewType() {
      return this.itemViewType;
   }

   @Override
   public int getItemId() {
      return this.itemId;
   }

   @Override
   public int getContentHash() {
      return this.contentHash;
   }

   public TitleReportListItem(String title) {
      Intrinsics.checkNotNullParameter(title, "title");
      this.title = title;

      this.itemViewType = 7;
      int result = Hashing.append(0, "TitleReportListItem");
      // Only the title feeds the id, so two title rows with equal text share the same id.
      this.itemId = Hashing.append(result, this.title);

      // The content hash is just the title's String hash, so it changes exactly when the text's
      // hash does.
      this.contentHash = this.title.hashCode();
   }
}
