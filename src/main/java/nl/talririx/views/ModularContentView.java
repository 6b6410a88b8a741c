/*
 * Renders a firmware-update card: a top image above five panels (new content, installing, update
 * available, update failed, completed). For state values 1 to 5, setState shows one panel and
 * hides the other four. The constructor inflates view_modular_content, checks every required panel
 * and child, builds the nested bindings, sets defaults (state 1, device type FM_TWO) and wires the
 * buttons to click-listener objects that receive this view. setProgress, setTitle, setTopDrawable
 * and setState skip work when the value is unchanged. While attached in a state other than 1, the
 * view subscribes to the DFU event bus and clears that subscription on detach.
 */
package nl.talririx.views;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import animation.ViewAnimationUtils;

import bindings.InstallingBinding;
import bindings.ModularContentBinding;
import bindings.NewContentBinding;
import bindings.SoundDelaySliderBinding;
import bindings.UpdateAvailableBinding;
import bindings.UpdateFailedBinding;

import a1.ViewFinder;

import clicks.ClickListener;

import androidx.core.content.ContextCompat;

import util.DimensionUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Objects;

import modularcontent.ContentClickListener;
import modularcontent.ContentClickListener2;
import modularcontent.ContentClickListener3;
import modularcontent.DfuEventConsumer;

import nl.talririx.R;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.managers.ble.BleDeviceType;
import nl.talririx.features.bledevices.models.data.BleDeviceInformation;
import nl.talririx.models.eventbuses.ConnectedDeviceBusKt;

import io.reactivex.disposables.Disposable;

public final class ModularContentView extends LinearLayout {

    public static final int defaultState = 0;
    /**
     * Last value given to setProgress, before clamping. It is only used to skip repeated calls:
     * setProgress(150) stores 150 while the bar gets 100, and a second setProgress(150) returns at
     * once.
     */
    public float progress;
    /**
     * Drawable last shown in the top image. It is compared with Objects.equals, so repeating the
     * same drawable, or null after null, does not touch the ImageView.
     */
    public Drawable currentDrawable;
    public ContentActionListener listener;
    /**
     * Holds the DFU event subscription made in onAttachedToWindow. clear, unlike dispose, leaves
     * the container usable, so a later reattach can add a new subscription.
     */
    public final CompositeDisposable dfuDisposables = new CompositeDisposable();
    /**
     * Assigned only at the end of a successful constructor, which throws otherwise. Every method
     * below dereferences it without a null check.
     */
    public ModularContentBinding binding;

    /**
     * Clamps to the range 0 to 100 before handing the value to the installing progress bar, with
     * 100 as the second argument. For example, -5 gives 0, 42.5 stays 42.5, and 130 gives 100. NaN
     * fails the equality check and both comparisons, so it reaches the bar unchanged.
     */
    public final void setProgress(float value) {
        if (progress == value) {
            return;
        }

        // The unclamped value is stored, so the early return compares raw inputs, not what the bar
        // shows.
        progress =  value;
        ModularContentBinding bind = binding;

        if (value <= 0) {
            value = 0;
        } else if (value >= 100) {
            value = 100;
        }

        ((SimpleProgressBar)((InstallingBinding)bind.installingView).installingProgress).setProgress(value, 100);
    }


    /**
     * Selects the visible panel through setState: 1 new content, 2 installing, 3 update available,
     * 4 completed, 5 failed. The constructor sets it to 1 directly, without running setState.
     */
    public int state;

    /** The values of state that the DFU progress observer sets through setState. */
    public static final class InstallState {
        public static final int INSTALLING = 2;
        public static final int COMPLETED = 4;
        public static final int FAILED = 5;
    }


    /**
     * Animates the top image size with 133 dp and 75 dp, then shows fm_one. In the installing
     * state, setState uses this for every device type other than FM_TWO.
     */
    public final void showDefaultImage() {
        final ImageView imageView = (ImageView) binding.topImageView;
        final int dpToPixels = DimensionUtils.dpToPixels(133);
        ViewAnimationUtils.animateSize(imageView, dpToPixels, DimensionUtils.dpToPixels(75));
        final Context context = this.getContext();
        this.setTopDrawable(ContextCompat.getDrawable(context, R.drawable.fm_one));
    }


