package about;

import androidx.navigation.NavOptionsBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Options of the menu graph's navigation to "profile" (MenuNavGraphContent): it runs on each
 * recomposition while no picture is set, so the profile screen is opened once, not stacked.
 */
public final class ProfileNavOptions implements Function1<NavOptionsBuilder, Unit> {

    @Override
    public Unit invoke(NavOptionsBuilder builder) {
        builder.setLaunchSingleTop(true);
        return Unit.INSTANCE;
    }
}
