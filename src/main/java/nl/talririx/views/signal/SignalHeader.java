/*
 * Inflates a header layout of nine icon slots, an enable switch and a description text, and wraps
 * the children it finds in a SignalHeaderBinding that the rest of the class works through. Callers
 * fill the public screens list and call updateIcons, which places one icon per entry, in list
 * order, into the slots. While attached to a window, it listens to the night-mode bus. It keeps
 * the nightmode flag that updateIcons passes to each screen's icon lookup, and it reapplies
 * night-mode attributes to itself. The subscriptions made on attach are released on detach.
 */
package nl.talririx.views.signal;

import a1.ViewFinder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;

import java.util.ArrayList;

import jj.SignalHeaderBinding;

import io.reactivex.disposables.CompositeDisposable;

import nl.talririx.R;
import nl.talririx.fmcore.models.eventbuses.NightmodeBus;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeRelativeLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.models.enums.SignalScreens;

public final class SignalHeader extends NightmodeRelativeLayout {

    /**
     * Assigned once in the constructor, and only after every required child was found; a missing
     * child makes the constructor throw before this point, so a constructed header always has a
     * full binding.
     */
    public final SignalHeaderBinding binding;
    /**
     * Order decides the slot: the first entry goes to icon1, the second to icon2, and so on. Only
     * the first nine entries get a slot.
     */
    public ArrayList<SignalScreens> screens = new ArrayList<>();
    /**
     * Starting value of the slot counter in updateIcons; the counter is raised before each use, so
     * counting begins at slot 1.
     */
    public static final int DEFAULT_INDEX = 0;
    public CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * Last value seen on the night-mode bus; false until the first emission after attach.
     */
    public boolean nightmode;

    public SignalHeader(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated without attaching, so the layout's own root is returned and can be cast below;
        // it is then added explicitly.
        View view = LayoutInflater.from(context).inflate(R.layout.view_base_signal_header, this, false);
        addView(view);
        // The layout root must be a NightmodeConstraintLayout, or this cast throws
        // ClassCastException.
        NightmodeConstraintLayout rootLayout = (NightmodeConstraintLayout) view;
        // id reported when a required child view is missing
        int missingId = R.id.icon1;
        // Lookups run in a fixed order, and each stores its id in missingId before trying. If
        // icon3 is absent, the chain stops with missingId = R.id.icon3, and the message names that
        // id even when later views are also missing.
        ImageView icon1 = (ImageView) ViewFinder.findChildViewById(view, R.id.icon1);
        if (icon1 != null) {
            missingId = R.id.icon2;
            ImageView icon2 = (ImageView) ViewFinder.findChildViewById(view, R.id.icon2);
            if (icon2 != null) {
                missingId = R.id.icon3;
                ImageView icon3 = (ImageView) ViewFinder.findChildViewById(view, R.id.icon3);
                if (icon3 != null) {
                    missingId = R.id.icon4;
                    ImageView icon4 = (ImageView) ViewFinder.findChildViewById(view, R.id.icon4);
                    if (icon4 != null) {
                        missingId = R.id.icon5;
                        ImageView icon5 = (ImageView) ViewFinder.findChildViewById(view, R.id.icon5);
                        if (icon5 != null) {
                            missingId = R.id.icon6;
                            ImageView icon6 = (ImageView) ViewFinder.findChildViewById(view, R.id.icon6);
                            if (icon6 != null) {
                                missingId = R.id.icon7;
                                ImageView icon7 = (ImageView) ViewFinder.findChildViewById(view, R.id.icon7);
                                if (icon7 != null) {
                                    missingId = R.id.icon8;
                                    ImageView icon8 = (ImageView) ViewFinder.findChildViewById(view, R.id.icon8);
                                    if (icon8 != null) {
                                        missingId = R.id.icon9;
                                        ImageView icon9 = (ImageView) ViewFinder.findChildViewById(view, R.id.icon9);
                                        if (icon9 != null) {
                                            missingId = R.id.signal_enabled_switch;
                                            SwitchCompat signalEnabledSwitch = (SwitchCompat) ViewFinder.findChildViewById(view,
                                                    R.id.signal_enabled_switch);
                                            if (signalEnabledSwitch != null) {
                                                missingId = R.id.signalHeaderDescription;
                                                NightmodeTextView signalHeaderDescription = (NightmodeTextView) ViewFinder.findChildViewById(view,
                                                        R.id.signalHeaderDescription);
                                                if (signalHeaderDescription != null) {
                                                    binding = new SignalHeaderBinding(rootLayout, rootLayout, icon1, icon2, icon3, icon4, icon5,
                                                            icon6, icon7, icon8, icon9, signalEnabledSwitch, signalHeaderDescription);
                                                    // Returning here skips the throw below; this is the
                                                    // only way the constructor finishes normally.
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name makes the integer id
        // readable in the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void updateIcons() {

        int item = DEFAULT_INDEX;

        // Entries past the ninth push the counter above 9 and match no case, so they are ignored.
        // Slots past the list's length keep their earlier image and visibility, since nothing here
        // hides them. For example, three screens set icon1 to icon3 and leave icon4 to icon9
        // untouched.
        for (SignalScreens iconScreens : screens) {
            item = item + 1;
            switch (item) {
                case 1:
                    // The resource depends on the current nightmode flag, so calling updateIcons
                    // again after a mode change swaps the images.
                    binding.icon1.setImageResource(iconScreens.getIcon(nightmode));
                    binding.icon1.setVisibility(View.VISIBLE);
                    break;

                case 2:
                    binding.icon2.setImageResource(iconScreens.getIcon(nightmode));
                    binding.icon2.setVisibility(View.VISIBLE);
                    break;

                case 3:
                    binding.icon3.setImageResource(iconScreens.getIcon(nightmode));
                    binding.icon3.setVisibility(View.VISIBLE);
                    break;

                case 4:
                    binding.icon4.setImageResource(iconScreens.getIcon(nightmode));
                    binding.icon4.setVisibility(View.VISIBLE);
                    break;

                case 5:
                    binding.icon5.setImageResource(iconScreens.getIcon(nightmode));
                    binding.icon5.setVisibility(View.VISIBLE);
                    break;

                case 6:
                    binding.icon6.setImageResource(iconScreens.getIcon(nightmode));
                    binding.icon6.setVisibility(View.VISIBLE);
                    break;

                case 7:
                    binding.icon7.setImageResource(iconScreens.getIcon(nightmode));
                    binding.icon7.setVisibility(View.VISIBLE);
                    break;

                case 8:
                    binding.icon8.setImageResource(iconScreens.getIcon(nightmode));
                    binding.icon8.setVisibility(View.VISIBLE);
                    break;

                case 9:
                    binding.icon9.setImageResource(iconScreens.getIcon(nightmode));
                    binding.icon9.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This listener does not call updateIcons, so the icons keep the previous mode's images
        // until updateIcons runs again.
        subscriptions.add(
                NightmodeBus.getBusNightmodeActive().subscribe(nightmode -> {
                    this.nightmode = nightmode;
                    this.applyAttributes(nightmode);
                    return null;
                }));
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unlike dispose, clear ends the current subscriptions but leaves the composite usable, so
        // a later attach can add new ones.
        subscriptions.clear();
    }
}
