/*
 * Reads AppInstallStateSnackbar.$stable into a local when run; nothing else happens.
 */
package snackbar;

import nl.talririx.views.snackbars.AppInstallStateSnackbar;

public final class SnackbarRunnable implements Runnable {
    @Override
    public final void run() {
        int i = AppInstallStateSnackbar.$stable;
    }
}
