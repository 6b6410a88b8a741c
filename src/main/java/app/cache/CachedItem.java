/*
 * Abstract base for cached entries, made of public fields for payload, checksum, hit count, flags,
 * chunks and times. Identity depends on key alone: two items with equal non-null keys are equal
 * whatever their other fields hold.
 */
package app.cache;

import com.useinsider.insider.v0_2;

import java.util.List;

public abstract class CachedItem extends v0_2 {
   public byte[] data;
   public te.c source;
   public long timestamp;
   public byte[] checksum;
   public int hits;
   public String key;
   public boolean complete;
   public boolean dirty;
   public CacheMeta cacheMeta;
   public boolean pinned;
   public List<ChunkData> chunks;
   public boolean expired;
   /**
    * size, lastAccess and created start at zero, and policy starts as te.d.NONE rather than null.
    */
   public long size = 0L;
   public long lastAccess = 0L;
   public long created = 0L;
   public te.d policy = te.d.NONE;

   public CachedItem() {
      super(0);
   }

   // Items are equal when their keys match.
   @Override
   public final boolean equals(Object other) {
      boolean result;
      if(other == null) {
         result = false;
      } else {
         // Any CachedItem subclass passes this check, so a CachedFile and a CachedBlob with the
         // same key compare equal.
         result = other instanceof CachedItem;
         if(result) {
            // A null key on either item gives false.
            result = this.key != null && this.key.equals(((CachedItem)other).key);
         }
      }

      return result;
   }
}
