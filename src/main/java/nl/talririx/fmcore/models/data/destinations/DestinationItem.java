/*
 * Holds one destination: name, location, group, recent and favorite flags, and last-use time. It
 * converts that destination to and from JSON, a Parcel, a platform Address and a Maps-style JSON
 * response with a results array. An id of -1 means unassigned, and getId replaces it lazily from
 * the clock. Because equals and hashCode go through getId, merely comparing or hashing an item can
 * fix its id. compareTo orders items either by last use or by group and name.
 */
package nl.talririx.fmcore.models.data.destinations;

import android.location.Address;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import parcels.ParcelUtils;

import util.DimensionUtils;

@Deprecated
public class DestinationItem implements Parcelable, Comparable {

  /**
   * Short keys shared by toJSONObject and fromJSONObject. Changing one stops previously saved JSON
   * from loading.
   */
  public static final String PROP_ID = "id";
  public static final String PROP_NAME = "n";
  public static final String PROP_LOCATION_NAME = "ln";
  public static final String PROP_LATITUDE = "lat";
  public static final String PROP_LONGITUDE = "lon";
  public static final String PROP_FAVORITE = "f";
  public static final String PROP_RECENT = "r";
  public static final String PROP_GROUP = "g";
  public static final String PROP_LAST_USE_DATE = "d";

  @Deprecated
  public enum DestinationGroup {
    HOME,
    WORK,
    FAVORITES,
    OTHER
  }

  public static final Creator<DestinationItem> CREATOR = new Creator<DestinationItem>() {
    @Override
    public DestinationItem createFromParcel(Parcel parcel) {
      return new DestinationItem(parcel);
    }

    @Override
    public DestinationItem[] newArray(int i) {
      return new DestinationItem[i];
    }
  };

  /**
   * -1 until set or until getId assigns it.
   */
  private int id;
  private String name;
  private Location location;
  private String locationName;
  private DestinationGroup group;
  private boolean isRecent;
  private boolean isFavorite;
  private long lastUsedDateMs;
  /**
   * This field and the three after it are written neither to JSON nor to the parcel. After either
   * round trip they fall back to the constructor defaults.
   */
  private boolean mIsFromAddress;
  private boolean mIsEmptyHomeWork;
  private boolean mHasLatLng;
  private boolean sortByDate;

  /**
   * Location stays null until set. While it is null, toJSONObject returns null.
   */
  public DestinationItem() {
    this.id = -1;
    this.name = "";
    this.locationName = "";
    this.group = DestinationGroup.OTHER;
    this.isRecent = false;
    this.isFavorite = false;
    this.lastUsedDateMs = -1;
    this.mIsFromAddress = false;
    this.mIsEmptyHomeWork = false;
    this.mHasLatLng = true;
    this.sortByDate = false;
  }

  /**
   * this() runs first so that fields missing from the parcel keep their defaults. The read order
   * must match writeToParcel exactly.
   */
  private DestinationItem(Parcel parcel) {
    this();
    this.id = ParcelUtils.readInt(parcel);
    this.name = ParcelUtils.readString(parcel);
    this.location = (Location) ParcelUtils.readParcelable(parcel, Location.class);
    this.locationName = ParcelUtils.readString(parcel);
    this.group = ParcelUtils.readEnum(parcel, DestinationGroup.class);
    this.isRecent = ParcelUtils.readBoolean(parcel);
    this.isFavorite = ParcelUtils.readBoolean(parcel);
    this.lastUsedDateMs = ParcelUtils.readLong(parcel);
  }

  /**
   * Every getter throws JSONException on a missing key or wrong type, so any such gap returns null
   * instead of a partly filled item. The literal "id" equals PROP_ID.
   */
  public static DestinationItem fromJSONObject(JSONObject json) {
    DestinationItem destinationItem = new DestinationItem();
    try {
      destinationItem.setId(json.getInt("id"));
      destinationItem.setGroup(DestinationGroup.valueOf(json.getString(PROP_GROUP)));
      destinationItem.setLastUsedDateMs(json.getLong(PROP_LAST_USE_DATE));
      destinationItem.setLocationName(json.getString(PROP_LOCATION_NAME));
      destinationItem.setName(json.getString(PROP_NAME));
      destinationItem.setFavorite(json.getBoolean(PROP_FAVORITE));
      destinationItem.setRecent(json.getBoolean(PROP_RECENT));

      // Only latitude and longitude are restored into a fresh Location under a fixed provider
      // label.
      Location location = new Location("TrafficApp");
      location.setLatitude(json.getDouble(PROP_LATITUDE));
      location.setLongitude(json.getDouble(PROP_LONGITUDE));
      destinationItem.setLocation(location);

    } catch (JSONException e) {
      DimensionUtils.log("Error when creating DestinationItem from a JSONObject. " +
          e.getMessage());
      destinationItem = null;
    }
    return destinationItem;
  }

