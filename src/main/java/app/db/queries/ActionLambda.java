/*
 * Runs one of six jobs chosen by classId, casting target to the type that job expects. Ids 0 and 4
 * build helper objects from a Context held by the target, and id 1 builds a map fill layer. Ids 2
 * and 3 trigger an action on a fragment or a view model, and any other id runs target as a
 * Function0. A target of the wrong type for its id throws ClassCastException only when invoke
 * runs.
 */
package app.db.queries;

import app.database.AlertCodeDbHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import nl.talririx.R;
import nl.talririx.controllers.fragments.report.ReportSpeedcamFragment;
import nl.talririx.fmcore.data.model.reports.IncidentType;

import org.maplibre.android.style.layers.FillLayer;
import org.maplibre.android.style.layers.PropertyFactory;
import org.maplibre.android.style.layers.PropertyValue;

import app.dispatch3.GeoHashTestOverlay;
import app.map.incidents.TestMeisterViewModel;
import app.featureflags.FeatureFlagsImpl;
import app.preferences.PreferencesRepository;
import app.preferences2.PreferenceStore;
import alerts.sound.SoundAlertManager;

public final class ActionLambda implements Function0 {
    /**
     * Selects the branch in invoke; negative ids and ids above 4 fall to the default branch.
     */
    public final int classId;
    public final Object target;

    public ActionLambda(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return new AlertCodeDbHelper(((AlertCodeCache) this.target).context);
            case 1:
                // The layer draws features from the source id given second, filled green at 0.2
                // opacity with a green outline; withProperties returns the same layer with those
                // properties applied.
                FillLayer layer = new FillLayer("positive_geohash_layer", "positive_geohash_source");
                GeoHashTestOverlay geoHashTestOverlay = (GeoHashTestOverlay) this.target;
                PropertyValue<String> fillColor = PropertyFactory.fillColor(geoHashTestOverlay.appContext.getColor(R.color.vri_green));
                PropertyValue<String> fillOutlineColor = PropertyFactory.fillOutlineColor(geoHashTestOverlay.appContext.getColor(R.color.vri_green));
                PropertyValue<Float> fillOpacity = PropertyFactory.fillOpacity(Float.valueOf(0.2f));
                return layer.withProperties(fillColor, fillOutlineColor, fillOpacity);
            case 2:
                ((ReportSpeedcamFragment) this.target).confirmReport();
                return Unit.INSTANCE;
            case 3:
                final TestMeisterViewModel testMeisterViewModel = (TestMeisterViewModel) this.target;
                // getClass() throws NullPointerException here if target is null, so
                // sendIncidentTest is never reached with a null view model.
                testMeisterViewModel.getClass();
                testMeisterViewModel.sendIncidentTest(null, null, IncidentType.OTHER, null, null, null, null, null, null, true);
                return Unit.INSTANCE;
            case 4:
                return new FeatureFlagsImpl(new PreferencesRepository(PreferenceStore.getDataStore2(((SoundAlertManager) this.target).context)));
            default:
                ((Function0) this.target).invoke();
                return Unit.INSTANCE;
        }
    }
}
