/*
 * Base driving-mode view that receives speed-advice results as a Function1 and updates its
 * max-speed and advice views. Subclasses supply the binding and child views. The binding is
 * created in the constructor and its root is added on attach. Attach sets the attached flag,
 * starts the speed advice and registers bus subscriptions. Detach clears those subscriptions and
 * stops the speed source. Updates arriving while attached is false are ignored apart from
 * returning Unit.
 */
package nl.talririx.views;

import android.content.Context;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import nl.talririx.views.drivingmode.ClickListener;

import nl.talririx.lba.task.BusEventHandlers;

import flow.FlowHolder;

import di.ServiceHolder;

import listeners.BusClickListener;

import sheets.AlertedReportsConsumer;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.location.cache.RoadInfo;

import nl.talririx.R;
import nl.talririx.fmcore.data.enums.AnimationEnum;
import nl.talririx.fmcore.data.model.vehicle.BaseVehicleProfile;
import nl.talririx.fmcore.models.eventbuses.DriveStateBus;
import nl.talririx.fmcore.views.SpeedAdviceImageView;
import nl.talririx.fmcore.views.nightmode.NightmodeImageView;
import nl.talririx.fmcore.views.nightmode.NightmodeRelativeLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.models.eventbuses.InformationStateBus;

import app.services.ServiceLocator;

import speedadvice.SpeedAdviceState;

import uiutil.ViewAnimationUtils;

/**
 * The Function1 implementation is how speed-advice results reach this view, since attach passes
 * this view to speedAdvice.
 */
public abstract class BaseDrivingModeView<VB extends ViewBinding> extends NightmodeRelativeLayout implements Function1 {
    public static final int DEFAULT_VALUE = 0;

    /**
     * The binding is built in the constructor. Its root is added as a child on attach, and only if
     * it has no parent yet.
     */
    public VB binding;
    public final FlowHolder stateFlow = new FlowHolder();

    /**
     * This group collects the bus subscriptions made on attach and is cleared on detach.
     */
    public final app.eventbus.SubscriptionGroup subscriptions = new app.eventbus.SubscriptionGroup();
    public final SpeedAdviceState speedAdvice = new SpeedAdviceState();

    /**
     * Whether or not the speed limit views are shown. When false they are hidden on every speed update.
     */
    public boolean showSpeedLimit = true;
    /**
     * This flag is set true on attach, and invoke skips all view updates while it is false.
     */
    public boolean attached;

