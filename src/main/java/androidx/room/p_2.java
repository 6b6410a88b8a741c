/*
 * Supplies values on demand: the int given at construction picks one of seven branches, and each
 * branch creates or fetches its value when invoked, with nothing cached in this class. Case 1 is
 * the only one that returns Unit.INSTANCE; every other value, including any above 5, produces an
 * object.
 */
package androidx.room;

import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.Annotation;

import kotlin.Unit;

import app.callbacks5.NorsavexDestination;
import nl.talririx.fmcore.models.eventbuses.RoadInfoBus;
import nl.talririx.models.eventbuses.ReportedBus;
import nl.talririx.parking.domain.navigation.ParkingSubDestinations;

import serializers.ComposableDestination;

import kotlin.jvm.functions.Function0;

public final class p_2 implements Function0 {
    public final int a;

    public p_2(int i) {
        this.a = i;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return TriggerBasedInvalidationTracker.e();
            case 1:
                return Unit.INSTANCE;
            case 2:
                return new ComposableDestination<>("nl.talririx.features.common4411.norsavex.navigation.NorsavexNavigationScreens.ActivateEditNAW", NorsavexDestination.PaymentSelectedDestination.INSTANCE, new Annotation[0]);
            case 3:
                return ParkingSubDestinations.ActivateVerifyCode.createObjectSerializer();
            case 4:
                return RoadInfoBus.createUsersAheadBus();
            case 5:
                return ReportedBus.createUserReportedEventBus();
            default:
                // The default branch covers 6 and every other unmatched value, including
                // negatives; each call creates a new Handler bound to the main thread's looper.
                return new Handler(Looper.getMainLooper());
        }
    }
}
