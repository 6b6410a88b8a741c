/*
 * Registers the day and night idle images for one user pin in a map style, given the two drawable
 * resource ids.
 */
package app.dispatch3;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import nl.talririx.fmcore.models.enums.UserPin;

import org.maplibre.android.maps.Style;

public final class PinImageLoader implements Function2 {
   public final UserPinMapOverlay2 overlay;
   public final UserPin pin;
   public final Style style;
   public PinImageLoader(UserPinMapOverlay2 overlay, Style style, UserPin pin) {
      this.overlay = overlay;
      this.style = style;
      this.pin = pin;
   }

   public final Object invoke(Object p1, Object p2) {
      // Unboxes both arguments; an argument that is not an Integer throws ClassCastException.
      return invoke(((Integer)p1).intValue(), ((Integer)p2).intValue());
   }

   Object invoke(int dayIconRes, int nightIconRes) {
      Drawable dayDrawable = ContextCompat.getDrawable(overlay.appContext, dayIconRes);
      Style style = this.style;
      UserPin userPin = this.pin;
      if (dayDrawable != null) {
         // For a pin whose name() is P, the image is registered as P_pin_idle_day.
         style.addImage(userPin.name() + "_pin_idle_day", dayDrawable);
      }

      Drawable nightDrawable = ContextCompat.getDrawable(overlay.appContext, nightIconRes);
      if (nightDrawable != null) {
         style.addImage(userPin.name() + "_pin_idle_night", nightDrawable);
         return Unit.INSTANCE;
      } else {
         // Returns null when the night drawable is missing, even if the day image was added.
         return null;
      }
   }
}
