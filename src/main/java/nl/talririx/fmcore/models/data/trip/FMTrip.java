/*
 * Holds one recorded trip as an observable data-binding model: its times, addresses, distances,
 * odometer readings, cost, an encoded route polyline and a list of GalbeZoEvent records. Most
 * fields are fixed at construction. Only type, note and privateDetourDistanceKm can change, and
 * each of their setters notifies observers so bound views refresh. The derived getters recompute
 * on every call: business kilometres come from type and detour, the path comes from decoding the
 * polyline, and three scans of the event list use BaseReportDataBus.Companion to skip invalid
 * events and normalise event types. Identity is the id alone, which both equals and hashCode use.
 */
package nl.talririx.fmcore.models.data.trip;

import android.content.Context;

import androidx.databinding.BaseObservable;

import app.core.shared.data.reports.BaseReportDataBus;

import com.google.android.gms.maps.model.LatLng;

import app.geometry.PolylineUtils2;

import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import nl.talririx.fmcore.R;

public final class FMTrip extends BaseObservable {
    private final String id;
    private final String version;
    private final String clientID;
    /**
     * Mutable and may be null. A null type makes getBusinessKilometers return 0.0, and setType can
     * change it after construction.
     */
    private FMTripType type;
    private final Date startTime;
    private final Date endTime;
    private final String startAddress;
    private final TripAddress startAddressObj;
    private final String endAddress;
    private final TripAddress endAddressObj;
    private final double distanceKm;
    /**
     * Changed through setPrivateDetourDistanceKm and read by getBusinessKilometers for both trip
     * types.
     */
    private double privateDetourDistanceKm;
    private final double odoMeterStart;
    private final double odoMeterStop;
    /**
     * May be null; each event scan treats null the same as an empty list and returns false.
     */
    private final List<GalbeZoEvent> galbeZoEvents;
    private final VehicleMetaData vehicleMetaData;
    private final double totalCost;
    /**
     * Never null after construction, and decoded on demand by getGpsPath.
     */
    private final String polyline;
    private final Date created;
    private final Date updated;
    private String note;

    public FMTrip(String id, String version, String clientID, final FMTripType type, final Date startTime, final Date endTime, final String startAddress, final TripAddress startAddressObj, final String endAddress, final TripAddress endAddressObj, final double distanceKm, final double odoMeterStart, final double odoMeterStop, final double privateDetourDistanceKm, List<GalbeZoEvent> galbeZoEvents, VehicleMetaData vehicleMetaData, final double totalCost, String polyline, Date created, Date updated, String note) {
        super();

        // Throws on a null in any of these eleven arguments. The type, both address objects, the
        // event list and the vehicle metadata are not checked and may be null.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(version, "version");
        Intrinsics.checkNotNullParameter(clientID, "clientID");
        Intrinsics.checkNotNullParameter(startTime, "startTime");
        Intrinsics.checkNotNullParameter(endTime, "endTime");
        Intrinsics.checkNotNullParameter(startAddress, "startAddress");
        Intrinsics.checkNotNullParameter(endAddress, "endAddress");
        Intrinsics.checkNotNullParameter(polyline, "polyline");
        Intrinsics.checkNotNullParameter(created, "created");
        Intrinsics.checkNotNullParameter(updated, "updated");
        Intrinsics.checkNotNullParameter(note, "note");

        this.id = id;
        this.version = version;
        this.clientID = clientID;
        this.startTime = startTime;
        this.endTime = endTime;
        this.startAddress = startAddress;
        this.startAddressObj = startAddressObj;
        this.endAddress = endAddress;
        this.endAddressObj = endAddressObj;
        this.distanceKm = distanceKm;
        this.odoMeterStart = odoMeterStart;
        this.odoMeterStop = odoMeterStop;
        this.galbeZoEvents = galbeZoEvents;
        this.vehicleMetaData = vehicleMetaData;
        this.totalCost = totalCost;
        this.polyline = polyline;
        this.created = created;
        this.updated = updated;
        this.type = type;
        this.privateDetourDistanceKm = privateDetourDistanceKm;
        this.note = note;
    }

