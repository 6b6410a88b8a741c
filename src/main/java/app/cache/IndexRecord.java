/*
 * Index entry holding offset, size, time and flag values, all starting at zero.
 */
package app.cache;

import com.useinsider.insider.v0_2;

public final class IndexRecord extends v0_2 {
   public long indexOffset;
   public long indexSize;
   public long indexTime;
   public int indexFlags;

   public IndexRecord() {
      super(0);
   }
}
