/*
 * A map item with an anchor, a location, and an image with its id.
 */
package app.map.marker;

import android.graphics.Bitmap;
import android.location.Location;

public interface MarkerInfo extends MapItem {

    String getAnchor();

    Location getLocation();

    String getImageId();

    Bitmap getImage();
}
