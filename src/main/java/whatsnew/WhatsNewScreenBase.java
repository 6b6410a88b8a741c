/*
 * Base for feature screens that logs a "whatsnew_opened" analytics event, carrying the screen's
 * id, when attached to an activity.
 */
package whatsnew;

import android.app.Activity;

import androidx.annotation.CallSuper;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.FragmentManager;

import app.modules.FeatureModule;

import nl.talririx.fmcore.data.model.StringParam;

import text.Analytics;

@StabilityInferred(parameters = 1)
public abstract class WhatsNewScreenBase implements FeatureModule {

    /**
     * Subclasses that override this must call super, otherwise the event is not logged.
     */
    @CallSuper
    @Override
    public void attachToActivity(Activity activity, FragmentManager fragmentManager) {
        Analytics.logEvent(activity, "whatsnew_opened", new StringParam("Screen", this.getId()));
    }
}
