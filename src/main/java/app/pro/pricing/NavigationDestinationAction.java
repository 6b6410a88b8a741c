/*
 * Acts as a no-argument callback whose result depends on the integer fixed at construction. Ids 0,
 * 1 and 6, and any id outside 0 to 6, return Unit. Ids 2 to 5 return a serializer or a bus object,
 * so one class backs several unrelated callbacks, with each instance locked to one branch.
 */
package app.pro.pricing;

import app.callbacks5.NorsavexDestination;

import java.lang.annotation.Annotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ObjectSerializer;

import nl.talririx.fmcore.models.eventbuses.NightmodeBus;
import nl.talririx.models.eventbuses.OverlayReportBus;
import nl.talririx.parking.domain.navigation.ParkingSubDestinations;

public final class NavigationDestinationAction implements Function0 {
   public final int switchingId;

   public NavigationDestinationAction(int switchingId) {
      this.switchingId = switchingId;
   }

   @Override
   public final Object invoke() {
      // The id selects which value this shared callback produces.
      switch (this.switchingId) {
         case 0:
            return Unit.INSTANCE;
         case 1:
            return Unit.INSTANCE;
         case 2:
            // Builds an object serializer for the singleton destination, using the qualified name
            // string as its serial name and an empty annotation array.
            return new ObjectSerializer<>("nl.talririx.features.common4411.norsavex.navigation.NorsavexNavigationScreens.ActivateAddLicensePlate",
                  NorsavexDestination.ActivateAddLicensePlate.INSTANCE, new Annotation[0]);
         case 3:
            // Delegates to the destination's own serializer factory and does not build the
            // serializer here.
            return ParkingSubDestinations.ActivatePhoneNumber.createSerializer();
         case 4:
            // Ids 4 and 5 return whatever each bus factory's create() yields on every call.
            return NightmodeBus.create();
         case 5:
            return OverlayReportBus.create();
         case 6:
            return Unit.INSTANCE;
         default:
            return Unit.INSTANCE;
      }
   }
}
