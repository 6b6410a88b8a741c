/*
 * Builds one compact list row for a BaseReport shown under a CompactReportConfiguration. The
 * constructor picks a view type from the report's concrete class, builds the id from the report,
 * the config and the report type, and then computes a content hash. That hash starts from fields
 * common to all reports and adds fields taken from the subtype. The three display settings
 * (alwaysShowDistance, hasFlippedTitleView and analyticTagDetailView) are stored but feed neither
 * the id nor the content hash, so changing them alone does not make the row count as changed. The
 * convenience and default-arguments constructors all delegate to the full five-argument one.
 */
package nl.talririx.models.listitems.reports;

import adapter.ListItem;

import util.Hashing;

import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.data.model.reports.Incident;
import nl.talririx.fmcore.data.model.reports.SpeedCam;
import nl.talririx.fmcore.data.model.reports.GalbeZo;
import nl.talririx.fmcore.data.model.reports.TrafficJam;
import nl.talririx.fmcore.models.data.cits.CitsBridgeClosed;
import nl.talririx.fmcore.models.data.cits.CitsLaneClosed;
import nl.talririx.models.data.configuration.CompactReportConfiguration;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CompactReportListItem implements list.ListItemInfo {
    /**
     * The configuration is part of the row id, so the same report under two configurations gives
     * two different rows.
     */
    private final CompactReportConfiguration config;
    private final BaseReport report;
    private final int contentHash;
    private final int itemViewType;
    private final int itemId;

    private final boolean alwaysShowDistance;
    private final boolean hasFlippedTitleView;

    /**
     * This is the only field with a setter, and it is not hashed, so setting it after construction
     * leaves the id and content hash unchanged.
     */
    private String analyticTagDetailView;

    public final CompactReportConfiguration getConfig() {
        return this.config;
    }

    @Override
    public int getContentHash() {
        return this.contentHash;
    }

    /**
     * The result starts from defaultReportHash and then adds one block of subtype fields, chosen
     * by the first instanceof test that matches. The tests run in the same order as the view-type
     * chain in the constructor, so a report's view type and hash block always come from the same
     * class. A report that matches none of the seven types keeps only the default hash.
     */
    private final int generateContentHashForReport(BaseReport report) {
        int result = this.defaultReportHash();
        if (report instanceof TrafficJam) {
            int append = 0x00;
            // Each nullable field adds its hashCode, or 0 when it is absent, so a missing value
            // and a value whose hash is 0 count alike.
            append = append ^ (((TrafficJam) report).getActualTime() != null ? ((TrafficJam) report).getActualTime().hashCode() : 0);
            // getAlertCodes is dereferenced directly, so a TrafficJam must have non-null alert
            // codes or this throws.
            append = append ^ ((TrafficJam) report).getAlertCodes().hashCode();
            append = append ^ (((TrafficJam) report).getCity() != null ? ((TrafficJam) report).getCity().hashCode() : 0);
            append = append ^ ((TrafficJam) report).getMinutesDelay();

            // The four shared icon and country ints go in again here, even though
            // defaultReportHash already XORed them into result.
            append = append ^ report.getCountry();
            append = append ^ report.getLargeIconWithBackground();
            append = append ^ report.getPinImage();
            append = append ^ report.getSmallIconWithBackground();

            append = append ^ (((TrafficJam) report).getOptimalTime() != null ? ((TrafficJam) report).getOptimalTime().hashCode() : 0);
            append = append ^ (((TrafficJam) report).getWeightIndicator() != null ? ((TrafficJam) report).getWeightIndicator().hashCode() : 0);
            append = append ^ (((TrafficJam) report).getFreeText() != null ? ((TrafficJam) report).getFreeText().hashCode() : 0);
            append = append ^ (((TrafficJam) report).getLengthInKm() != null ? ((TrafficJam) report).getLengthInKm().hashCode() : 0);
            append = append ^ (((TrafficJam) report).getStatus() != null ? ((TrafficJam) report).getStatus().hashCode() : 0);
            // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
            append = append ^ (((TrafficJam) report).getShouldSignal() ? 1231 : 1237);
            // Only this branch combines with 31 * result + append; the other branches XOR their
            // block into result. For example, with result 2 and append 1 this gives 63, where XOR
            // would give 3.
            result = 31 * result + append;
        } else if (report instanceof AvgSpeedCheck) {
            // The block starts from the max speed as an int, so no null check is needed for it.
            int append = ((AvgSpeedCheck) report).getMaxSpeed();
            append = append ^ (((AvgSpeedCheck) report).getMaxSpeedDay() != null ? ((AvgSpeedCheck) report).getMaxSpeedDay().hashCode() : 0);
            append = append ^ (((AvgSpeedCheck) report).getMaxSpeedNight() != null ? ((AvgSpeedCheck) report).getMaxSpeedNight().hashCode() : 0);
            append = append ^ (((AvgSpeedCheck) report).getActiveSegment() != null ? ((AvgSpeedCheck) report).getActiveSegment().hashCode() : 0);
            append = append ^ (((AvgSpeedCheck) report).getAverageSpeedIsRelevant() ? 1231 : 1237);
            append = append ^ (((AvgSpeedCheck) report).getDirectionText() != null ? ((AvgSpeedCheck) report).getDirectionText().hashCode() : 0);
            append = append ^ (((AvgSpeedCheck) report).getLengthInMeters() != null ? ((AvgSpeedCheck) report).getLengthInMeters().hashCode() : 0);
            append = append ^ (((AvgSpeedCheck) report).getRoadType() != null ? ((AvgSpeedCheck) report).getRoadType().hashCode() : 0);
            // description() is dereferenced without a guard, so it must return non-null.
            append = append ^ ((AvgSpeedCheck) report).description().hashCode();

            // The road is XORed in once more here, on top of the two road terms already in the
            // default hash.
            append = append ^ (report.getRoad() != null ? report.getRoad().hashCode() : 0);
            result = result ^ append;
        } else if (report instanceof CitsBridgeClosed) {
            int append = 0x00;
            // The start and end values are dereferenced directly, so both must be non-null for a
            // CitsBridgeClosed.
            append = append ^ ((CitsBridgeClosed) report).getStart().hashCode();
            append = append ^ ((CitsBridgeClosed) report).getEnd().hashCode();

            append = append ^ (report.getRoad() != null ? report.getRoad().hashCode() : 0);
            result = result ^ append;
        } else if (report instanceof CitsLaneClosed) {
            // The lane-closed type is hashed by its enum name, so the result does not change with
            // the enum's ordinal.
            int append = ((CitsLaneClosed) report).getLaneClosedType().name().hashCode();
            append = append ^ ((CitsLaneClosed) report).getNumberOfLanesClosed();
            // floatToIntBits turns the distance into its bit pattern, so any change in the float
            // changes the hash; 0.0f and -0.0f give different bits here.
            append = append ^ Float.floatToIntBits(((CitsLaneClosed) report).getMaxDistance());
            result = result ^ append;
        } else if (report instanceof Incident) {
            int append = 0x00;
            // The update count goes in as a plain int, so each update of the same incident changes
            // the content hash.
            append = append ^ ((Incident) report).getUpdateCount();
            append = append ^ ((Incident) report).getAlertCodes().hashCode();

            append = append ^ (((Incident) report).getBearing1() != null ? ((Incident) report).getBearing1().hashCode() : 0);
            append = append ^ (((Incident) report).getBearing2() != null ? ((Incident) report).getBearing2().hashCode() : 0);
            append = append ^ (((Incident) report).getCity() != null ? ((Incident) report).getCity().hashCode() : 0);
            append = append ^ (((Incident) report).getDirectionText() != null ? ((Incident) report).getDirectionText().hashCode() : 0);
            append = append ^ (((Incident) report).getFreeText() != null ? ((Incident) report).getFreeText().hashCode() : 0);
            // getIncidentType is dereferenced, so every Incident needs a non-null type, and only
            // its incident code counts.
            append = append ^ ((Incident) report).getIncidentType().getIncidentCode();
            append = append ^ (((Incident) report).isRateable() ? 1231 : 1237);
            append = append ^ (((Incident) report).getShouldSignal() ? 1231 : 1237);
            result = result ^ append;
        } else if (report instanceof SpeedCam) {
            // The SpeedCam type and the traffic-sign text further down are used without null
            // checks, so both must be non-null.
            int append = ((SpeedCam) report).getSpeedCamType().hashCode();
            append = append ^ ((SpeedCam) report).getMaxSpeed();
            append = append ^ (((SpeedCam) report).getBearing1() != null ? ((SpeedCam) report).getBearing1().hashCode() : 0);
            append = append ^ (((SpeedCam) report).getBearing2() != null ? ((SpeedCam) report).getBearing2().hashCode() : 0);
            append = append ^ (((SpeedCam) report).getCity() != null ? ((SpeedCam) report).getCity().hashCode() : 0);

            append = append ^ ((SpeedCam) report).getTrafficSignText().hashCode();
            result = result ^ append;
        } else if (report instanceof GalbeZo) {
            // Every GalbeZo field is null-guarded and adds 0 when absent.
            int append = (((GalbeZo) report).getUserCount() != null ? ((GalbeZo) report).getUserCount().hashCode() : 0);
            append = append ^ (((GalbeZo) report).getBearing1() != null ? ((GalbeZo) report).getBearing1().hashCode() : 0);
            append = append ^ (((GalbeZo) report).getBearing2() != null ? ((GalbeZo) report).getBearing2().hashCode() : 0);
            append = append ^ (((GalbeZo) report).getCity() != null ? ((GalbeZo) report).getCity().hashCode() : 0);
            append = append ^ (((GalbeZo) report).getDirectionText() != null ? ((GalbeZo) report).getDirectionText().hashCode() : 0);
            append = append ^ (((GalbeZo) report).getEndTime() != null ? ((GalbeZo) report).getEndTime().hashCode() : 0);
            append = append ^ (((GalbeZo) report).getLastUpdateTime() != null ? ((GalbeZo) report).getLastUpdateTime().hashCode() : 0);
            append = append ^ (((GalbeZo) report).getStartTime() != null ? ((GalbeZo) report).getStartTime().hashCode() : 0);
            append = append ^ (((GalbeZo) report).getType() != null ? ((GalbeZo) report).getType().hashCode() : 0);
            result = result ^ append;
        }
        return result;
    }

    /**
     * Reads this.report rather than a parameter, so it depends on the constructor having stored
     * the report first.
     */
    private final int defaultReportHash() {
        int result = 0x00;
        result = result ^ this.report.getCountry();
        result = result ^ this.report.getLargeIconWithBackground();
        result = result ^ this.report.getPinImage();
        result = result ^ this.report.getSmallIconWithBackground();

        // For a report where only the road is set, with hash r, this line gives r, the geohash
        // adds 0, and the next line gives 31 * r + r = 32 * r.
        result = result ^ (this.report.getRoad() != null ? this.report.getRoad().hashCode() : 0);
        result = result ^ (this.report.getGeoHash() != null ? this.report.getGeoHash().hashCode() : 0);
        // The road and id are each mixed twice, once by XOR and once by 31 * result + value, so
        // the repeated term does not cancel the way a second XOR would.
        result = 31 * result + (this.report.getRoad() != null ? this.report.getRoad().hashCode() : 0);
        result = result ^ (this.report.getId() != null ? this.report.getId().hashCode() : 0);
        result = 31 * result + (this.report.getId() != null ? this.report.getId().hashCode() : 0);
        result = result ^ (this.report.getLocation() != null ? this.report.getLocation().hashCode() : 0);
        result = result ^ (this.report.getSmallRoad() != null ? this.report.getSmallRoad().hashCode() : 0);

        return result;
    }

    public final BaseReport getReport() {
        return this.report;
    }

    @Override
    public int getItemViewType() {
        return this.itemViewType;
    }

    @Override
    public int getItemId() {
        return this.itemId;
    }

    public final boolean getHasFlippedTitleView() {
        return hasFlippedTitleView;
    }

    public final boolean getAlwaysShowDistance() {
        return alwaysShowDistance;
    }

    public final String getAnalyticTagDetailView() {
        return this.analyticTagDetailView;
    }

    public final void setAnalyticTagDetailView(String analyticTagDetailView) {
        this.analyticTagDetailView = analyticTagDetailView;
    }

    public CompactReportListItem(CompactReportConfiguration config, BaseReport report, boolean alwaysShowDistance, boolean hasFlippedTitleView, String analyticTagDetailView) {
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(report, "report");
        this.config = config;
        this.report = report;
        this.alwaysShowDistance = alwaysShowDistance;
        this.hasFlippedTitleView = hasFlippedTitleView;
        this.analyticTagDetailView = analyticTagDetailView;

        // Only the first instanceof that matches decides the view type, and any other BaseReport
        // falls back to 51; the order has to match generateContentHashForReport's chain.
        this.itemViewType = report instanceof TrafficJam ? 59 :
                (report instanceof AvgSpeedCheck ? 53 :
                (report instanceof CitsBridgeClosed ? 54 :
                (report instanceof CitsLaneClosed ? 55 :
                (report instanceof Incident ? 56 :
                (report instanceof SpeedCam ? 57 :
                (report instanceof GalbeZo ? 58 :
                                            51
                    ))))));
        int hash = Hashing.append(0, "CompactReportListItem");
        hash = Hashing.append(hash, report);
        hash = Hashing.append(hash, this.config);
        // The report type is mixed in last, after the class name, the report and the config; none
        // of the three display settings enter the id.
        this.itemId = Hashing.mix(hash, this.report.getReportType());

        // This must run after this.report is set, because defaultReportHash reads the field, and
        // it would throw on a null report.
        this.contentHash = this.generateContentHashForReport(this.report);
    }

    /** The Kotlin defaults' forms: alwaysShowDistance and hasFlippedTitleView false, no analytic tag. */
    public CompactReportListItem(CompactReportConfiguration config, BaseReport report) {
        this(config, report, false, false, null);
    }

    public CompactReportListItem(CompactReportConfiguration config, BaseReport report, boolean alwaysShowDistance) {
        // This keeps the caller's alwaysShowDistance and leaves hasFlippedTitleView false and the
        // analytic tag null.
        this(config, report, alwaysShowDistance, false, null);
    }

    // Default-arguments constructor: bits 4, 8 and 16 default the last three arguments to false, false and null.
    public CompactReportListItem(CompactReportConfiguration compactReportConfiguration, BaseReport baseReport, boolean alwaysShowDistance, boolean hasFlippedTitleView, String analyticTagDetailView, int defaults, DefaultConstructorMarker marker) {
        // For example, defaults = 24 keeps the given alwaysShowDistance but forces
        // hasFlippedTitleView to false and the tag to null.
        this(compactReportConfiguration, baseReport, (defaults & 4) != 0 ? false : alwaysShowDistance, (defaults & 8) != 0 ? false : hasFlippedTitleView, (defaults & 16) != 0 ? null : analyticTagDetailView);
    }
}
