/*
 * CachedItem adding a version, raw file bytes and size; it prints as its key.
 */
package app.cache;

public final class CachedFile extends CachedItem {
   public int version;
   public byte[] fileBytes;
   public long fileSize;

   @Override
   public final String toString() {
      return key;
   }
}
