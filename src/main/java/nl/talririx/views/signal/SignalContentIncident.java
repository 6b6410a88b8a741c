/*
 * Settings panel for incident signals. It inflates its layout, requires twelve views by id, and
 * wraps them in a SignalContentIncidentBinding. Each of the nine incident rows starts its switch
 * from that row's SignalScreenPreferences key and gets one of four click listener classes together
 * with this panel. The rows are collected into rowSwitches, and the sound container is shown while
 * any of them is checked. The enable-signals row is set separately from NightModePrefs and drives
 * the subtext wording through updateSubtext.
 */
package nl.talririx.views.signal;

import a1.ViewFinder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import logging.Logger2;

import prefs.NightModePrefs;

import jj.SignalContentIncidentBinding;

import jw.SignalRowClickListener;
import jw.SignalRowToggleListener;
import jw.SignalSwitchClickListener;
import jw.SignalSwitchToggleListener;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeRelativeLayout;
import nl.talririx.models.enums.SignalScreens;
import nl.talririx.views.settings.SettingsNormalLayout;

import nv.SignalScreenPreferences;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.prefs.PreferenceValue;

public final class SignalContentIncident extends NightmodeRelativeLayout {

    public final SignalContentIncidentBinding binding;

    /**
     * This array is static, so it is shared by all instances, and each construction replaces it
     * with its own rows. It starts empty until the first construction.
     */
    @Deprecated
    public static SettingsNormalLayout[] incidentSwitches = new SettingsNormalLayout[0];

    /**
     * Same array object as the static field at the time this instance was built.
     * updateSoundContainerVisibility reads this field, so each panel checks its own rows even
     * after a later instance replaces incidentSwitches.
     */
    private final SettingsNormalLayout[] rowSwitches;

    public TextView subtextView;

    public SignalContentIncident(
            @NotNull Context context,
            @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);

