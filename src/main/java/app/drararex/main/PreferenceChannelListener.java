/*
 * Lets a coroutine consumer receive preference changes from the given channel instead of
 * registering its own callback.
 */
package app.drararex.main;

import android.content.SharedPreferences;

import kotlin.Pair;
import kotlinx.coroutines.channels.SendChannel;

/**
 * Forwards preference change callbacks into a channel as (preferences, key) pairs.
 */
public final class PreferenceChannelListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final SendChannel channel;

    public PreferenceChannelListener(SendChannel channel) {
        this.channel = channel;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        Pair pair = new Pair<>(sharedPreferences, key);
        // offer adds to the channel without suspending, as this plain callback method requires.
        this.channel.offer(pair);
    }
}
