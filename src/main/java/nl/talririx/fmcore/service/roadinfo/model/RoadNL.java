/*
 * Extends a road with a district. The district is appended to the parcel after BaseRoad's three
 * strings and shown in toString. Equality still depends on the road name alone.
 */
package nl.talririx.fmcore.service.roadinfo.model;

import android.os.Parcel;
import android.os.Parcelable;


import app.core.ParcelUtil;

public class RoadNL extends BaseRoad implements Parcelable
{
    public String district;

    public RoadNL()
    {
    }

    //==============================================================================================
    // Parcelable implementation
    //==============================================================================================

    public RoadNL(Parcel in)
    {
        super(in);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator()
    {
        @Override
        public final RoadNL createFromParcel(Parcel in)
        {
            // The super constructor reads the three base strings first, which leaves the parcel
            // positioned at the district.
            RoadNL r = new RoadNL(in);
            r.district = ParcelUtil.readNullableString(in);
            return r;
        }

        @Override
        public final RoadNL[] newArray(int size) { return new RoadNL[size]; }
    };

    @Override
    public final int describeContents() { return 0; }

    @Override
    public final void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        ParcelUtil.writeNullableString(district, dest);
    }

    @Override
    public final String toString()
    {
        // Name "A2", number "N1", town "T" and district "D" give "A2[N1 - T] [D]"; a null district
        // adds nothing.
        return roadName + "[" + roadNumber + " - " + town + "]" + (district == null ? "" : (new StringBuilder(" [")).append(district).append("]").toString());
    }

}
