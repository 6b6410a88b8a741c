/*
 * Describes one post by its code and ratio, where it stands, and the speed limits and offsets that
 * apply there. getCurrentLimit picks the day or night limit by the device's local hour. equals and
 * getId identify a post by code and ratio together. The Parcelable code writes and reads eleven of
 * the fields, all but label, in one fixed order.
 */
package nl.talririx.fmcore.service.roadinfo.model;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;
import java.util.Date;

import app.core.ParcelUtil;

public class Hmp implements Parcelable
{
    //==============================================================================================
    // Full-infos
    //==============================================================================================

    public String code;
    public String label;
    /**
     * Part of the identity together with code. Since it is a Float, equals uses Float.equals: NaN
     * equals NaN, but 0.0 and -0.0 differ.
     */
    public Float ratio;
    public String source;
    public Double latitude;
    public Double longitude;
    public String address;

    /**
     * All limit and offset fields are nullable. getCurrentLimit maps a missing limit to 0, and the
     * offsets are only carried through the parcel here.
     */
    public Integer dayLimit;
    public Integer nightLimit;
    public Integer fallbackLimit;
    public Integer dayOffset;
    public Integer nightOffset;

    public Hmp()
    {
    }

    /**
     * Identifies the post by its road and hectometre, the two fields equals compares.
     */
    public final String getId()
    {
        // A null code or ratio prints as "null"; code "A2" with ratio 12.5 gives "A2/12.5".
        return code + "/" + ratio;
    }

    /**
     * The variable limit of the post's road, the one that applies on its express lane.
     */
    public final Integer getExpressLaneMaxSpeed()
    {
        return fallbackLimit;
    }

    /**
     * Ignores its argument and leaves every field null; the parcel Creator starts from it and
     * fills the fields one by one.
     */
    public Hmp(int i)
    {
    }

    //==============================================================================================
    // Custom limit
    //==============================================================================================

    // Day limit from 06:00 until 19:00, otherwise the night limit falling back to the day limit
    public final int getCurrentLimit()
    {
        // Calendar.getInstance uses the device's default time zone, so the hour is local time.
        Calendar c = Calendar.getInstance();
        Date now = new Date();
        c.setTime(now);
        int hours = c.get(Calendar.HOUR_OF_DAY);
        // Hours 6 through 18 count as day: at 18:59 the hour is 18 and the day limit applies, and
        // at 19:00 the night branch takes over. In the day branch a missing day limit gives 0; the
        // night limit is not tried.
        if(hours >= 6 && hours < 19)
        {
            return dayLimit != null ? dayLimit : 0;
        }
        else
        {
            // At night with nightLimit null and dayLimit 100 the result is 100; with both null it
            // is 0.
            return nightLimit != null ? nightLimit : dayLimit != null ? dayLimit : 0;
        }
    }


    //==============================================================================================
    // Some Methods
    //==============================================================================================

    @Override
    public final boolean equals(Object obj)
    {
        if (obj != null && obj instanceof Hmp)
        {
            Hmp other = (Hmp) obj;
            // Compares only code and ratio, each of which may be null on both sides; the other ten
            // fields don't matter.
            return (code == null ? other.code == null : code.equals(other.code))
                    && (ratio == null ? other.ratio == null : ratio.equals(other.ratio));
        }
        else
        {
            return false;
        }
    }

    @Override
    public final String toString()
    {
        // Shows only the ratio, so posts with different codes can print the same.
        return String.valueOf(ratio);
    }

    //==============================================================================================
    // Parcelable implementation
    //==============================================================================================

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public final Hmp createFromParcel(Parcel in)
        {
            // The reads below mirror writeToParcel field by field; one read out of step would
            // shift every later value.
            Hmp r = new Hmp(0);
            r.code = ParcelUtil.readNullableString(in);
            r.ratio = ParcelUtil.readFloatObject(in);
            r.source = ParcelUtil.readNullableString(in);
            r.latitude = ParcelUtil.readDoubleObject(in);
            r.longitude = ParcelUtil.readDoubleObject(in);
            r.address = ParcelUtil.readNullableString(in);
            r.dayLimit = ParcelUtil.readIntegerObject(in);
            r.nightLimit = ParcelUtil.readIntegerObject(in);
            r.fallbackLimit = ParcelUtil.readIntegerObject(in);
            r.dayOffset = ParcelUtil.readIntegerObject(in);
            r.nightOffset = ParcelUtil.readIntegerObject(in);
            return r;
        }

        @Override
        public final Hmp[] newArray(int size)
        {
            return new Hmp[size];
        }

    };

    @Override
    public final int describeContents() { return 0; }

    @Override
    public final void writeToParcel(Parcel dest, int flags)
    {
        // label is not written, so an unparcelled post has a null label. Any new field must go
        // here and in createFromParcel at the same position.
        ParcelUtil.writeNullableString(code, dest);
        ParcelUtil.writeFloatObject(dest, ratio);
        ParcelUtil.writeNullableString(source, dest);
        ParcelUtil.writeDoubleObject(dest, latitude);
        ParcelUtil.writeDoubleObject(dest, longitude);
        ParcelUtil.writeNullableString(address, dest);
        ParcelUtil.writeIntegerObject(dest, dayLimit);
        ParcelUtil.writeIntegerObject(dest, nightLimit);
        ParcelUtil.writeIntegerObject(dest, fallbackLimit);
        ParcelUtil.writeIntegerObject(dest, dayOffset);
        ParcelUtil.writeIntegerObject(dest, nightOffset);
    }
}
