/*
 * The contract the generated component must meet so LauncherContextListener can inject a
 * LauncherActivity.
 */
package app.launcher.referrer;

import nl.talririx.controllers.activities.launcher.LauncherActivity;

public interface LauncherInjector {

    void injectLauncher(LauncherActivity paramLauncherActivity);
}
