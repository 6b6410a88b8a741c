package elbenia;

import android.view.View;

import nl.talririx.controllers.fragments.settings.audio.AutomaticStreamClickListener;
import nl.talririx.controllers.fragments.settings.audio.SettingsAudioStreamFragment;
import nl.talririx.views.settings.SettingsNormalLayout;

/**
 * R8-merged click listener; kind picks the body. Kind 20: the audio stream page's automatic row (its
 * layout and fragment) clears both forced streams (AutomaticStreamClickListener).
 */
public final class ElbeNiaActionListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public ElbeNiaActionListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 20) {
            new AutomaticStreamClickListener((SettingsNormalLayout) first, (SettingsAudioStreamFragment) second, null, null).onClick(view);
        }
    }
}