  /**
   * Builds an unnamed item that is neither recent nor favorite, stamped as used now.
   */
  public static DestinationItem fromAddress(Address address) {
    DestinationItem destinationItem = new DestinationItem();
    destinationItem.setLocationName(descriptionFromAddress(address));

    Location location = new Location("TrafficApp");
    location.setLatitude(address.getLatitude());
    location.setLongitude(address.getLongitude());
    destinationItem.setLocation(location);

    destinationItem.setLastUsedDateMs(System.currentTimeMillis());
    return destinationItem;
  }

  /**
   * Only the first result is used. An empty results array or a missing or mistyped key throws
   * JSONException, which is printed, and the method returns null.
   */
  public static DestinationItem fromMapsAPIJSONObject(JSONObject json) {
    JSONObject firstResult;
    try {
      firstResult = json.getJSONArray("results").getJSONObject(0);
      if (firstResult != null) {
        DestinationItem destinationItem = new DestinationItem();
        destinationItem.setLocationName(firstResult.getString("formatted_address"));

        Location location = new Location("TrafficApp");
        location.setLatitude(firstResult.getJSONObject("geometry").getJSONObject("location").getDouble("lat"));
        location.setLongitude(firstResult.getJSONObject("geometry").getJSONObject("location").getDouble("lng"));
        destinationItem.setLocation(location);

        destinationItem.setLastUsedDateMs(System.currentTimeMillis());
        return destinationItem;
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Joins every address line with ", " and removes the postal code from any line containing it.
   * Example: lines "Main St 1" and "9999 ZZ Town" with postal code "9999 ZZ" give "Main St 1,
   * Town". With no lines the maximum index is -1, so the result is empty.
   */
  public static String descriptionFromAddress(Address address) {
    int maxIndex = address.getMaxAddressLineIndex();
    String name = "";
    for (int i = 0; i <= maxIndex; i++) {
      String line = address.getAddressLine(i);
      if (!TextUtils.isEmpty(address.getPostalCode()) && line.contains(address.getPostalCode())) {
        line = line.replace(address.getPostalCode(), "").trim();
      }
      name = name + line + ((i != maxIndex) ? ", " : "");
    }
    return name;
  }

  public int getId() {
    // The first call on an unassigned item stores the low 32 bits of the millisecond clock. From
    // then on the id stays fixed, so later JSON, parcel and hash values agree.
    if (id == -1) {
      this.id = (int) System.currentTimeMillis();
    }
    return id;
  }

  public String getName() {
    return name;
  }

  public Location getLocation() {
    return location;
  }

  public String getLocationName() {
    return locationName;
  }

  public DestinationGroup getGroup() {
    return group;
  }

  public boolean isRecent() {
    return isRecent;
  }

  public boolean isFavorite() {
    return isFavorite;
  }

  public long getLastUsedDateMs() {
    return lastUsedDateMs;
  }

  public boolean isFromAddress() {
    return mIsFromAddress;
  }

  public boolean isEmptyHomeWork() {
    return mIsEmptyHomeWork;
  }

  public boolean hasLatLng() {
    return mHasLatLng;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setName(String name) {
    this.name = name;
  }

  /**
   * Falls back to locationName when name is null or empty.
   */
  public String getAvailableName() {
    if (TextUtils.isEmpty(name)) {
      return locationName;
    }
    return name;
  }

  /**
   * Ignores its argument and returns locationName.
   */
  public String getAvailableName(boolean smsVersion) {
    return locationName;
  }

  public void setGroup(DestinationGroup group) {
    this.group = group;
  }

  public void setLocation(Location location) {
    this.location = location;
  }

  public void setLocationName(String locationName) {
    this.locationName = locationName;
  }

  public void setRecent(boolean recent) {
    isRecent = recent;
  }

  public void setFavorite(boolean favorite) {
    isFavorite = favorite;
  }

  public void setLastUsedDateMs(long lastUsedDateMs) {
    this.lastUsedDateMs = lastUsedDateMs;
  }

  public void setEmptyHomeWork(boolean emptyHomeWork) {
    this.mIsEmptyHomeWork = emptyHomeWork;
  }

  public void setHasLatLng(boolean hasLatLng) {
    mHasLatLng = hasLatLng;
  }

  public boolean isSortByDate() {
    return sortByDate;
  }

  public void setSortByDate(boolean sortByDate) {
    this.sortByDate = sortByDate;
  }

  /**
   * Any exception, including one caused by a null location, yields null rather than a partial
   * object. group.name() pairs with valueOf in fromJSONObject.
   */
  public JSONObject toJSONObject() {
    try {
      JSONObject jsonObject = new JSONObject();
      jsonObject.put(PROP_ID, getId());
      jsonObject.put(PROP_NAME, name);
      jsonObject.put(PROP_LOCATION_NAME, locationName);
      jsonObject.put(PROP_LAST_USE_DATE, lastUsedDateMs);
      jsonObject.put(PROP_GROUP, group.name());
      jsonObject.put(PROP_LATITUDE, location.getLatitude());
      jsonObject.put(PROP_LONGITUDE, location.getLongitude());
      jsonObject.put(PROP_FAVORITE, isFavorite);
      jsonObject.put(PROP_RECENT, isRecent);
      return jsonObject;
    } catch (Exception e) {
      return null;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    // This order defines the parcel format. The private Parcel constructor reads the same eight
    // values in the same sequence.
    ParcelUtils.writeInt(parcel, getId());
    ParcelUtils.writeString(name, parcel);
    ParcelUtils.writeParcelable(parcel, location);
    ParcelUtils.writeString(locationName, parcel);
    ParcelUtils.writeEnum(parcel, group);
    ParcelUtils.writeBoolean(parcel, isRecent);
    ParcelUtils.writeBoolean(parcel, isFavorite);
    ParcelUtils.writeLong(parcel, lastUsedDateMs);
  }

  /**
   * Sorts by most recent use when sortByDate is set; otherwise HOME comes before
   * WORK, which comes before the other groups, and items of one group are sorted
   * by their available name.
   *
   * @param o other DestinationItem to compare to
   * @return 0 if match, positive or negative number if not
   */
  @Override
  public int compareTo(Object o) {
    // Stays 1 when o is not a DestinationItem.
    int bn = 1;

    if (o instanceof DestinationItem) {
      DestinationItem toItem = (DestinationItem) o;

      if (sortByDate) {
        // Newest first, because the other item's time is compared against this one's. Example:
        // this at 200 and the other at 100 gives 100 vs 200, a negative result, so this sorts
        // first.
        return (new Long(toItem.lastUsedDateMs)).compareTo(this.lastUsedDateMs);
      } else {
        if (this.getGroup().equals(toItem.getGroup())) {
          // Within one group, items are ordered by case-sensitive String order of
          // getAvailableName.
          return this.getAvailableName().compareTo(toItem.getAvailableName());
        } else if (this.getGroup().equals(DestinationGroup.HOME)) {
          // Home always comes first.
          bn = -1;
        }
        else if (this.getGroup().equals(DestinationGroup.WORK)) {
          // WORK sorts after HOME and before FAVORITES and OTHER.
          if (toItem.getGroup().equals(DestinationGroup.HOME)) {
            bn = 1;
          } else {
            bn = -1;
          }
        } else {
          // Here this item is FAVORITES or OTHER, and ordinal order applies. HOME and WORK come
          // before both, and FAVORITES comes before OTHER.
          bn = this.getGroup().compareTo(toItem.getGroup());
        }
      }
    }
    return bn;
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof DestinationItem)) {
      return false;
    }
    // Equality rests on the hash value alone, so it carries over getId's lazy id assignment.
    return this.hashCode() == obj.hashCode();
  }

  @Override
  public int hashCode() {
    // Requires a non-null locationName. The id and the name hash are combined with XOR.
    return getId() ^ getLocationName().hashCode();
  }
}
