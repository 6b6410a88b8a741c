/*
 * Closed set of ten tone values, from Danger to Weak, each a singleton subclass. Every subclass
 * gives a fixed name in toString, a distinct constant hashCode and equals by subclass. Callers
 * pick a tone by INSTANCE and tell tones apart with instanceof or equals.
 */
package app.ui.theme;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(
   parameters = 1
)
public abstract class Tone {
   @StabilityInferred(
      parameters = 1
   )
   public static final class Danger extends Tone {
      /**
       * Shared value for this tone; equals also accepts any other Danger instance.
       */
      public static final Tone.Danger INSTANCE = new Tone.Danger();

      public String toString() {
         return "Danger";
      }

      public int hashCode() {
         // Constant and distinct from the other nine tones' hashes, and consistent with equals,
         // because equal objects share a class.
         return 1029558435;
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            // Returns false for DangerAlt too, since DangerAlt extends Tone and not Danger.
            return !(other instanceof Tone.Danger) ? false : true;
         }
      }
   }

   @StabilityInferred(
      parameters = 1
   )
   public static final class DangerAlt extends Tone {
      /**
       * Shared value for this tone.
       */
      public static final Tone.DangerAlt INSTANCE = new Tone.DangerAlt();

      public String toString() {
         return "DangerAlt";
      }

      public int hashCode() {
         return 1213942278;
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            // Accepts only DangerAlt instances and rejects null.
            return !(other instanceof Tone.DangerAlt) ? false : true;
         }
      }
   }

   @StabilityInferred(
      parameters = 1
   )
   public static final class Informative extends Tone {
      /**
       * Shared value for this tone.
       */
      public static final Tone.Informative INSTANCE = new Tone.Informative();

      public String toString() {
         return "Informative";
      }

      public int hashCode() {
         // Fixed value, so Informative hashes the same on every call.
         return 884493180;
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            return !(other instanceof Tone.Informative) ? false : true;
         }
      }
   }

   @StabilityInferred(
      parameters = 1
   )
   public static final class Primary extends Tone {
      /**
       * Shared value for this tone.
       */
      public static final Tone.Primary INSTANCE = new Tone.Primary();

      public String toString() {
         // The returned name equals the class's simple name.
         return "Primary";
      }

      public int hashCode() {
         return 98935682;
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            return !(other instanceof Tone.Primary) ? false : true;
         }
      }
   }

   @StabilityInferred(
      parameters = 1
   )
   public static final class Secondary extends Tone {
      /**
       * Shared value for this tone.
       */
      public static final Tone.Secondary INSTANCE = new Tone.Secondary();

      public String toString() {
         return "Secondary";
      }

      public int hashCode() {
         return 1612556020;
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            // The check depends only on the subclass, so any Secondary instance counts as equal.
            return !(other instanceof Tone.Secondary) ? false : true;
         }
      }
   }

   @StabilityInferred(
      parameters = 1
   )
   public static final class Success extends Tone {
      /**
       * Shared value for this tone. Tone.Success is a separate type from ResultWrapper.Success, so
       * qualify the name when both are in scope.
       */
      public static final Tone.Success INSTANCE = new Tone.Success();

      public String toString() {
         return "Success";
      }

      public int hashCode() {
         // A negative constant is valid here; hashCode may be any int.
         return -1453468285;
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            // Returns false for SuccessAlt, which is a sibling subclass and not a Success.
            return !(other instanceof Tone.Success) ? false : true;
         }
      }
   }

   @StabilityInferred(
      parameters = 1
   )
   public static final class SuccessAlt extends Tone {
      /**
       * Shared value for this tone.
       */
      public static final Tone.SuccessAlt INSTANCE = new Tone.SuccessAlt();

      public String toString() {
         return "SuccessAlt";
      }

      public int hashCode() {
         return 1586665766;
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            return !(other instanceof Tone.SuccessAlt) ? false : true;
         }
      }
   }

   @StabilityInferred(
      parameters = 1
   )
   public static final class Warning extends Tone {
      /**
       * Shared value for this tone.
       */
      public static final Tone.Warning INSTANCE = new Tone.Warning();

      public String toString() {
         return "Warning";
      }

      public int hashCode() {
         return 1538147612;
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            // Returns false for WarningAlt and for null.
            return !(other instanceof Tone.Warning) ? false : true;
         }
      }
   }

   @StabilityInferred(
      parameters = 1
   )
   public static final class WarningAlt extends Tone {
      /**
       * Shared value for this tone.
       */
      public static final Tone.WarningAlt INSTANCE = new Tone.WarningAlt();

      public String toString() {
         return "WarningAlt";
      }

      public int hashCode() {
         return -50506003;
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            // Accepts only WarningAlt instances.
            return !(other instanceof Tone.WarningAlt) ? false : true;
         }
      }
   }

   @StabilityInferred(
      parameters = 1
   )
   public static final class Weak extends Tone {
      /**
       * Shared value for this tone, the last of the ten.
       */
      public static final Tone.Weak INSTANCE = new Tone.Weak();

      public String toString() {
         return "Weak";
      }

      public int hashCode() {
         return -959251976;
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            // Same rule as the other tones: any Weak instance is equal, and anything else is not.
            return !(other instanceof Tone.Weak) ? false : true;
         }
      }
   }
}