        // Inflated unattached and then added, so the inflated root sits as a child of this
        // RelativeLayout.
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_content_signal_incident,
                this, false);
        addView(inflate);

        // The same lookup-or-throw step is repeated for all twelve ids. The first id missing from
        // the layout stops construction with a NullPointerException that carries its resource
        // name.
        SettingsNormalLayout accidents = ViewFinder.find(inflate, R.id.accidents);
        if (accidents == null) {
            String missingId = inflate.getResources().getResourceName(R.id.accidents);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        SettingsNormalLayout bumpyRoad = ViewFinder.find(inflate, R.id.bumpyRoad);
        if (bumpyRoad == null) {
            String missingId = inflate.getResources().getResourceName(R.id.bumpyRoad);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        SettingsNormalLayout enableSignals = ViewFinder.find(inflate, R.id.enableSignals);
        if (enableSignals == null) {
            String missingId = inflate.getResources().getResourceName(R.id.enableSignals);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        SettingsNormalLayout laneClosed = ViewFinder.find(inflate, R.id.laneClosed);
        if (laneClosed == null) {
            String missingId = inflate.getResources().getResourceName(R.id.laneClosed);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        SettingsNormalLayout obstacle = ViewFinder.find(inflate, R.id.obstacle);
        if (obstacle == null) {
            String missingId = inflate.getResources().getResourceName(R.id.obstacle);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        SettingsNormalLayout otherIncidents = ViewFinder.find(inflate, R.id.otherIncidents);
        if (otherIncidents == null) {
            String missingId = inflate.getResources().getResourceName(R.id.otherIncidents);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        SettingsNormalLayout personOnRoad = ViewFinder.find(inflate, R.id.personOnRoad);
        if (personOnRoad == null) {
            String missingId = inflate.getResources().getResourceName(R.id.personOnRoad);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        SettingsNormalLayout roadClosure = ViewFinder.find(inflate, R.id.roadClosure);
        if (roadClosure == null) {
            String missingId = inflate.getResources().getResourceName(R.id.roadClosure);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        SettingsNormalLayout slipperyRoad = ViewFinder.find(inflate, R.id.slipperyRoad);
        if (slipperyRoad == null) {
            String missingId = inflate.getResources().getResourceName(R.id.slipperyRoad);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        TextView soundDescription = ViewFinder.find(inflate, R.id.soundDescription);
        if (soundDescription == null) {
            String missingId = inflate.getResources().getResourceName(R.id.soundDescription);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        NightmodeLinearLayout soundSignalContainer = ViewFinder.find(inflate, R.id.soundSignalContainer);
        if (soundSignalContainer == null) {
            String missingId = inflate.getResources().getResourceName(R.id.soundSignalContainer);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        SettingsNormalLayout stationaryVehicle = ViewFinder.find(inflate, R.id.stationaryVehicle);
        if (stationaryVehicle == null) {
            String missingId = inflate.getResources().getResourceName(R.id.stationaryVehicle);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The inflated root is cast to NightmodeLinearLayout, so the layout's top-level element
        // must be one.
        final SignalContentIncidentBinding binding = new SignalContentIncidentBinding(
                (NightmodeLinearLayout) inflate,
                accidents,
                bumpyRoad,
                enableSignals,
                laneClosed,
                obstacle,
                otherIncidents,
                personOnRoad,
                roadClosure,
                slipperyRoad, soundDescription,
                soundSignalContainer,
                stationaryVehicle);
        this.binding = binding;


        final SettingsNormalLayout laneClosedRow = binding.laneClosed;
        // When a screen has no key, its switch keeps the layout default, but the row still gets
        // its listener. The same holds for each of the nine rows below.
        final PreferenceValue laneKey = SignalScreenPreferences.getKey(SignalScreens.LANE_CLOSED);
        if (laneKey != null) {
            laneClosedRow.switchOnOff.setChecked(laneKey.isEnabled(laneClosedRow.getContext()));
        }
        // Rows that share a listener class get different trailing numbers: 0 to 2 for
        // SignalRowClickListener and SignalRowToggleListener, 0 and 1 for the two switch listener
        // classes.
        laneClosedRow.setOnClickListener(new SignalRowClickListener(laneClosedRow, this, 0));

        final SettingsNormalLayout accidentRow = binding.accidents;
        final PreferenceValue accidentKey = SignalScreenPreferences.getKey(SignalScreens.ACCIDENT);
        if (accidentKey != null) {
            accidentRow.switchOnOff.setChecked(accidentKey.isEnabled(accidentRow.getContext()));
        }
        accidentRow.setOnClickListener(new SignalRowToggleListener(accidentRow, this, 0));

        final SettingsNormalLayout obstacleRow = binding.obstacle;
        final PreferenceValue obstacleKey = SignalScreenPreferences.getKey(SignalScreens.OBSTACLE);
        if (obstacleKey != null) {
            obstacleRow.switchOnOff.setChecked(obstacleKey.isEnabled(obstacleRow.getContext()));
        }
        obstacleRow.setOnClickListener(new SignalSwitchClickListener(obstacleRow, this, 0));

        final SettingsNormalLayout personOnRoadRow = binding.personOnRoad;
        final PreferenceValue personKey = SignalScreenPreferences.getKey(SignalScreens.PERSON_ON_ROAD);
        if (personKey != null) {
            personOnRoadRow.switchOnOff.setChecked(personKey.isEnabled(personOnRoadRow.getContext()));
        }
        personOnRoadRow.setOnClickListener(new SignalSwitchToggleListener(personOnRoadRow, this, 0));

        final SettingsNormalLayout slipperyRoadRow = binding.slipperyRoad;
        final PreferenceValue slipperyRoadKey = SignalScreenPreferences.getKey(SignalScreens.SLIPPERY_ROAD);
        if (slipperyRoadKey != null) {
            slipperyRoadRow.switchOnOff.setChecked(slipperyRoadKey.isEnabled(slipperyRoadRow.getContext()));
        }
        slipperyRoadRow.setOnClickListener(new SignalRowClickListener(slipperyRoadRow, this, 1));

        final SettingsNormalLayout bumpyRoadRow = binding.bumpyRoad;
        final PreferenceValue bumpyRoadKey = SignalScreenPreferences.getKey(SignalScreens.BUMPY_ROAD);
        if (bumpyRoadKey != null) {
            bumpyRoadRow.switchOnOff.setChecked(bumpyRoadKey.isEnabled(bumpyRoadRow.getContext()));
        }
        bumpyRoadRow.setOnClickListener(new SignalRowToggleListener(bumpyRoadRow, this, 1));

        final SettingsNormalLayout stationaryVehicleRow = binding.stationaryVehicle;
        final PreferenceValue stationaryVehicleKey = SignalScreenPreferences.getKey(SignalScreens.STATIONARY_VEHICLE);
        if (stationaryVehicleKey != null) {
            stationaryVehicleRow.switchOnOff.setChecked(stationaryVehicleKey.isEnabled(stationaryVehicleRow.getContext()));
        }
        stationaryVehicleRow.setOnClickListener(new SignalSwitchClickListener(stationaryVehicleRow, this, 1));

        final SettingsNormalLayout roadClosureRow = binding.roadClosure;
        final PreferenceValue roadClosureKey = SignalScreenPreferences.getKey(SignalScreens.ROAD_CLOSURE);
        if (roadClosureKey != null) {
            roadClosureRow.switchOnOff.setChecked(roadClosureKey.isEnabled(roadClosureRow.getContext()));
        }
        roadClosureRow.setOnClickListener(new SignalSwitchToggleListener(roadClosureRow, this, 1));

        final SettingsNormalLayout otherRow = binding.otherIncidents;
        final PreferenceValue otherKey = SignalScreenPreferences.getKey(SignalScreens.OTHER);
        if (otherKey != null) {
            otherRow.switchOnOff.setChecked(otherKey.isEnabled(otherRow.getContext()));
        }
        otherRow.setOnClickListener(new SignalRowClickListener(otherRow, this, 2));

        // The chained assignment makes the instance field and the static field point to the same
        // nine-row array. enableSignals is not in it, so that row never affects the sound
        // container.
        incidentSwitches = rowSwitches = new SettingsNormalLayout[]{
                binding.laneClosed,
                binding.accidents,
                binding.obstacle,
                binding.personOnRoad,
                binding.slipperyRoad,
                binding.bumpyRoad,
                binding.stationaryVehicle,
                binding.roadClosure,
                binding.otherIncidents
        };

        // Must follow the array assignment above, because updateSoundContainerVisibility iterates
        // rowSwitches and would throw on a null array.
        updateSoundContainerVisibility();
        // subtextView has to be set before updateSubtext below, which does nothing while it is
        // null.
        subtextView = binding.soundDescription;
        // Unlike the incident rows, this switch reads its state from
        // NightModePrefs.enableSignalsKey rather than from a SignalScreenPreferences key.
        binding.enableSignals.switchOnOff.setChecked(NightModePrefs.enableSignalsKey.isEnabled(
                binding.enableSignals.getContext()));

        updateSubtext(binding.enableSignals.switchOnOff.isChecked());

        // enableSignals is the same view as binding.enableSignals, since that local was passed
        // into the binding.
        binding.enableSignals.setOnClickListener(new SignalRowToggleListener(enableSignals, this, 2));

        // The tag for the OTHER screen is logged only when the lookup returns one.
        String sectionTag = SignalScreenPreferences.getScreenTag(SignalScreens.OTHER);
        if (sectionTag != null) {
            Logger2.log(sectionTag);
        }
    }

    /**
     * true selects the extended subtext and false the short one. With no subtextView the call has
     * no effect.
     */
    public final void updateSubtext(boolean z) {
        TextView textView = subtextView;
        if (textView != null) {
            textView.setText(z ? getContext().getString(R.string.subtextSignalSettingsExtended) : getContext().getString(R.string.subtextSignalSettingsShort));
        }
    }

    /**
     * Shows the sound container if at least one of this panel's incident switches is checked,
     * and hides it otherwise.
     */
    public final void updateSoundContainerVisibility() {
        NightmodeLinearLayout soundContainer = (NightmodeLinearLayout) binding.soundSignalContainer;
        boolean isEnabled = false;
        SettingsNormalLayout[] array = rowSwitches;
        // There is no early exit, but the result only depends on whether any row is checked. All
        // nine off gives GONE, and lane closed alone on gives VISIBLE.
        for (SettingsNormalLayout settingsNormalLayout : array) {
            if (settingsNormalLayout.switchOnOff.isChecked()) {
                isEnabled = true;
            }
        }
        soundContainer.setVisibility(isEnabled ? VISIBLE : GONE);
    }
}