    /**
     * Builds a new instance from the current values, including the mutable type, note and detour
     * distance. The event list, the Date objects and the other objects are passed as the same
     * references, so a change to one of them shows in both trips.
     */
    public final FMTrip copy() {
        return new FMTrip(
                id,
                version,
                clientID,
                type,
                startTime,
                endTime,
                startAddress,
                startAddressObj,
                endAddress,
                endAddressObj,
                distanceKm,
                odoMeterStart,
                odoMeterStop,
                privateDetourDistanceKm,
                galbeZoEvents,
                vehicleMetaData,
                totalCost,
                polyline,
                created,
                updated,
                note
        );
    }

    @Override
    public boolean equals(Object other) {

        FMTrip tripOther;

        // A null or non-FMTrip argument leaves tripOther null. Because id is never null, the
        // comparison then gives false.
        if (!(other instanceof FMTrip)) tripOther = null;
        else tripOther = ((FMTrip) other);

        // Only the id counts, so two trips with different distances or notes are still equal when
        // their ids match.
        return Intrinsics.areEqual(this.id, tripOther != null ? tripOther.id : null);
    }

    public final double getBusinessKilometers() {
        if (type == null) return 0.0;

        // Private trips: the detour distance; business trips: the distance minus the detour.
        switch (type) {
            case PRIVATE:
                return privateDetourDistanceKm;
            case BUSINESS:
                // Example: distanceKm 40.0 with privateDetourDistanceKm 5.0 gives 35.0, while the
                // same trip typed PRIVATE gives 5.0.
                return distanceKm - privateDetourDistanceKm;
            default:
                // Cannot be reached with the two current FMTripType constants; it fires only for a
                // constant that has no case here.
                throw new NoWhenBranchMatchedException();
        }
    }

    public final String getClientID() {
        return clientID;
    }

    public final Date getCreated() {
        return created;
    }

    public final double getDistanceKm() {
        return distanceKm;
    }

    public final String getEndAddress() {
        return endAddress;
    }

    public final TripAddress getEndAddressObj() {
        return endAddressObj;
    }

    public final Date getEndTime() {
        return endTime;
    }

    public final List<LatLng> getGpsPath() {
        // Nothing is cached, so each call decodes the whole polyline again and returns a fresh
        // list.
        return PolylineUtils2.INSTANCE.decodePolyline(polyline);
    }

    /**
     * True on the first valid event whose normalised type is AVG_SPEED_CHECK. A null list, an
     * empty list or a list with no such event gives false.
     */
    public final boolean getHasProbableFinedAVGCheck() {
        List events = this.galbeZoEvents;

        boolean result;

        if (events != null && !events.isEmpty()) {
            Iterator iterator = events.iterator();

            while (true) {
                if (iterator.hasNext()) {
                    Object next = iterator.next();
                    GalbeZoEvent tsp = (GalbeZoEvent) next;
                    // Invalid events are skipped before their type is read, and getSafeType
                    // normalises the raw type before it is compared.
                    if (!BaseReportDataBus.Companion.isValidEvent(tsp) || BaseReportDataBus.Companion.getSafeType(tsp.getGalbeZoType()) != GalbeZoType.AVG_SPEED_CHECK)
                        continue;
                    result = true;
                    break;
                }

                // Reached only after the iterator is exhausted without a match.
                result = false;
                break;
            }
        } else {
            result = false;
        }

        return result;
    }

