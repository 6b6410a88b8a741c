/*
 * Mutable cache settings that hold a chunk list, range, timestamp and header, each created fresh
 * in the constructor, so only cacheDir starts out null.
 */
package app.cache;

import java.io.File;
import java.util.ArrayList;

public final class CacheState implements Cloneable {
   public boolean enabled;
   public File cacheDir;
   public ChunkList cacheList;
   public RangeInfo rangeInfo;
   public TimestampHolder timestampInfo;
   public FileHeader fileHeader;
   public boolean dirtyFlag;

   public CacheState() {
      new ArrayList<>();
      new ArrayList<>();
      this.cacheList = new ChunkList();
      this.rangeInfo = new RangeInfo();
      this.timestampInfo = new TimestampHolder();
      this.fileHeader = new FileHeader();
      this.dirtyFlag = false;
   }

   /**
    * This is a public clone that uses Object.clone, so the copy is shallow and shares cacheDir,
    * cacheList, rangeInfo, timestampInfo and fileHeader with the original.
    */
   @Override
   public final Object clone() throws CloneNotSupportedException {
      return super.clone();
   }
}
