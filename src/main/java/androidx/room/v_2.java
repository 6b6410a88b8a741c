/*
 * Produces one value per invoke from the branch fixed by the constructor's int: a serializer for a
 * navigation destination, one of two event buses, or a thrown error.
 */
package androidx.room;

import java.lang.annotation.Annotation;

import kotlin.Unit;

import app.callbacks5.NorsavexDestination;
import nl.talririx.fmcore.models.eventbuses.ShowProOnboardingBusKt;
import nl.talririx.models.eventbuses.UrlInterceptorBusKt;
import nl.talririx.parking.domain.navigation.ParkingSubDestinations;

import kotlinx.serialization.internal.ObjectSerializer;

import kotlin.jvm.functions.Function0;

/**
 * Int-picked callbacks; 0, 5, 7 and any value above 7 return Unit.INSTANCE. Kind 0 was Room's own
 * TriggerBasedInvalidationTracker lambda (the library's copy runs); nothing constructs kind 0, so
 * it falls to the default.
 */
public final class v_2 implements Function0 {
    public final int kind;

    public v_2(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 1:
                // Builds an object serializer from the serial name string and the
                // RegisterDestination singleton; each call creates a new serializer instance.
                return new ObjectSerializer<>("nl.talririx.features.common4411.norsavex.navigation.NorsavexNavigationScreens.ActivateVerifyCode", NorsavexDestination.RegisterDestination.INSTANCE, new Annotation[0]);
            case 2:
                return ParkingSubDestinations.SelectLicensePlate.INSTANCE.serializer();
            case 3:
                return ShowProOnboardingBusKt.createShowProOnboardingBus();
            case 4:
                // Kind 4 never returns a value: each invoke throws IllegalStateException, so an
                // instance built with 4 fails when it is called, not when it is constructed.
                throw new IllegalStateException("No typography provided");
            case 5:
                return Unit.INSTANCE;
            case 6:
                return UrlInterceptorBusKt.createUrlPrivacyClickedBus();
            case 7:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
