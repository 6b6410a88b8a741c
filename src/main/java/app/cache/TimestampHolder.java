/*
 * Wraps a single long timestamp on a v0_2 base constructed with 0.
 */
package app.cache;

import com.useinsider.insider.v0_2;

public final class TimestampHolder extends v0_2 {
   public long timestamp;

   public TimestampHolder() {
      super(0);
   }
}
