package nl.talririx.controllers.activities.roadassist;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import nl.talririx.controllers.activities.parking.onboarding.ParkingOnboardingActivity;
import nl.talririx.controllers.activities.smiley.SelectSmileyActivity;
import nl.talririx.controllers.fragments.route.RouteSearchFragment;

/**
 * R8-merged observer of the app's buses (first commit: com.google.android.material.search.g_2),
 * told apart by kind: 3 and 5 (night mode, target the ParkingOnboardingActivity or the SelectSmileyActivity): the status bar gets dark
 * icons in day mode and light ones at night; 15 (target the route search screen): a typed search
 * text updates the result sheet.
 */
public final class BusValueAction implements Function1<Object, Unit> {
    public final Object target;
    public final int kind;

    public BusValueAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Object value) {
        switch (this.kind) {
            case 3:
                ((ParkingOnboardingActivity) this.target).setStatusBarDarkMode(!(Boolean) value);
                return Unit.INSTANCE;
            case 5:
                ((SelectSmileyActivity) this.target).setStatusBarDarkMode(!(Boolean) value);
                return Unit.INSTANCE;
            case 15: {
                RouteSearchFragment fragment = (RouteSearchFragment) this.target;
                fragment.setSearchText((String) value);
                fragment.updateBottomSheetForSearch();
                return Unit.INSTANCE;
            }
            default:
                return Unit.INSTANCE;
        }
    }
}
