/*
 * Builds one list header row for a road at a given index, with its id and content hash computed
 * once in the constructor. The view type is the same fixed number for every instance. The id and
 * the content hash both depend only on the road and the index.
 */
package nl.talririx.models.listitems.reports;

import adapter.ListItem;

import constants.HashSeed;

import util.Hashing;

import kotlin.jvm.internal.Intrinsics;

public final class CompactReportHeaderListItem implements ListItem {
   private final int contentHash;
   private final int itemViewType;
   private final int itemId;
   private final int index;

   private final String road;

   public final int getIndex() {
      return this.index;
   }

   public final String getRoad() {
      return this.road;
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

   public CompactReportHeaderListItem(String road, int index) {
      Intrinsics.checkNotNullParameter(road, "road");
      this.road = road;
      this.index = index;

      this.itemViewType = 52;
      int result = Hashing.append(0, "CompactReportHeaderListItem");
      result = Hashing.append(result, this.road);
      // Two headers for the same road with indexes 3 and 5 get ids that differ by exactly 2,
      // because the index is added last, with no multiplier.
      result = result * 31 + this.index;
      this.itemId = result;

      result = this.road.hashCode();
      result = result ^ this.index;
      // The content hash XORs the road's hash, the index and HashSeed.VALUE; the seed is the same
      // for every row, so it moves all hashes alike and leaves which rows differ unchanged.
      this.contentHash = result ^ HashSeed.VALUE;
   }
}
