/*
 * Wraps one value so it can act as a car host call, which hands the value as a Bundleable with the
 * host to NavigationManager.b, or as a player listener event, which hands it as a
 * SimpleBasePlayer.State to SimpleBasePlayer.P.
 */
package androidx.car.app.navigation;

import androidx.car.app.HostCall;
import androidx.car.app.serialization.Bundleable;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.ListenerSet;

public final class a_2 implements HostCall, ListenerSet.Event {
    
    /**
     * Cast to whatever type the calling interface method needs, so a value of the wrong type fails
     * with ClassCastException.
     */
    public final Object a;

    @Override
    public final Object dispatch(Object obj) {
        INavigationHost INavigationHost = (INavigationHost) obj;
        return NavigationManager.b((Bundleable) a, INavigationHost);
    }

    @Override
    public final void invoke(Object obj) {
        SimpleBasePlayer.State state = (SimpleBasePlayer.State) a;
        Player.Listener listener = (Player.Listener) obj;
        SimpleBasePlayer.P(state, listener);
    }

    public a_2(Object value) {

        a = value;
    }
}
