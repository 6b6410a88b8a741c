package icons;

import android.content.Context;

/**
 * The marker icon maker the parking map hands to the base map's listener (MapListener
 * .markerIconFactory) when its view is made; it keeps that view's context.
 */
public final class IconFactory {
    public final Context context;

    public IconFactory(Context context) {
        this.context = context;
    }
}
