/*
 * Header fields for a file; headerExpiry starts at -1 while the other numbers start at zero.
 */
package app.cache;

import com.useinsider.insider.v0_2;

public final class FileHeader extends v0_2 {
   public long headerOffset;
   public int headerVersion;
   public long headerSize;
   public long headerExpiry = -1L;

   public FileHeader() {
      super(0);
   }
}
