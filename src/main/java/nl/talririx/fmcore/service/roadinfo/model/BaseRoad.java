/*
 * Holds a road's name, number and town, treats two roads as equal when their names match, and
 * passes roads between Android components as a Parcel. The parcel constructor reads the three
 * strings in the order writeToParcel writes them, so the two must change together. Subclasses such
 * as RoadNL append their own fields after these three. RoadSortComparator orders roads by name,
 * using RoadNameParser to tell known road types apart and to get their numbers.
 */
package nl.talririx.fmcore.service.roadinfo.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Comparator;

import app.core.ParcelUtil;
import app.core.RoadNameParser;

public class BaseRoad implements Parcelable
{
    /**
     * The only field that equals and hashCode use; roadNumber and town are carried along but play
     * no part in identity.
     */
    public String roadName;
    public String roadNumber;
    public String town;

    public BaseRoad()
    {

    }

    //==============================================================================================
    // Parcelable Constructor
    //==============================================================================================

    public BaseRoad(Parcel in)
    {
        // Reads follow writeToParcel's order: roadName, roadNumber, town. RoadNL reads its
        // district right after this constructor returns.
        roadName = ParcelUtil.readNullableString(in);
        roadNumber = ParcelUtil.readNullableString(in);
        town = ParcelUtil.readNullableString(in);
    }

    //==============================================================================================
    // Some Methods
    //==============================================================================================

    @Override
    public final boolean equals(Object obj)
    {
        if (obj != null && obj instanceof BaseRoad)
        {
            // TextUtils.equals counts two null names as equal. Because equals is final, a RoadNL
            // with a different district still equals any road of the same name, including a plain
            // BaseRoad.
            return TextUtils.equals(roadName, ((BaseRoad) obj).roadName);
        }
        else
        {
            return false;
        }
    }

    @Override
    public int hashCode()
    {
        // Hashes the same single field that equals compares, so equal roads get equal hashes; a
        // null name hashes to 0.
        return roadName == null ? 0 : roadName.hashCode();
    }

    @Override
    public String toString()
    {
        // Null fields print as "null": roadName "A2", roadNumber null and town "T" give "A2 null -
        // T".
        return roadName + " " + roadNumber + " - " + town;
    }

    //==============================================================================================
    // Parcelable implementation
    //==============================================================================================

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<BaseRoad>()
    {

        public BaseRoad createFromParcel(Parcel in)
        {
            return new BaseRoad(in);
        }

        public BaseRoad[] newArray(int size)
        {
            return new BaseRoad[size];
        }

    };

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        ParcelUtil.writeNullableString(roadName, dest);
        ParcelUtil.writeNullableString(roadNumber, dest);
        ParcelUtil.writeNullableString(town, dest);
    }

    // Empty names first, then unknown road types, then known road types by letter and number
    @SuppressWarnings({"ComparatorNotSerializable", "SerializableInnerClassWithNonSerializableOuterClass"})
    public static final class RoadSortComparator<T extends BaseRoad> implements Comparator<T>
    {
        @Override
        public int compare(BaseRoad o1, BaseRoad o2)
        {
            // First step: a null or empty name sorts before any named road.
            boolean v1 = TextUtils.isEmpty(o1.roadName);
            boolean v2 = TextUtils.isEmpty(o2.roadName);

            if (v1 && v2) return 0;
            if (v1) return -1;
            if (v2) return 1;

            v1 = RoadNameParser.isKnownRoadType(o1.roadName);
            v2 = RoadNameParser.isKnownRoadType(o2.roadName);

            if (v1 && v2)
            {
                // Both names are known types, so the first letters decide. Only on the same letter
                // do the values from parseRoadNumber decide. If those are 4 and 12, the 4 road
                // comes first, where a plain string compare of "A12" and "A4" would put "A12"
                // first.
                Character c1 = o1.roadName.charAt(0);
                Character c2 = o2.roadName.charAt(0);

                return c1 == c2 ? Integer.valueOf(RoadNameParser.parseRoadNumber(o1.roadName)).compareTo(RoadNameParser.parseRoadNumber(o2.roadName)) : c1.compareTo(c2);
            }
            // When only one name is a known type, the known road sorts after the other.
            if (v1) return 1;
            return -1;
        }
    }
}
