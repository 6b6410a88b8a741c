package nl.talririx;

import android.app.Application;

/**
 * The Application class that the generated Hilt_TalririxApplication builds on; the start-up work
 * itself is in TalririxApplication.
 */
public abstract class AbstractApplication extends Application {
}
