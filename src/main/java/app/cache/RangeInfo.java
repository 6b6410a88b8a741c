/*
 * Pair of int offsets with created and updated times, all zero at first.
 */
package app.cache;

import com.useinsider.insider.v0_2;

public final class RangeInfo extends v0_2 {
   public int startOffset;
   public int endOffset;
   public long rangeCreated;
   public long rangeUpdated;

   public RangeInfo() {
      super(0);
   }
}
