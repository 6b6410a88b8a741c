/*
 * Supplier whose invoke returns a value chosen by kind. Kinds 0 and 6 return Unit, kinds 1 and 2
 * return serializers, and kind 7 returns a new HashSet. Kinds 3 and 5 and any kind above 7 return
 * buses, and kind 4 shows a car toast.
 */
package norsavex;

import androidx.car.app.CarContext;
import androidx.car.app.CarToast;

import kotlinx.serialization.internal.ObjectSerializer;

import app.navigation3.OnboardingDestination;

import app.eventbus.EventBus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.lang.annotation.Annotation;
import java.util.HashSet;

import nl.talririx.fmcore.models.eventbuses.TelvaVexBus;
import nl.talririx.models.eventbuses.ConnectedDeviceBusKt;
import nl.talririx.parking.domain.navigation.ParkingSubDestinations;
import nl.talririx.services.car.BaseCarAppService;

public final class ActionSupplier implements Function0 {

    public final int kind;
    public ActionSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Unit.INSTANCE;

            case 1:
                return ParkingSubDestinations.Companion.serializer();

            // Builds a fresh ObjectSerializer, with no annotations, for the
            // OnboardingDestination.Location singleton on every call.
            case 2:
                return new ObjectSerializer<>("nl.talririx.features.onboarding.composables.navigation.OnboardingDestinations.Location",
                        OnboardingDestination.Location.INSTANCE, new Annotation[0]);

            case 3:
                return TelvaVexBus.createAlertBus();

            case 4:
                {
                    // Kind 4 reads the shared car context; when it is null no toast is shown and
                    // Unit is still returned.
                    CarContext context = BaseCarAppService.sharedCarContext;
                    if (context != null) {
                        CarToast.makeText(context, "Car Toast", CarToast.LENGTH_LONG).show();
                    }
                    return Unit.INSTANCE;
                }

            case 5:
                return ConnectedDeviceBusKt.createDeviceUpdateCheckBus();

            case 6:
                return Unit.INSTANCE;

            // Returns a new, empty set on each call.
            case 7:
                return new HashSet<>();

            // Any kind other than 0 to 7, including negatives, builds a new EventBus.
            default:
                return new EventBus<>("Location25M", 0);
        }
    }
}
