/*
 * One chunk of bytes with its offset and index, on a v0_2 base.
 */
package app.cache;

import com.useinsider.insider.v0_2;

public final class ChunkData extends v0_2 {
   public long chunkOffset;
   public int chunkIndex;
   public byte[] chunkBytes;

   public ChunkData() {
      super(0);
   }
}