    /**
     * Skips the ImageView update when the drawable equals the current one, so repeated calls do
     * not reset the image.
     */
    public final void setTopDrawable(final Drawable currentDrawable) {
        if (!Objects.equals(this.currentDrawable, currentDrawable)) {
            this.currentDrawable = currentDrawable;
            ((ImageView) binding.topImageView).setImageDrawable(currentDrawable);
        }
    }


    /**
     * Unlike setTopDrawable, the size animation with 110 dp for both dimensions runs on every
     * call, even when the drawable is unchanged. setState uses this for the check and cross
     * images.
     */
    public final void setTopImageResource(final int resId) {
        final ImageView imageView = (ImageView) binding.topImageView;
        final int dpToPixels = DimensionUtils.dpToPixels(110);
        ViewAnimationUtils.animateSize(imageView, dpToPixels, dpToPixels);
        final Context context = this.getContext();
        this.setTopDrawable(ContextCompat.getDrawable(context, resId));
    }


    /**
     * Title of the installing panel. The constructor sets it to the downloading string without
     * writing it to the text view, so calling setTitle with that same string leaves the text view
     * as inflated.
     */
    public String title;


    /**
     * Objects.equals compares the strings by content and accepts null on either side.
     */
    public final void setTitle(final String title) {
        if (!Objects.equals(this.title, title)) {
            this.title = title;
            ((InstallingBinding)binding.installingView).installingTitleText.setText(this.title);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // State 1 is the constructor's default, so a view attached before any setState call gets
        // no DFU subscription. A setState call after attaching does not subscribe either; only the
        // next attach does.
        if (this.state != 1) {
            CompositeDisposable dfuDisposables = this.dfuDisposables;
            Disposable disposable = ConnectedDeviceBusKt.getBusDfuEvents().subscribe(new DfuEventConsumer(this, 2));
            // Each attach in a state other than 1 adds one subscription, and onDetachedFromWindow
            // clears them all.
            dfuDisposables.add(disposable);
        }
    }


    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.dfuDisposables.clear();
    }

    /**
     * The two actions the card can report: updating now and closing. The listener field holds the
     * implementation and stays null until something assigns it.
     */
    public interface ContentActionListener {

        public void onUpdateNow();


        public void onClose();
    }

    public String subtitle;