    public BaseDrivingModeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // createBinding runs from this constructor, before any subclass field initialisers, so an
        // override must not rely on subclass fields.
        binding = createBinding();
    }

    public abstract VB createBinding();

    public abstract ViewGroup getLeftView();

    public abstract RouteView getRightView();
    public abstract AnimatedMaxSpeedView getAnimatedMaxSpeedView();
    public abstract MaxSpeedTextView getMaxSpeedView();
    public abstract ImageView getLimitIcon();
    public abstract SpeedAdviceImageView getSpeedAdviceView();

    // FORWARD THE SPEED UPDATES
    @Override
    public final Object invoke(Object driveStateResult) {
        AnimatedMaxSpeedView animatedMaxSpeedView;
        MaxSpeedTextView maxSpeedTextView;
        SpeedAdviceState.Result result = (SpeedAdviceState.Result) driveStateResult;
        Intrinsics.checkNotNullParameter(result, "result");
        BaseVehicleProfile vehProfile = ServiceLocator.getConfigurationManager().getActiveVehicle();
        if (attached) {
            // Ordinal 0 updates the plain text view and ordinal 1 the animated view. Any other
            // state updates neither, but the advice view and overrides below still run.
            switch (result.state.ordinal()) {
                case 0:
                    maxSpeedTextView = getMaxSpeedView();
                    maxSpeedTextView.update(result, false);
                    break;
                case 1:
                    animatedMaxSpeedView = getAnimatedMaxSpeedView();
                    animatedMaxSpeedView.getClass();
                    NightmodeTextView galbeZoMaxSpeedText = (NightmodeTextView)animatedMaxSpeedView.binding.maxSpeedText;
                    Integer speedLimit = result.speedLimit;
                    // A null limit blanks the text and makes it INVISIBLE, which keeps its space,
                    // rather than GONE.
                    if (speedLimit != null) {
                        galbeZoMaxSpeedText.setText(String.valueOf(speedLimit));
                        galbeZoMaxSpeedText.setVisibility(View.VISIBLE);
                    } else {
                        galbeZoMaxSpeedText.setText("");
                        galbeZoMaxSpeedText.setVisibility(View.INVISIBLE);
                    }
                    // Speeding turns the text to the warning colour, and passing null removes the
                    // override.
                    if (result.isSpeeding()) {
                        Context context = galbeZoMaxSpeedText.getContext();
                        galbeZoMaxSpeedText.setColorOverride(ContextCompat.getColor(context, R.color.warning_color));
                    } else {
                        galbeZoMaxSpeedText.setColorOverride(null);
                    }
                    // The animated view and the limit icon are complementary. When the road has no
                    // limit, or the vehicle always has one, the animated view is visible and the
                    // icon is gone. Otherwise the animated view is INVISIBLE and the icon is
                    // VISIBLE.
                    animatedMaxSpeedView.setVisibility(!RoadInfo.INSTANCE.getHasSpeedLimit() || vehProfile.getAlwaysHasASpeedLimit() ? View.VISIBLE : View.INVISIBLE);
                    getLimitIcon().setVisibility(!RoadInfo.INSTANCE.getHasSpeedLimit() || vehProfile.getAlwaysHasASpeedLimit() ? View.GONE : View.VISIBLE);
                    break;
            }

            // The advice view is redrawn on every attached update, whatever the state.
            getSpeedAdviceView().showAdvice(this.speedAdvice.getState(), this.speedAdvice.dataSource);

            onSpeedUpdated();

            Integer overrideVisibility = null;
            // With showSpeedLimit false, all three speed-limit views are forced GONE after the
            // state handling. In the icon expression a GONE value always yields GONE.
            if (!showSpeedLimit) {
                overrideVisibility = View.GONE;
            }
            if (overrideVisibility != null) {
                int intValue = overrideVisibility.intValue();
                getMaxSpeedView().setVisibility(intValue);
                getAnimatedMaxSpeedView().setVisibility(intValue);
                getLimitIcon().setVisibility(intValue == View.GONE || !RoadInfo.INSTANCE.getHasSpeedLimit() ? View.GONE : intValue);
            }
            // Both day and night backgrounds are reset to transparent on each update.
            setBackgroundColorRes(android.R.color.transparent);
            setNightBackgroundColorRes(android.R.color.transparent);
        }
        // Unit is returned to satisfy the Function1 contract.
        return Unit.INSTANCE;
    }


    public void onSpeedUpdated() {
    }

    public final void slideOut() {
        ViewAnimationUtils.animate(getLeftView(), AnimationEnum.SLIDE_OUT_LEFT, false, 0.0F, null, 126);
        ViewAnimationUtils.animate(getRightView(), AnimationEnum.SLIDE_OUT_RIGHT, false, 0.0F, null, 126);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The parent check stops the root from being added again on a second attach, since addView
        // throws for a child that already has a parent.
        if (binding.getRoot().getParent() == null) {
            addView(binding.getRoot());
        }

        SpeedAdviceImageView speedAdviceView = getSpeedAdviceView();
        Integer downIcon = R.drawable.down;
        Context context = speedAdviceView.getContext();
        // The up and down drawables are loaded from this view's context before the first
        // showAdvice, so the initial advice can use them.
        speedAdviceView.upIcon = ContextCompat.getDrawable(context, R.drawable.up);
        if (downIcon != null) {
            speedAdviceView.downIcon = ContextCompat.getDrawable(speedAdviceView.getContext(), downIcon.intValue());
        }
        speedAdviceView.showAdvice(speedAdvice.getState(), this.speedAdvice.dataSource);
        // attached is set before speedAdvice starts, so results produced from start onward are not
        // skipped by invoke.
        this.attached = true;
        speedAdvice.start();
        getSpeedAdviceView().refresh();
        getLeftView().setOnClickListener(new ClickListener(BaseDrivingModeView.this, 6));

        // In the layout editor preview no bus or cache subscriptions are made, and speedAdvice is
        // not given this view.
        if (!isInEditMode()) {
            // This view is passed to the speed advice as its Function1.
            speedAdvice.attach(BaseDrivingModeView.this);
            this.subscriptions.add(ServiceHolder.getCache().subscribe(new BusClickListener(BaseDrivingModeView.this, 2)));
            subscriptions.add(DriveStateBus.getBusDriveStateChanged().subscribe(new BusEventHandlers(BaseDrivingModeView.this, 28)));
            subscriptions.add(InformationStateBus.getBusInformationState().subscribe(
                    new AlertedReportsConsumer(BaseDrivingModeView.this, 5)
            ));
            getSpeedAdviceView().refresh();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Detach undoes the attach work: it clears speed-advice subscriptions, stops the speed
        // source, then clears this view's and the advice view's subscriptions.
        this.speedAdvice.subscriptions.clear();
        this.speedAdvice.dataSource.getSpeedSource().stop();
        this.subscriptions.clear();
        getSpeedAdviceView().subscriptions.clear();
    }

    public final void slideIn() {
        View leftView = getLeftView();
        // The views are made visible before the slide-in, so the animation is seen on views that
        // slideOut may have left hidden.
        leftView.setVisibility(View.VISIBLE);
        ViewAnimationUtils.animate(leftView, AnimationEnum.SLIDE_IN_LEFT, false, 0.0F, null, 126);
        View rightView = getRightView();
        rightView.setVisibility(View.VISIBLE);
        ViewAnimationUtils.animate(rightView, AnimationEnum.SLIDE_IN_RIGHT, false, 0.0F, null, 126);
    }

    public final void stopAnimations() {
        // Both the AndroidX compat and the platform animated vector types are handled. Callbacks
        // are cleared before stop, and any other drawable type is left alone.
        Drawable drawable = ((NightmodeImageView) getAnimatedMaxSpeedView().binding.speedLimitIcon).getDrawable();
        if (drawable instanceof androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat) {
            androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat pendingAnimatedDrawable = (androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat) drawable;
            pendingAnimatedDrawable.clearAnimationCallbacks();
            pendingAnimatedDrawable.stop();
        } else if (drawable instanceof AnimatedVectorDrawable) {
            AnimatedVectorDrawable animatedVectorDrawable = (AnimatedVectorDrawable) drawable;
            animatedVectorDrawable.clearAnimationCallbacks();
            animatedVectorDrawable.stop();
        }
    }
}
