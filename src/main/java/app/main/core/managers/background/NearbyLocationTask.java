/*
 * Serves as the body of an Anko doAsync block over BackgroundDispatcher. On the background thread
 * it makes one blocking geocoder request for the nearest address and turns that address into a
 * short place name. It then hands the name, or null, to the callback through uiThread on the main
 * thread. The context, location and callback are fixed when the task is built, so each lookup
 * needs a new task.
 */
package app.main.core.managers.background;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

/**
 * Looks up, in the background, the address nearest to a location (Android's geocoder: street and
 * place) and hands it to the callback on the main thread; null without a location, a geocoder or
 * an address.
 */
public final class NearbyLocationTask implements Function1<AnkoAsyncContext<BackgroundDispatcher>, Unit> {
    public final Context context;
    public final Location location;
    public final Function1<? super String, Unit> callback;

    public NearbyLocationTask(Context context, Location location, Function1<? super String, Unit> callback) {
        this.context = context;
        this.location = location;
        this.callback = callback;
    }

    @Override
    public Unit invoke(AnkoAsyncContext<BackgroundDispatcher> asyncContext) {
        String name = null;
        if (location != null && Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    String street = address.getThoroughfare();
                    String place = address.getLocality();
                    // Street and place together give a name such as "Main Street, Springfield". If
                    // either is missing, the first full address line is used. An address with no
                    // lines leaves the name null.
                    if (street != null && place != null) {
                        name = street + ", " + place;
                    } else if (address.getMaxAddressLineIndex() >= 0) {
                        name = address.getAddressLine(0);
                    }
                }
            } catch (Exception e) {
                // A failed lookup is only logged and ends as null, so the callback is still handed
                // a result.
                logging2.AppLogger.e("Nearby location lookup failed: " + e);
            }
        }
        final String found = name;
        AsyncKt.uiThread(asyncContext, dispatcher -> callback.invoke(found));
        return Unit.INSTANCE;
    }
}
