/*
 * Closed set of four size values: ExtraLarge, Large, Medium and Small. Each is a singleton
 * subclass with a fixed name from toString, a constant hashCode and equals by subclass. Callers
 * compare against each INSTANCE or branch with instanceof.
 */
package app.ui.theme;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(
   parameters = 1
)
public abstract class Size2 {
   @StabilityInferred(
      parameters = 1
   )
   public static final class ExtraLarge extends Size2 {
      /**
       * Shared value for this size; other instances still equal it, because equals checks only the
       * class.
       */
      public static final Size2.ExtraLarge INSTANCE = new Size2.ExtraLarge();

      public String toString() {
         return "ExtraLarge";
      }

      public int hashCode() {
         // A constant hash stays consistent with equals, since all equal objects share this class.
         return -811612384;
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            // Returns true for any ExtraLarge, and false for null or any other Size2.
            return !(other instanceof Size2.ExtraLarge) ? false : true;
         }
      }
   }

   @StabilityInferred(
      parameters = 1
   )
   public static final class Large extends Size2 {
      /**
       * Shared value for this size.
       */
      public static final Size2.Large INSTANCE = new Size2.Large();

      public String toString() {
         return "Large";
      }

      public int hashCode() {
         // Each of the four subclasses returns a different constant, so the sizes do not collide
         // in hashed collections.
         return 1005517830;
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            return !(other instanceof Size2.Large) ? false : true;
         }
      }
   }

   @StabilityInferred(
      parameters = 1
   )
   public static final class Medium extends Size2 {
      /**
       * Shared value for this size.
       */
      public static final Size2.Medium INSTANCE = new Size2.Medium();

      public String toString() {
         return "Medium";
      }

      public int hashCode() {
         return 1138190346;
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            // Equality depends only on the subclass, so two Medium instances are always equal.
            return !(other instanceof Size2.Medium) ? false : true;
         }
      }
   }

   @StabilityInferred(
      parameters = 1
   )
   public static final class Small extends Size2 {
      /**
       * Shared value for this size.
       */
      public static final Size2.Small INSTANCE = new Size2.Small();

      public String toString() {
         return "Small";
      }

      public int hashCode() {
         // Fixed per subclass, so the hash is the same on every run.
         return 1012323794;
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            // Returns false for null, since instanceof is false for null.
            return !(other instanceof Size2.Small) ? false : true;
         }
      }
   }
}
