package androidx.window.layout;

import android.content.Context;

import com.google.gson.Gson;

import nl.talririx.controllers.fragments.settings.general.SettingsElbeNiaFragment;
import nl.talririx.models.enums.SoundPacks;

import settings.AppSettings;

/**
 * Actions R8 merged into one class (kind-first constructor); {@code kind} picks the body. Kind 5:
 * the sound-pack settings' navigation check list (its fragment and the pack's shown name) makes
 * that pack the one that speaks the navigation instructions (stored as JSON, as the download dialog
 * stores it).
 */
public final class NavInstructionsPackAction implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public NavInstructionsPackAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        if (kind == 5) {
            Context context = ((SettingsElbeNiaFragment) first).getContext();
            if (context != null) {
                SoundPacks pack = SoundPacks.Companion.getEnumFromString(context, (String) second);
                AppSettings.navInstructionsPackKey.putString(context, new Gson().toJson(pack));
            }
        }
    }
}
