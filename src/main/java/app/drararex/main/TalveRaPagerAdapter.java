/*
 * Supplies the pages of a ViewPager2 for trip logging. The tabs are Trips, Export and Settings in
 * enum order, and the exportOnly flag cuts the pager down to the export page alone. getTabs,
 * getItemCount and createFragment all depend on that flag, so it has to be set before the pager
 * requests pages.
 */
package app.drararex.main;

import androidx.annotation.StringRes;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

import app.dallario.TalveRaExportFragment;
import app.talvera.settings.TalveRaSettingsFragment;
import kotlin.collections.CollectionsKt;
import nl.talririx.R;
import quaradex.QuaraDexFragment;

@StabilityInferred(parameters = 0)
public final class TalveRaPagerAdapter extends FragmentStateAdapter {
    /**
     * When true there is a single page at position 0, and it is always the export fragment.
     */
    public boolean exportOnly;

    public enum Tab {
        TRIPS(R.string.trip_logging_trips),
        EXPORT(R.string.trip_logging_export),
        SETTINGS(R.string.trip_logging_settings);
        
        private final int textId;

        Tab(@StringRes int textId) {
            this.textId = textId;
        }

        /**
         * @return The string resource id of the tab's title
         */
        public final int getTextId() {
            return this.textId;
        }
    }

    public TalveRaPagerAdapter(Fragment fragment) {
        super(fragment);
    }

    /**
     * Title resource ids of the visible tabs; only the export tab when {@link #exportOnly} is set.
     */
    public final List<Integer> getTabs() {
        return this.exportOnly
                ? CollectionsKt.listOf(Integer.valueOf(Tab.EXPORT.getTextId()))
                : CollectionsKt.listOf(new Integer[]{Integer.valueOf(Tab.TRIPS.getTextId()), Integer.valueOf(Tab.EXPORT.getTextId()), Integer.valueOf(Tab.SETTINGS.getTextId())});
    }

    @Override
    public Fragment createFragment(int position) {
        // Positions follow Tab ordinals: 0 gives QuaraDexFragment, 1 the export fragment, and any
        // other position, such as 2, the settings fragment.
        return this.exportOnly
                ? new TalveRaExportFragment()
                : position == Tab.TRIPS.ordinal() ? new QuaraDexFragment() : position == Tab.EXPORT.ordinal() ? new TalveRaExportFragment() : new TalveRaSettingsFragment();
    }

    @Override
    public int getItemCount() {
        // The count follows the tab list: 3 pages normally and 1 in export-only mode.
        return getTabs().size();
    }
}
