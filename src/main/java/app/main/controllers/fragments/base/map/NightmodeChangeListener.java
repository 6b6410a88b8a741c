package app.main.controllers.fragments.base.map;

import app.main.core.map.style.helpers.MapStyleHelper;
import app.main.ui.screens.assistance.NightmodeMapCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import nl.talririx.controllers.fragments.base.map.BaseMapFragment;

/** The night-mode bus told the base map of a change: its Google map takes the night or day style. */
public final class NightmodeChangeListener implements Function1<Boolean, Unit> {
    public final BaseMapFragment fragment;

    public NightmodeChangeListener(BaseMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Boolean night) {
        MapStyleHelper.applyNightmodeStyle(this.fragment.getContext(), this.fragment.mapListener.map, new NightmodeMapCallback(this.fragment, night));
        return Unit.INSTANCE;
    }
}