    /**
     * Picks device-specific images and strings in setState, with FM_TWO as the constructor
     * default. Any other value, null included, takes the non-FM_TWO branches in states 2 and 5.
     */
    public BleDeviceType deviceType;
    public String deviceName;
    /**
     * The device this view offers an update for when none is connected, which DispatchingClickListener
     * kind 0 updates. No screen sets it (nothing creates that kind; the update sheets update through
     * listener.onUpdateNow), so there it stays null and findEligibleUpdate finds nothing.
     */
    public BleDeviceInformation pendingDevice;

/**
 * Does nothing when the state is unchanged. Otherwise it stores the value first, so even an
 * unknown value is kept and makes a repeat call with it a no-op.
 */
public final void setState(final int state) {
    if (this.state != state) {
        this.state = state;
        final ModularContentBinding bind = binding;
        switch (this.state) {
            // New content: shows its panel, hides the rest and starts the close button's auto
            // close with a NewContentCloseAction for this view.
            case 1:
                ((LinearLayout)((NewContentBinding)bind.newContentView).root).setVisibility(View.VISIBLE);
                ((LinearLayout)((InstallingBinding)bind.installingView).root).setVisibility(View.GONE);
                ((LinearLayout)((UpdateAvailableBinding)bind.updateAvailable).root).setVisibility(View.GONE);
                ((UpdateFailedBinding)bind.failedView).getRoot().setVisibility(View.GONE);
                ((LinearLayout)((SoundDelaySliderBinding)bind.completedView).root).setVisibility(View.GONE);
                ((MultiButton) ((NewContentBinding) bind.newContentView).newContentClose).startAutoClose(new NewContentCloseAction(this));
                // return and break both end the method here, since nothing follows the switch.
                return;

            case 2:
                ((LinearLayout)((InstallingBinding)bind.installingView).root).setVisibility(View.VISIBLE);
                ((LinearLayout)((NewContentBinding)bind.newContentView).root).setVisibility(View.GONE);
                ((LinearLayout)((UpdateAvailableBinding)bind.updateAvailable).root).setVisibility(View.GONE);
                ((UpdateFailedBinding)bind.failedView).getRoot().setVisibility(View.GONE);
                ((LinearLayout)((SoundDelaySliderBinding)bind.completedView).root).setVisibility(View.GONE);
                // FM_TWO gets the fm_two_dfu drawable without a size animation. Every other type
                // goes through showDefaultImage, which also animates the size.
                if (this.deviceType == BleDeviceType.FM_TWO) {
                    final Context context = this.getContext();
                    this.setTopDrawable(ContextCompat.getDrawable(context, R.drawable.fm_two_dfu));
                } else {
                    this.showDefaultImage();
                }
                String string;
                // Repeats the device test to pick the word that the firmware_installing_text
                // format receives as its argument.
                if (this.deviceType == BleDeviceType.FM_TWO) {
                    string = this.getContext().getString(R.string.two);
                } else {
                    string = this.getContext().getString(R.string.one);
                }
                ((NightmodeTextView)((InstallingBinding)this.binding.installingView).installingDescription).setText(this.getContext().getString(R.string.firmware_installing_text, new Object[]{ string }));
                break;

            // Update available: deviceTypeText is only rewritten for FM_ONE, so for other types it
            // keeps whatever text it already had.
            case 3:
                ((LinearLayout)((UpdateAvailableBinding)bind.updateAvailable).root).setVisibility(View.VISIBLE);
                if (this.deviceType == BleDeviceType.FM_ONE) {
                    ((NightmodeTextView)((UpdateAvailableBinding)bind.updateAvailable).deviceTypeText).setText(this.getContext().getString(R.string.fm_one));
                }
                ((LinearLayout)((NewContentBinding)bind.newContentView).root).setVisibility(View.GONE);
                ((LinearLayout)((InstallingBinding)bind.installingView).root).setVisibility(View.GONE);
                ((UpdateFailedBinding)bind.failedView).getRoot().setVisibility(View.GONE);
                ((LinearLayout)((SoundDelaySliderBinding)bind.completedView).root).setVisibility(View.GONE);
                break;

            // Completed: the completed panel's binding is a SoundDelaySliderBinding. After
            // switching panels it shows the green check and starts auto close on
            // updateCompletedClose with a RegisterViewModel for this view.
            case 4:
                ((LinearLayout)((SoundDelaySliderBinding)bind.completedView).root).setVisibility(View.VISIBLE);
                ((LinearLayout)((NewContentBinding)bind.newContentView).root).setVisibility(View.GONE);
                ((LinearLayout)((InstallingBinding)bind.installingView).root).setVisibility(View.GONE);
                ((LinearLayout)((UpdateAvailableBinding)bind.updateAvailable).root).setVisibility(View.GONE);
                ((UpdateFailedBinding)bind.failedView).getRoot().setVisibility(View.GONE);
                this.setTopImageResource(R.drawable.ic_check_green);
                ((MultiButton)((SoundDelaySliderBinding)bind.completedView).updateCompletedClose).startAutoClose(new RegisterViewModel(this));
                return;

            // Failed: formats update_failed_text with the same device word as state 2, then shows
            // the failed panel and the red cross. For example, deviceType FM_ONE picks
            // R.string.one, and the top image animates with 110 dp for both dimensions.
            case 5:
                String string2;
                if (this.deviceType == BleDeviceType.FM_TWO) {
                    string2 = this.getContext().getString(R.string.two);
                } else {
                    string2 = this.getContext().getString(R.string.one);
                }
                ((TextView)((UpdateFailedBinding)bind.failedView).updateFailedDescription).setText((CharSequence)this.getContext().getString(R.string.update_failed_text, new Object[]{
                        string2
                }));
                ((UpdateFailedBinding)bind.failedView).getRoot().setVisibility(View.VISIBLE);
                ((LinearLayout)((NewContentBinding)bind.newContentView).root).setVisibility(View.GONE);
                ((LinearLayout)((InstallingBinding)bind.installingView).root).setVisibility(View.GONE);
                ((LinearLayout)((UpdateAvailableBinding)bind.updateAvailable).root).setVisibility(View.GONE);
                ((LinearLayout)((SoundDelaySliderBinding)bind.completedView).root).setVisibility(View.GONE);
                this.setTopImageResource(R.drawable.ic_cross_red);
                break;
            // Values outside 1 to 5 are stored in state but change no panel.
            default: break;
        }
    }
}
/**
 * Builds the view in nested lookups: each panel is found in the inflated root, then each of its
 * children inside that panel. binding is assigned only when all are present. A missing view throws
 * NullPointerException naming its id.
 */
public ModularContentView(final Context context, final AttributeSet set) {
        super(context, set);
        // Inflated with no parent, so the root has no layout params until addView below. It is
        // cast to ConstraintLayout once the completed panel is bound.
        final View view = LayoutInflater.from(context).inflate(R.layout.view_modular_content, null, false);
        // id names the top-level panel being checked. Breaking out of lookup reports it through
        // the root's resources.
        int id = R.id.completedView;
        View completedView = ViewFinder.findChildViewById(view, R.id.completedView);
        // Breaking out of this block reports the missing top-level view whose id is held in id.
        lookup: {
            if (completedView != null) {
                // childId is shared by the completed and update-available children. If
                // completedDescription is missing, the message names updateAvailableDescription,
                // which is the id actually searched for. If completedClose is missing, childId is
                // first set to updateCompletedClose.
                int childId = R.id.updateAvailableDescription;
                NightmodeTextView completedDescription = (NightmodeTextView) ViewFinder.findChildViewById(completedView, R.id.updateAvailableDescription);
                if (completedDescription != null) {
                    MultiButton completedClose = (MultiButton) ViewFinder.findChildViewById(completedView, R.id.updateCompletedClose);
                    if (completedClose != null) {
                        SoundDelaySliderBinding completedBinding = new SoundDelaySliderBinding((LinearLayout) completedView, completedDescription, completedClose, 0);
                        ConstraintLayout layout = (ConstraintLayout) view;
                        id = R.id.failedView;
                        View failedView = ViewFinder.findChildViewById(view, R.id.failedView);
                        // Leaving failedLookup without a throw reaches the break lookup after it.
                        // A missing failedView or installingView is therefore reported through id.
                        failedLookup: {
                            if (failedView != null) {
                                // failedId names the failed-panel child being searched. If that
                                // child is missing, it is resolved against failedView's resources.
                                int failedId = R.id.updateFailedDescription;
                                NightmodeTextView failedDescription = (NightmodeTextView) ViewFinder.findChildViewById(failedView,
                                        R.id.updateFailedDescription);
                                if (failedDescription != null) {
                                    failedId = R.id.updateFailedLater;
                                    TextView failedLater = (TextView) ViewFinder.findChildViewById(failedView, R.id.updateFailedLater);
                                    if (failedLater != null) {
                                        failedId = R.id.updateFailedTryAgain;
                                        MultiButton failedTryAgain = (MultiButton) ViewFinder.findChildViewById(failedView, R.id.updateFailedTryAgain);
                                        if (failedTryAgain != null) {
                                            UpdateFailedBinding failedBinding = new UpdateFailedBinding((LinearLayout) failedView, failedDescription, failedLater, failedTryAgain);
                                            id = R.id.installingView;
                                            View installingView = ViewFinder.findChildViewById(view, R.id.installingView);
                                            if (installingView != null) {
                                                // installingId works the same way for the installing
                                                // panel's five children.
                                                int installingId = R.id.installingClose;
                                                MultiButton installingClose = (MultiButton) ViewFinder.findChildViewById(installingView,
                                                        R.id.installingClose);
                                                if (installingClose != null) {
                                                    installingId = R.id.installingDescription;
                                                    NightmodeTextView installingDescription = (NightmodeTextView) ViewFinder.findChildViewById(installingView,
                                                            R.id.installingDescription);
                                                    if (installingDescription != null) {
                                                        installingId = R.id.installingProgress;
                                                        SimpleProgressBar installingProgress = (SimpleProgressBar) ViewFinder.findChildViewById(installingView,
                                                                R.id.installingProgress);
                                                        if (installingProgress != null) {
                                                            installingId = R.id.installingText;
                                                            TextView installingText = (TextView) ViewFinder.findChildViewById(installingView,
                                                                    R.id.installingText);
                                                            if (installingText != null) {
                                                                installingId = R.id.installingTitleText;
                                                                TextView installingTitleText = (TextView) ViewFinder.findChildViewById(installingView,
                                                                        R.id.installingTitleText);
                                                                if (installingTitleText != null) {
                                                                    InstallingBinding installingBinding = new InstallingBinding((LinearLayout) installingView, installingClose,
                                                                            installingDescription, installingProgress, installingText, installingTitleText);
                                                                    // id still names installingView here. It is set to
                                                                    // newContentView only on the failure path, just
                                                                    // before breaking out.
                                                                    View newContentView = ViewFinder.findChildViewById(view, R.id.newContentView);
                                                                    if (newContentView != null) {
                                                                        // newContentId tracks the new content panel's three
                                                                        // children, in lookup order.
                                                                        int newContentId = R.id.newContentClose;
                                                                        MultiButton newContentClose = (MultiButton) ViewFinder.findChildViewById(newContentView,
                                                                                R.id.newContentClose);
                                                                        if (newContentClose != null) {
                                                                            newContentId = R.id.newContentDescription;
                                                                            NightmodeTextView newContentDescription = (NightmodeTextView) ViewFinder.findChildViewById(newContentView,
                                                                                    R.id.newContentDescription);
                                                                            if (newContentDescription != null) {
                                                                                newContentId = R.id.newContentTitleText;
                                                                                NightmodeTextView newContentTitleText = (NightmodeTextView) ViewFinder.findChildViewById(newContentView,
                                                                                        R.id.newContentTitleText);
                                                                                if (newContentTitleText != null) {
                                                                                    NewContentBinding newContentBinding = new NewContentBinding((LinearLayout) newContentView, newContentClose,
                                                                                            newContentDescription, newContentTitleText, 0);
                                                                                    // A missing topImageView, or a missing
                                                                                    // updateAvailable panel, falls through to the break
                                                                                    // lookup below with id already set.
                                                                                    id = R.id.topImageView;
                                                                                    ImageView topImageView = (ImageView) ViewFinder.findChildViewById(view,
                                                                                            R.id.topImageView);
                                                                                    if (topImageView != null) {
                                                                                        id = R.id.updateAvailable;
                                                                                        View updateAvailableView = ViewFinder.findChildViewById(view,
                                                                                                R.id.updateAvailable);
                                                                                        if (updateAvailableView != null) {
                                                                                            // A missing deviceTypeText sets childId in the else
                                                                                            // branch. A missing updateAvailableDescription is
                                                                                            // reported with the childId value set at the start,
                                                                                            // which is that same id.
                                                                                            NightmodeTextView deviceTypeText = (NightmodeTextView) ViewFinder.findChildViewById(updateAvailableView,
                                                                                                    R.id.deviceTypeText);
                                                                                            if (deviceTypeText != null) {
                                                                                                NightmodeTextView updateAvailableDescription = (NightmodeTextView) ViewFinder.findChildViewById(updateAvailableView,
                                                                                                        R.id.updateAvailableDescription);
                                                                                                if (updateAvailableDescription != null) {
                                                                                                    childId = R.id.updateAvailableNow;
                                                                                                    MultiButton updateAvailableNow = (MultiButton) ViewFinder.findChildViewById(updateAvailableView,
                                                                                                            R.id.updateAvailableNow);
                                                                                                    if (updateAvailableNow != null) {
                                                                                                        childId = R.id.updateLater;
                                                                                                        TextView updateLater = (TextView) ViewFinder.findChildViewById(updateAvailableView,
                                                                                                                R.id.updateLater);
                                                                                                        if (updateLater != null) {
                                                                                                            UpdateAvailableBinding updateAvailableBinding = new UpdateAvailableBinding((LinearLayout) updateAvailableView, deviceTypeText,
                                                                                                                    updateAvailableDescription, updateAvailableNow, updateLater, 0);
                                                                                                            // The root ConstraintLayout is passed in two
                                                                                                            // argument positions, and each panel goes in as its
                                                                                                            // own binding.
                                                                                                            binding = new ModularContentBinding(layout, completedBinding, layout, failedBinding, installingBinding, newContentBinding,
                                                                                                                    topImageView, updateAvailableBinding, 1);
                                                                                                            // The cast requires the context to be a
                                                                                                            // ContextWrapper, such as an Activity, or it throws
                                                                                                            // ClassCastException.
                                                                                                            title = ((ContextWrapper) context).getString(R.string.downloading);
                                                                                                            // Set directly rather than through setState, so no
                                                                                                            // panel visibility changes and no auto close starts
                                                                                                            // here. The panels show as the layout defines them
                                                                                                            // until the first setState with another value.
                                                                                                            state = 1;
                                                                                                            this.subtitle = "";
                                                                                                            // Default device type. It selects the FM_TWO image
                                                                                                            // and word in states 2 and 5 until changed.
                                                                                                            deviceType = BleDeviceType.FM_TWO;
                                                                                                            this.deviceName = "";
                                                                                                            // Full width and content height, inside this
                                                                                                            // LinearLayout.
                                                                                                            addView((ConstraintLayout) binding.root, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
                                                                                                            // Each listener object receives this view and a 0 or
                                                                                                            // 1. ContentClickListener, ContentClickListener2 and
                                                                                                            // ContentClickListener3 are each attached to two
                                                                                                            // buttons, told apart by that number.
                                                                                                            // updateFailedTryAgain gets a ClickListener with 20.
                                                                                                            ModularContentBinding bind = binding;
                                                                                                            ((MultiButton)((NewContentBinding) bind.newContentView).newContentClose).setOnClickListener(new ContentClickListener(this, 0));
                                                                                                            ((MultiButton)((SoundDelaySliderBinding) bind.completedView).updateCompletedClose).setOnClickListener(new ContentClickListener2(this, 0));
                                                                                                            ((TextView)((UpdateFailedBinding) bind.failedView).updateFailedLater).setOnClickListener(new ContentClickListener3(this, 0));
                                                                                                            ((MultiButton)((UpdateFailedBinding) bind.failedView).updateFailedTryAgain).setOnClickListener(new ClickListener(this, 20));
                                                                                                            ((MultiButton)((InstallingBinding) bind.installingView).installingClose).setOnClickListener(new ContentClickListener(this, 1));
                                                                                                            ((TextView)((UpdateAvailableBinding) bind.updateAvailable).updateLater).setOnClickListener(new ContentClickListener2(this, 1));
                                                                                                            ((MultiButton)((UpdateAvailableBinding) bind.updateAvailable).updateAvailableNow).setOnClickListener(new ContentClickListener3(this, 1));
                                                                                                            // The corner radius is written to the field
                                                                                                            // directly, so postInvalidate is called to redraw
                                                                                                            // the bar with it. postInvalidate may also be called
                                                                                                            // off the UI thread.
                                                                                                            final SimpleProgressBar progressBar = (SimpleProgressBar)((InstallingBinding) bind.installingView).installingProgress;
                                                                                                            progressBar.cornerRadius = 38.0f;
                                                                                                            progressBar.postInvalidate();
                                                                                                            // Returning here skips the throw statements that
                                                                                                            // follow the labelled blocks.
                                                                                                            return;
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            } else {
                                                                                                childId = R.id.deviceTypeText;
                                                                                            }
                                                                                            // Child ids are resolved through the panel's own
                                                                                            // resources, giving the package:type/entry name of
                                                                                            // the missing child.
                                                                                            String resourceName = updateAvailableView.getResources()
                                                                                                    .getResourceName(childId);
                                                                                            throw new NullPointerException("Missing required view with ID: "
                                                                                                    .concat(resourceName));
                                                                                        }
                                                                                    }
                                                                                    // Reached when topImageView or the updateAvailable
                                                                                    // panel is missing; id already names it.
                                                                                    break lookup;
                                                                                }
                                                                            }
                                                                        }
                                                                        String resourceName = newContentView.getResources()
                                                                                .getResourceName(newContentId);
                                                                        throw new NullPointerException("Missing required view with ID: "
                                                                                .concat(resourceName));
                                                                    }
                                                                    // Only here does id change to newContentView, since
                                                                    // the earlier lookup did not set it.
                                                                    id = R.id.newContentView;
                                                                    break lookup;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                // Reached when an installing-panel child is missing;
                                                // installingId names it.
                                                String resourceName = installingView.getResources().getResourceName(installingId);
                                                throw new NullPointerException("Missing required view with ID: "
                                                        .concat(resourceName));
                                            }
                                            break failedLookup;
                                        }
                                    }
                                }
                                // Reached when a failed-panel child is missing; failedId names it.
                                String resourceName = failedView.getResources().getResourceName(failedId);
                                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                            }
                        }
                        // A missing failedView, or a break out of failedLookup, ends here with id
                        // naming the panel.
                        break lookup;
                    }
                    // Reached when completedClose is missing, so the message names
                    // updateCompletedClose.
                    childId = R.id.updateCompletedClose;
                }
                String resourceName = completedView.getResources().getResourceName(childId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        // Reports the top-level view held in id. For example, R.id.installingView is reported when
        // that panel is absent from the root.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
