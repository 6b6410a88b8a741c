/*
 * Context-available callback that injects a reports list activity once. The first call sets the
 * activity's injected flag, fetches its generated component and casts both the component and the
 * activity. Later calls do nothing because the flag stays set.
 */
package app.dispatch2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import nl.talririx.fmx.activities.reportslist.Hilt_ReportsListActivity;
import nl.talririx.fmx.activities.reportslist.ReportsListActivity;

public final class ReportsListContextListener implements OnContextAvailableListener {

  public final Hilt_ReportsListActivity activity;

  public ReportsListContextListener(Hilt_ReportsListActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    // The flag is set before the work, so repeated context callbacks do nothing.
    if (!this.activity.injected) {
      this.activity.injected = true;
      ReportsListComponent component = (ReportsListComponent) this.activity.generatedComponent();
      // The cast still checks that the activity is a ReportsListActivity.
      ReportsListActivity reportsListActivity = (ReportsListActivity) this.activity;
      // Throws if the component is null; nothing else is done with it.
      component.getClass();
    }
  }
}
