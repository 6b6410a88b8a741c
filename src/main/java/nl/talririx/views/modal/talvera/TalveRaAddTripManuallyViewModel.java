/*
 * Holds the state of a form for entering a trip by hand. The chosen start and end destinations and
 * times sit in LiveData, the raw selections and their set flags in plain fields, and an event
 * channel is exposed as routeEventFlow. The injected application, route service and trip
 * repository stay on the instance, and the constructor passes the instance to a
 * DestinationCallback and a RouteCallback. TripResult models three outcomes, each compared and
 * hashed by its fields: a trip with its request, a failed route calculation with an optional
 * cause, and an overlapping trip.
 */
package nl.talririx.views.modal.talvera;

import a1.ViewFinder;

import alerts.AlertUtils;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import callbacks.DestinationCallback;
import route.RouteCallback;

import com.google.android.gms.maps.model.LatLng;

import javax.inject.Inject;

import channel.EventChannel;

import flow.EventFlow;

import base.TripFormatter;

import nl.talririx.features.talvera.api.request.ManualTripRequest;
import nl.talririx.features.talvera.model.FMTrip;
import nl.talririx.fmcore.models.data.destinations.Destination;

import trips.TripRepository;
import app.triphistory.data.TripRepositoryImpl;

import org.joda.time.DateTime;

import app.routing.RouteService;
import routeservice.RouteServiceImpl;

import kotlin.jvm.internal.Intrinsics;

public final class TalveRaAddTripManuallyViewModel extends ViewModel {

    public final Application application;
    public final TripRepository repository;
    public final RouteService routeService;

    public final MutableLiveData<Destination> startDestinationLiveData = new MutableLiveData<>();

    /**
     * Not a copy: startDestination and startDestinationLiveData name the same MutableLiveData, as
     * do the other three pairs below, so a value set through either name reaches observers of
     * both.
     */
    public final MutableLiveData<Destination> startDestination = startDestinationLiveData;

    public final MutableLiveData<Destination> endDestinationLiveData = new MutableLiveData<>();

    public final MutableLiveData<Destination> endDestination = endDestinationLiveData;

    public final MutableLiveData<DateTime> startTimeLiveData = new MutableLiveData<>();

    public final MutableLiveData<DateTime> startTime = startTimeLiveData;

    public final MutableLiveData<DateTime> endTimeLiveData = new MutableLiveData<>();

    public final MutableLiveData<DateTime> endTime = endTimeLiveData;

    public FMTrip.Type tripType;
    public DateTime selectedStart;
    public DateTime selectedEnd;

    public boolean isTimeSet;
    public boolean isStartSet;
    public boolean isEndSet;

    public final EventChannel routeEvents = AlertUtils.createChannel(-2, null, 6);

    public final EventFlow routeEventFlow = ViewFinder.receiveAsFlow(routeEvents);

    public final DestinationCallback destinationCallback;

    public final RouteCallback routeCallback;

    @Inject
    public TalveRaAddTripManuallyViewModel(Application app, RouteServiceImpl routeService, TripRepositoryImpl repository) {
        this.application = app;
        this.repository = repository;
        this.routeService = routeService;
        // Field initializers have already run and repository and routeService are assigned above,
        // so both callbacks receive an instance whose LiveData fields and channel already exist.
        this.destinationCallback = new DestinationCallback(this);
        this.routeCallback = new RouteCallback(this);
    }

    /**
     * Builds a new Destination from a name and a LatLng, copying its latitude and longitude; a
     * null endLatLng throws NullPointerException on the field read.
     */
    public static final Destination createDestination(TalveRaAddTripManuallyViewModel model, LatLng endLatLng, String locationName) {
        Destination destination = new Destination();
        destination.setLocationName(locationName);
        destination.setDestinationLatitude(endLatLng.latitude);
        destination.setDestinationLongitude(endLatLng.longitude);
        return destination;
    }

    public abstract static class TripResult {

        public TripResult() {
        }

        public static final class Trip extends TripResult {
            public final Object trip;
            public final ManualTripRequest tripRequest;

            @Override
            public final boolean equals(Object other) {
                // The same reference returns true at once. The instanceof check rejects null and
                // the other TripResult kinds. Intrinsics.areEqual then compares each field,
                // counting null as equal to null.
                if (this == other) {
                    return true;
                }
                if (!(other instanceof Trip)) {
                    return false;
                }
                Trip of = (Trip) other;
                if (!Intrinsics.areEqual(trip, of.trip)) {
                    return false;
                }
                return Intrinsics.areEqual(tripRequest, of.tripRequest);
            }

            @Override
            public final int hashCode() {
                // The hash is trip's hash, or 0 when trip is null, times 31 plus tripRequest's
                // hash; a trip hashing to 2 and a request hashing to 5 give 2 * 31 + 5 = 67.
                // tripRequest needs no null guard because the constructor rejects null.
                int tripHash = (trip == null ? 0 : trip.hashCode()) * 31;
                return tripRequest.hashCode() + tripHash;
            }

            public Trip(Object trip, ManualTripRequest tripRequest) {
                super();
                // Rejects a null tripRequest before either field is assigned, while trip may be
                // null.
                Intrinsics.checkNotNullParameter(tripRequest, "tripRequest");
                this.trip = trip;
                this.tripRequest = tripRequest;
            }

            @Override
            public final String toString() {
                // trip goes through TripFormatter.format, while tripRequest uses its own toString.
                return "Trip(trip=" + TripFormatter.format(trip) + ", tripRequest=" + tripRequest + ')';
            }
        }

        public static final class RouteCalculationFailed extends TripResult {
            public final Throwable exception;

            @Override
            public final String toString() {
                return "RouteCalculationFailed(exception=" + exception + ')';
            }

            /**
             * Without a cause, exception is null; hashCode maps that to 0 and equals matches it
             * only against another null cause.
             */
            public RouteCalculationFailed() {
                this(null);
            }

            @Override
            public final boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof RouteCalculationFailed)) {
                    return false;
                }
                RouteCalculationFailed of = (RouteCalculationFailed) other;
                return Intrinsics.areEqual(exception, of.exception);
            }

            @Override
            public final int hashCode() {
                Throwable value = exception;
                return value == null ? 0 : value.hashCode();
            }

            public RouteCalculationFailed(Throwable exception) {
                super();
                this.exception = exception;
            }
        }

        /**
         * Carries only the overlapping trip, which may be null; equality and hash follow that one
         * field, with a null trip hashing to 0.
         */
        public static final class OverlapTrip extends TripResult {
            public final Object trip;

            @Override
            public final String toString() {
                return "OverlapTrip(trip=" + TripFormatter.format(trip) + ')';
            }

            @Override
            public final boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof OverlapTrip)) {
                    return false;
                }
                OverlapTrip of = (OverlapTrip) other;
                return Intrinsics.areEqual(trip, of.trip);
            }

            @Override
            public final int hashCode() {
                Object value = trip;
                return value == null ? 0 : value.hashCode();
            }

            public OverlapTrip(Object trip) {
                super();
                this.trip = trip;
            }
        }
    }
}