    /**
     * True on the first valid GALBEZO or SPEEDCAM event; SPEEDBUNKER and average speed checks do
     * not count. A null or empty list gives false.
     */
    public final boolean getHasProbableFinedSpeedCamOrGalbeZo() {
        List events = this.galbeZoEvents;

        boolean result;

        if (events != null && !events.isEmpty()) {
            Iterator iterator = events.iterator();

            while (true) {
                if (iterator.hasNext()) {
                    Object next = iterator.next();
                    GalbeZoEvent tsp = (GalbeZoEvent) next;
                    // By operator precedence, an event is skipped when invalid, or when its type
                    // is neither GALBEZO nor SPEEDCAM.
                    if (!BaseReportDataBus.Companion.isValidEvent(tsp) || BaseReportDataBus.Companion.getSafeType(tsp.getGalbeZoType()) != GalbeZoType.GALBEZO && BaseReportDataBus.Companion.getSafeType(tsp.getGalbeZoType()) != GalbeZoType.SPEEDCAM)
                        continue;
                    result = true;
                    break;
                }

                // Reached only when no valid GALBEZO or SPEEDCAM event was found.
                result = false;
                break;
            }
        } else {
            result = false;
        }

        return result;
    }

    public final String getId() {
        return id;
    }

    public final String getNote() {
        return note;
    }

    public final double getOdoMeterStart() {
        return odoMeterStart;
    }

    public final double getOdoMeterStop() {
        return odoMeterStop;
    }

    public final String getPolyline() {
        return polyline;
    }

    public final double getPrivateDetourDistanceKm() {
        return privateDetourDistanceKm;
    }

    public final List<GalbeZoEvent> getGalbeZoEvents() {
        return galbeZoEvents;
    }

    public final String getStartAddress() {
        return startAddress;
    }

    public final TripAddress getStartAddressObj() {
        return startAddressObj;
    }

    public final Date getStartTime() {
        return startTime;
    }

    public final double getTotalCost() {
        return totalCost;
    }

    public final FMTripType getType() {
        return type;
    }

    public final Date getUpdated() {
        return updated;
    }

    public final VehicleMetaData getVehicleMetaData() {
        return vehicleMetaData;
    }

    public final String getVersion() {
        return version;
    }

    @Override
    public int hashCode() {
        // Uses the same id that equals compares, so equal trips always hash alike in sets and
        // maps.
        return id.hashCode();
    }

    /**
     * True when any event passes isValidEvent, whatever its type. It is therefore true whenever
     * either of the two narrower scans is true, and also for valid SPEEDBUNKER events.
     */
    public final boolean isProbablyFined() {
        List events = this.galbeZoEvents;
        boolean result;

        if (events != null && !events.isEmpty()) {
            Iterator iterator = events.iterator();

            while (true) {
                if (iterator.hasNext()) {
                    Object next = iterator.next();
                    GalbeZoEvent tsp = (GalbeZoEvent) next;
                    if (!BaseReportDataBus.Companion.isValidEvent(tsp))
                        continue;
                    result = true;
                    break;
                }

                result = false;
                break;
            }
        } else {
            result = false;
        }

        return result;
    }

    public final void setNote(String value) {
        // Rejects null before storing the note, then notifies observers so bound views reread it.
        Intrinsics.checkNotNullParameter(value, "value");
        note = value;
        notifyPropertyChanged(-1);
    }

    public final void setPrivateDetourDistanceKm(double value) {
        // Changes the value that getBusinessKilometers subtracts or returns; the notification
        // below lets bound views show the new figure.
        privateDetourDistanceKm = value;
        notifyPropertyChanged(-1);
    }

    public final void setType(FMTripType value) {
        // Accepts null, after which getBusinessKilometers returns 0.0 until a type is set again.
        type = value;
        notifyPropertyChanged(-1);
    }

    public final String tripDistanceRoundedString(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        // Formats the distance to one decimal in the default locale, so 12.345 becomes 12.3, or
        // 12,3 under a comma-decimal locale. The result is then inserted into the common_length_km
        // resource string.
        String lengthText = context.getString(R.string.common_length_km,
                String.format("%.1f", Arrays.copyOf(new Object[]{this.distanceKm}, 1)));
        Intrinsics.checkNotNullExpressionValue(lengthText, "context.getString(R.stri…rmat(\"%.1f\", distanceKm))");
        // Uppercasing with Locale.ROOT keeps the result independent of the device language's case
        // rules, such as the Turkish dotted i.
        String upperCased = lengthText.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(upperCased, "(this as java.lang.String).toUpperCase(locale)");

        return upperCased;
    }

}
