/*
 * Plain holder of three te-typed fields on a v0_2 base built with 0.
 */
package app.cache;

import com.useinsider.insider.v0_2;

public final class CacheMeta extends v0_2 {
   public te.b state;
   public te.a_2 meta;
   public te.c stats;

   public CacheMeta() {
      super(0);
   }
}
