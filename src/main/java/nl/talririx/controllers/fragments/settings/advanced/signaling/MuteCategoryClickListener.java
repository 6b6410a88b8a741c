/*
 * Handles taps on a speedcam category mute row. It flips the row's muted display, then stores the
 * row's resulting state for that category through SpeedCamType.Companion.muteCategory, using the
 * context of the held view. Only category indexes 0 and 1 are handled; any other index makes a
 * click do nothing.
 */
package nl.talririx.controllers.fragments.settings.advanced.signaling;

import android.content.Context;
import android.view.View;

import nl.talririx.fmcore.data.model.reports.SpeedCamType;
import nl.talririx.views.settings.SettingsNormalLayout;

/**
 * A {@link View.OnClickListener} that toggles muting of the given speedcam category
 */

public final class MuteCategoryClickListener implements View.OnClickListener {

    /**
     * Both references are kept as Object and cast only inside onClick. A layoutRef that is not a
     * SettingsNormalLayout, or a viewRef that is not a View, therefore fails with a
     * ClassCastException at click time, not at construction.
     */
    public final Object viewRef;
    public final Object layoutRef;
    public final int categoryIndex;

    public MuteCategoryClickListener(int categoryIndex, Object layoutRef, Object viewRef) {
        this.categoryIndex = categoryIndex;
        this.layoutRef = layoutRef;
        this.viewRef = viewRef;
    }

    @Override
    public final void onClick(View view) {
        Object current = null;
        int i = categoryIndex;
        // Cases 0 and 1 differ only in the category index passed to muteCategory.
        switch (i) {
            case 0:
                current = this.layoutRef;
                SettingsNormalLayout traffic = (SettingsNormalLayout)current;
                // notificationsOff is read again after setMuted, so the value persisted is
                // whatever setMuted left in that field, not the value before the tap.
                traffic.setMuted(traffic.notificationsOff ^ true);
                current = SpeedCamType.Companion;
                current = ((SpeedCamType.Companion)current);
                Object rootView = this.viewRef;
                // The context comes from the held view, not from the clicked view passed to
                // onClick.
                Context context = ((View)rootView).getContext();
                ((SpeedCamType.Companion)current).muteCategory(context, 0, ((SettingsNormalLayout)this.layoutRef).notificationsOff);
                break;
            case 1:
                current = this.layoutRef;
                SettingsNormalLayout truck = (SettingsNormalLayout)current;
                truck.setMuted(truck.notificationsOff ^ true);
                current = SpeedCamType.Companion;
                current = ((SpeedCamType.Companion)current);
                rootView = this.viewRef;
                context = ((View)rootView).getContext();
                ((SpeedCamType.Companion)current).muteCategory(context, 1, ((SettingsNormalLayout)this.layoutRef).notificationsOff);
        }
    }
}
