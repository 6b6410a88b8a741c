/*
 * Models a parked position as a report that carries only a location. It is built either from raw
 * coordinates or from a Parcel through BaseReport, and it reports the PARKED_LOCATION type with
 * its own pin drawable and colour.
 */
package nl.talririx.fmcore.data.model.reports;

import android.content.Context;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import com.google.android.gms.maps.model.MarkerOptions;

import nl.talririx.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class MyParkedLocation extends BaseReport {

    public static final Companion Companion = new Companion(null);

    /**
     * Restores state entirely through BaseReport's Parcel constructor; this class adds no
     * parcelled fields, since its own fields are fixed constants.
     */
    public static final Parcelable.Creator<MyParkedLocation> CREATOR = new Parcelable.Creator<MyParkedLocation>() {
        @Override
        public MyParkedLocation createFromParcel(Parcel in) {
            return new MyParkedLocation(in);
        }

        @Override
        public MyParkedLocation[] newArray(int size) {
            return new MyParkedLocation[size];
        }
    };
    /**
     * The icon fields are fixed at -1 rather than resource ids, unlike pinImage and reportColor
     * below, so every icon getter returns -1.
     */
    private final int smallIconWithBackground = -1;
    private final int largeIconWithBackground = -1;
    private final int smallIcon = -1;
    private final int largeIcon = -1;
    private final int notificationIcon = -1;
    private final int pinImage = R.drawable.pin_my_parked_location;
    private final int reportColor = R.color.report_type_parked;

    private final BaseReportType reportType = BaseReportType.PARKED_LOCATION;

    public MyParkedLocation(double latitude, double longitude) {

        // The Location gets an empty provider name and only latitude and longitude, so its time,
        // accuracy and other fields keep their defaults.
        Location loc = new Location("");
        loc.setLatitude(latitude);
        loc.setLongitude(longitude);
        setLocation(loc);
    }

    public MyParkedLocation(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getSmallIconWithBackground() {
        return smallIconWithBackground;
    }

    @Override
    public int getLargeIconWithBackground() {
        return largeIconWithBackground;
    }

    @Override
    public int getSmallIcon() {
        return smallIcon;
    }

    @Override
    public int getLargeIcon() {
        return largeIcon;
    }

    @Override
    public int getNotificationIcon() {
        return notificationIcon;
    }

    @Override
    public int getPinImage() {
        return pinImage;
    }

    @Override
    public int getReportColor() {
        return reportColor;
    }

    @Override
    public MarkerOptions getMarkerOptions(Context context) {
        return null;
    }

    @Override
    public BaseReportType getReportType() {
        return reportType;
    }

    @Override
    public String getShortDescription(Context context) {
        return null;
    }

    @Override
    public String getShareableMessage(Context context) {
        return null;
    }

    @Override
    public String toString() {
        // Wraps the location's string form in a one-element array for formatting. For example, a
        // null location prints as MyParkedLocation[null].
        return String.format("MyParkedLocation[%s]", Arrays.copyOf(new Object[]{String.valueOf(getLocation())}, 1));
    }

    /**
     * An empty holder reached through the static Companion field; the constructor taking a
     * DefaultConstructorMarker only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
