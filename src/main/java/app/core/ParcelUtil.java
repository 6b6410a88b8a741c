/*
 * Reads and writes nullable values in a Parcel using a presence byte: 1 followed by the value when
 * present, or 0 alone when null. Each reader must be called in the same order, and for the same
 * type, as its matching writer, because the parcel is a flat sequence with no field tags.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import logging2.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

public final class ParcelUtil {
    public static Boolean readBooleanObject(Parcel parcel) {
        // Never null despite the boxed return type: byte 1 gives true and any other byte gives
        // false.
        return Boolean.valueOf(parcel.readByte() == 1);
    }

    public static boolean readBoolean(Parcel parcel) {
        return parcel.readByte() == 1;
    }

    public static Double readDoubleObject(Parcel parcel) {
        // Any marker byte other than 1 is read as null, and then no double is read.
        return parcel.readByte() == 1 ? Double.valueOf(parcel.readDouble()) : null;
    }

    @Nullable
    public static <T extends Enum<T>> T readEnum(Parcel parcel, Class<T> cls) {
        if (readBoolean(parcel)) {
            // The enum is stored by name; a name that matches no constant of cls makes
            // Enum.valueOf throw IllegalArgumentException.
            return (T) Enum.valueOf(cls, parcel.readString());
        }
        return null;
    }

    @Nullable
    public static Float readFloatObject(Parcel parcel) {
        if (readBoolean(parcel)) {
            return Float.valueOf(parcel.readFloat());
        }
        return null;
    }

    public static Integer readIntegerObject(Parcel parcel) {
        return readBoolean(parcel) ? Integer.valueOf(parcel.readInt()) : null;
    }

    @Nullable
    public static JSONObject readJsonObject(Parcel parcel) {
        if (parcel.readByte() == 1) {
            try {
                return new JSONObject(parcel.readString());
            } catch (JSONException e) {
                AppLogger.logError("Exception reading JSONObject: " + e);
            }
        }
        return null;
    }

    public static Long readLongObject(Parcel parcel) {
        return parcel.readByte() == 1 ? Long.valueOf(parcel.readLong()) : null;
    }

    @Nullable
    public static <T extends Parcelable> T readParcelableOf(Parcel parcel, Class<T> cls) {
        if (parcel.readByte() == 1) {
            return parcel.readParcelable(cls.getClassLoader());
        }
        return null;
    }

    @Nullable
    public static String readNullableString(Parcel parcel) {
        if (readBoolean(parcel)) {
            return parcel.readString();
        }
        return null;
    }

    /**
     * Writes 1 or 0 and tells the caller whether the value must follow, so the writers below write
     * the payload only when it returns true.
     */
    public static boolean writeNullableMarker(Object value, Parcel parcel) {
        int present = value != null ? 1 : 0;
        parcel.writeByte((byte) present);
        return present != 0;
    }

    public static void writeDoubleObject(Parcel parcel, Double value) {
        int present = value != null ? 1 : 0;
        parcel.writeByte((byte) present);
        if (present != 0) {
            parcel.writeDouble(value.doubleValue());
        }
    }

    public static void writeEnum(Parcel parcel, Enum value) {
        int present = value != null ? 1 : 0;
        parcel.writeByte((byte) present);
        if (present != 0) {
            parcel.writeString(value.name());
        }
    }

    public static void writeFloatObject(Parcel parcel, Float value) {
        int present = value != null ? 1 : 0;
        parcel.writeByte((byte) present);
        if (present != 0) {
            parcel.writeFloat(value.floatValue());
        }
    }

    public static void writeIntegerObject(Parcel parcel, Integer num) {
        if (writeNullableMarker(num, parcel)) {
            parcel.writeInt(num.intValue());
        }
    }

    public static void writeNullableString(String value, Parcel parcel) {
        if (writeNullableMarker(value, parcel)) {
            parcel.writeString(value);
        }
    }

    @Nullable
    public static <T> ArrayList<T> readArrayList(Parcel parcel, Class<T> cls) {
        // After the marker, the list is filled by readList, using cls's class loader for its
        // elements.
        if (parcel.readByte() != 1) {
            return null;
        }
        ArrayList<T> arrayList = new ArrayList<>();
        parcel.readList(arrayList, cls.getClassLoader());
        return arrayList;
    }
}
