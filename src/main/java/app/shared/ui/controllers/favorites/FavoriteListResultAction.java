package app.shared.ui.controllers.favorites;

import android.content.Intent;

import java.util.List;

import app.roads.RoadList;
import kotlin.Unit;
import nl.talririx.controllers.activities.favoriteroads.FavoriteRoadsActivity;
import nl.talririx.controllers.fragments.favorites.FavoriteRoadsFragment;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.models.data.configuration.CompactReportConfiguration;
import nl.talririx.models.enums.CompactReportScreens;
import nl.talririx.models.listitems.favoriteroad.FavoriteRoadDisplayListItem;
import nl.talririx.models.listitems.favoriteroad.FavoriteRoadNoItemsListItem;
import nl.talririx.models.listitems.reports.CompactReportListItem;

/**
 * The favourite-road list once the reports on the favourite roads are known: the favourite roads
 * (with the way to add more) head the list, followed by a row per report, or by the "no reports
 * on your roads" row when none matched; the screen's state follows.
 */
public final class FavoriteListResultAction {
    public final FavoriteRoadsFragment.LoadReportsTask task;
    public final List items;
    public final RoadList favoritesNl;
    public final RoadList favoritesBe;

    public FavoriteListResultAction(FavoriteRoadsFragment.LoadReportsTask task, List items, RoadList favoritesNl, RoadList favoritesBe) {
        this.task = task;
        this.items = items;
        this.favoritesNl = favoritesNl;
        this.favoritesBe = favoritesBe;
    }

    @SuppressWarnings("unchecked")
    public void invoke(boolean hasReports, List reports) {
        FavoriteRoadsFragment fragment = task.getFragment();
        items.add(new FavoriteRoadDisplayListItem(favoritesNl, favoritesBe, () -> {
            if (fragment.getContext() != null) {
                fragment.startActivity(new Intent(fragment.getContext(), FavoriteRoadsActivity.class));
            }
            return Unit.INSTANCE;
        }));
        if (hasReports) {
            fragment.updateState(FavoriteRoadsFragment.ListState.REPORTS_SHOWN);
            for (Object report : reports) {
                BaseReport baseReport = (BaseReport) report;
                items.add(new CompactReportListItem(CompactReportConfiguration.Companion.createFromReport(baseReport, CompactReportScreens.TRAFFIC, false), baseReport, true));
            }
        } else {
            fragment.updateState(FavoriteRoadsFragment.ListState.NO_REPORTS);
            items.add(new FavoriteRoadNoItemsListItem(favoritesNl, favoritesBe));
        }
    }
}
