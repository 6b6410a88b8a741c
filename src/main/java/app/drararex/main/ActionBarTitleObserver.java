/*
 * Observer that copies each emitted value into the support action bar title of the held activity;
 * each value is cast to String, so a non-string value throws ClassCastException.
 */
package app.drararex.main;

import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.Observer;

import nl.talririx.features.talvera.main.TalveRaMainActivity;

public final class ActionBarTitleObserver implements Observer {
    public final TalveRaMainActivity activity;

    public ActionBarTitleObserver(TalveRaMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object it) {
        String title = (String) it;
        ActionBar supportActionBar = this.activity.getSupportActionBar();
        // Without a support action bar, the title update is skipped.
        if (supportActionBar != null) {
            supportActionBar.setTitle(title);
        }
    }
}
