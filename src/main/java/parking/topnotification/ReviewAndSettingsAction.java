/*
 * Callback whose kind decides how its two captured objects are cast and used. Kind 0 starts a
 * coroutine in a view model when the parking state is not active. Kind 1 opens an image picker
 * from a fragment, and kind 2 runs a callback while the app is unrated. Kinds 3 and 4 close a
 * settings report or turn off traffic cameras and then run a callback; any other kind launches the
 * in-app review flow and logs an analytics event. Both fields are typed Object, so each kind
 * relies on the constructor having received matching types.
 */
package parking.topnotification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelKt;

import app.bottomsheet2.DeviceSettingsReportViewModel;
import app.core.AppPrefs;
import app.menu.MenuViewModel;
import app.parking.notification.ParkingNotificationManager;
import com.google.android.play.core.review.ReviewInfo;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import nl.talririx.fmx.activities.main.SignalViewModel;
import text.Analytics;

public final class ReviewAndSettingsAction implements Function0 {
    /**
     * Its real type depends on kind: notification state, Fragment, rate model, settings report
     * view model, Context or MenuViewModel. A mismatch fails with ClassCastException when invoke
     * runs.
     */
    public final Object $activityProvider;
    public final int kind;
    public final Object this$0;

    public ReviewAndSettingsAction(int kind, Object activityProvider, Object obj2) {
        this.kind = kind;
        this.$activityProvider = activityProvider;
        this.this$0 = obj2;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Only states other than ActiveParking launch the coroutine; launch returns at
                // once and the coroutine runs in the view model scope, ending when that scope is
                // cancelled.
                if (!((ParkingNotificationManager.ParkingNotificationState) this.$activityProvider instanceof ParkingNotificationManager.ParkingNotificationState.ActiveParking)) {
                    ParkingStopViewModel viewModel = (ParkingStopViewModel) this.this$0;
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new OpenParkingCoroutine(2, null));
                }
                return Unit.INSTANCE;
            case 1: {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                // The captured Uri goes under the output extra, and the picker's result comes back
                // to the fragment with request code 655.
                intent.putExtra("output", (Uri) this.this$0);
                intent.setType("image/*");
                ((Fragment) this.$activityProvider).startActivityForResult(intent, 655);
                return Unit.INSTANCE;
            }
            case 2:
                if (!((SignalViewModel.RateModel) this.$activityProvider).isRated) {
                    ((Function0) this.this$0).invoke();
                }
                return Unit.INSTANCE;
            case 3: {
                ((DeviceSettingsReportViewModel) this.$activityProvider).close();
                ((Function0) this.this$0).invoke();
                return Unit.INSTANCE;
            }
            case 4: {
                // The preference is written first, so the callback runs after traffic cameras are
                // already disabled.
                AppPrefs.enableTrafficCams.set((Context) this.$activityProvider, false);
                ((Function0) this.this$0).invoke();
                return Unit.INSTANCE;
            }
            default: {
                Context context = (Context) this.this$0;
                // The context must be an Activity here, since launchReviewFlow is given the
                // activity.
                Activity activity = (Activity) context;
                MenuViewModel menuViewModel = (MenuViewModel) this.$activityProvider;
                ReviewInfo reviewInfo = menuViewModel.reviewInfo;
                // With no cached review info, no flow is launched, but the analytics event below
                // is still logged.
                if (reviewInfo != null) {
                    menuViewModel.reviewManager.launchReviewFlow(activity, reviewInfo).addOnCompleteListener(new ReviewFlowCompleteListener(menuViewModel, 4));
                }
                Analytics.logEvent(context, "settings_5_star_review_screen", MapsKt.emptyMap());
                return Unit.INSTANCE;
            }
        }
    }
}
