package app.modules.core.config;

import android.content.Context;

import app.language.LanguageManager;

/** The app configuration the report sheet reads its texts through: a context in the app's chosen language. */
public final class FeatureFlags {
    private static final FeatureFlags INSTANCE = new FeatureFlags();

    public static FeatureFlags getInstance() {
        return INSTANCE;
    }

    /** The context with the app's language applied (LanguageManager.wrapContext). */
    public Context localize(Context context) {
        return LanguageManager.INSTANCE.wrapContext(context);
    }
}
