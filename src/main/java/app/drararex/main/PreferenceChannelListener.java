package app.drararex.main;

import android.content.SharedPreferences;

import kotlin.Pair;

/**
 * Forwards preference change callbacks into a channel as (preferences, key) pairs.
 */
public final class PreferenceChannelListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final vd.t_2 channel;

    public PreferenceChannelListener(vd.t_2 channel) {
        this.channel = channel;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
        // The key is forwarded as given, even when null, and the result of the send is ignored.
        Pair pair = new Pair<>(sharedPreferences, s);
        this.channel.trySend_JP2dKIU(pair);
    }
}
