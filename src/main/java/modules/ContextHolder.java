package modules;

import android.content.Context;

/**
 * The application context the component is built with; every binding in AppComponent that needs
 * Android reads its context from here.
 */
public final class ContextHolder {
    public Context context;

    /** The same context; the view-model component reads it under this name. */
    public Context getInstance() {
        return context;
    }
}
