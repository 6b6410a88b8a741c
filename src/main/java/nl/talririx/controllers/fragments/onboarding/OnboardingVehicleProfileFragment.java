/*
 * Runs the vehicle-profile step of onboarding. On short displays it tightens the subtitle margins.
 * When continue is tapped, it sends an analytics event with the profile that VehicleProfileManager
 * reports as selected, then navigates on. The continue button is found through the same lazy
 * id-to-view cache pattern as the other onboarding fragments, and both onDestroyView and
 * clearViewCache empty that cache.
 */
package nl.talririx.controllers.fragments.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.util.NavControllerKt;
import util.DimensionUtils;
import app.core.DisplayUtils;
import vehicle3.VehicleProfileManager;
import text.Analytics;
import app.singleton.SingletonHolder;

import java.util.HashMap;

import nl.talririx.R;
import nl.talririx.controllers.fragments.base.BaseFragment;
import nl.talririx.fmcore.data.model.StringParam;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

import androidx.navigation.fragment.NavHostFragment;

import androidx.navigation.ActionOnlyNavDirections;

import kotlin.jvm.internal.Intrinsics;

public final class OnboardingVehicleProfileFragment extends BaseFragment {
    /**
     * Converted from dp to pixels once, when the class is loaded: 24 dp for the sides and bottom,
     * and 8 dp for the top.
     */
    public static final int sideMarginPx = DimensionUtils.dpToPx(24);
    public static final int topMarginPx = DimensionUtils.dpToPx(8);
    public HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.onboarding_vehicle_profile_fragment, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        Intrinsics.checkNotNullParameter(context, "context");
        // Tighter margins on short screens
        if (DisplayUtils.INSTANCE.getDisplayMetrics(context).heightPixels <= 800) {
            NightmodeTextView vehicleProfileSubTitle = (NightmodeTextView) view.findViewById(R.id.vehicleProfileSubTitle);
            Intrinsics.checkNotNullExpressionValue(vehicleProfileSubTitle, "view.vehicleProfileSubTitle");
            // These params replace the subtitle's existing ones entirely: full width, wrapped
            // height and the margins above.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(sideMarginPx, topMarginPx, sideMarginPx, sideMarginPx);
            vehicleProfileSubTitle.setLayoutParams(layoutParams);
        }
        int continueButtonId = R.id.continueButton;
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // The cache lookup is written out inline here. A stored null counts as a miss, and the
        // view is searched for again.
        View continueButton = (View) this.viewCache.get(Integer.valueOf(continueButtonId));
        if (continueButton == null) {
            // getView() is already set by the time onViewCreated runs, so the button is found
            // here.
            View currentView = getView();
            if (currentView == null) {
                continueButton = null;
            } else {
                continueButton = currentView.findViewById(continueButtonId);
                this.viewCache.put(Integer.valueOf(continueButtonId), continueButton);
            }
        }
        ((MultiButton) continueButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                StringParam[] params = new StringParam[1];
                SingletonHolder holder = VehicleProfileManager.Companion;
                Context viewContext = view.getContext();
                Intrinsics.checkNotNullExpressionValue(viewContext, "view.context");
                // The profile is read at tap time, so any choice made on this screen before the
                // tap is what gets reported.
                String profile = ((VehicleProfileManager) holder.getInstance(viewContext)).getSelectedProfile();
                params[0] = new StringParam("vehicle profile", profile);
                Analytics.trackEvent("onboarding - vehicle profile", params);
                // Navigation comes after the analytics event, so the event is sent even if
                // navigateSafely does not move.
                NavControllerKt.navigateSafely(NavHostFragment.findNavController(OnboardingVehicleProfileFragment.this), new ActionOnlyNavDirections(2131362017));
            }
        });
    }

    @Override
    public void clearViewCache() {
        // Empties the same cache that onDestroyView clears.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public String getScreenTitle() {
        return "";
    }
}
