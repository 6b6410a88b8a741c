/*
 * Shows the active route's remaining travel time and arrival time inside an inflated route layout,
 * or an inactive panel when there is none. The constructor checks the required children, builds
 * the binding and applies an elevation attribute. Outside the layout editor it also resolves a
 * RouteService and renders the session's current route through showRoute. showRoute picks a
 * loading, empty or active state using setActiveMode and setLoading. While the view is attached,
 * bus subscriptions held in subscriptions deliver updates, and a preference decides whether the
 * navigate-to text is driven by two further subscriptions or simply hidden.
 */
package nl.talririx.views;

import a1.ViewFinder;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.DimensionFunctionsKt;

import session.CarSessionStore;
import app.singleton.SingletonHolder;
import app.route2.TalririxRoute;
import app.routing.RouteService;
import nl.talririx.controllers.bottomsheets.route.RouteBottomSheet;
import app.map.controller.MapController;
import handlers.RouteExpandClickListener;

import java.util.concurrent.TimeUnit;

import databinding.RouteViewBinding;

import clicks.ClickListener;

import nl.talririx.R;
import nl.talririx.fmcore.models.enums.DriveState;
import nl.talririx.fmcore.models.eventbuses.DriveStateBus;
import nl.talririx.fmcore.models.eventbuses.RoadInfoBus;
import nl.talririx.fmcore.models.eventbuses.RouteBus;
import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

import settings.AppSettings;

import app.prefs.PreferenceValue;
import io.reactivex.disposables.Disposable;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.Unit;
import util.RouteAnimator;

import labels.LocationLabels;
import listeners.BusClickListener;
import consumers.AlertedReportsConsumer;
import nl.talririx.lba.task.BusEventHandlers;

public final class RouteView extends RelativeLayout {
    public final RouteViewBinding binding;
    public int defaultColor;
    public DriveState driveState;
    public RouteBottomSheet presenter;
    public RouteService routeRepository;
    public final CompositeDisposable subscriptions;
    /**
     * Holds the last value given to navigateToText by showNavigateTo; it starts as GONE, and the
     * constructor reads it to choose showRoute's second argument.
     */
    public int visibility;

    public RouteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.subscriptions = new CompositeDisposable();
        this.driveState = DriveState.IDLE;
        this.defaultColor = LocationLabels.defaultColor;
        this.visibility = View.GONE;
        LayoutInflater inflater = LayoutInflater.from(context);
        boolean elevated = false;
        View view = inflater.inflate(R.layout.view_route, this, false);
        addView(view);
        // missingId names the view being looked up; a null lookup drops out of the nested ifs to
        // the throw with that ID.
        int missingId = R.id.containerRouteActive;
        NightmodeLinearLayout activeContainer = (NightmodeLinearLayout) ViewFinder.findChildViewById(view, R.id.containerRouteActive);
        if (activeContainer != null) {
            missingId = R.id.containerRouteNotActive;
            LinearLayout notActiveContainer = (LinearLayout) ViewFinder.findChildViewById(view, R.id.containerRouteNotActive);
            if (notActiveContainer != null) {
                missingId = R.id.loader;
                ProgressBar loader = (ProgressBar) ViewFinder.findChildViewById(view, R.id.loader);
                if (loader != null) {
                    missingId = R.id.navigateToText;
                    NightmodeTextView navigateToText = (NightmodeTextView) ViewFinder.findChildViewById(view, R.id.navigateToText);
                    if (navigateToText != null) {
                        missingId = R.id.routeArrivalTime;
                        TextView routeArrivalTime = (TextView) ViewFinder.findChildViewById(view, R.id.routeArrivalTime);
                        if (routeArrivalTime != null) {
                            missingId = R.id.routeStart;
                            ImageView routeStart = (ImageView) ViewFinder.findChildViewById(view, R.id.routeStart);
                            if (routeStart != null) {
                                missingId = R.id.routeTimeLeft;
                                NightmodeTextView routeTimeLeft = (NightmodeTextView) ViewFinder.findChildViewById(view, R.id.routeTimeLeft);
                                if (routeTimeLeft != null) {
                                    this.binding = new RouteViewBinding((RelativeLayout) view, activeContainer, notActiveContainer, loader,
                                            navigateToText, routeArrivalTime, routeStart, routeTimeLeft);
                                    // Index 0 of the styleable array is read as a boolean (default
                                    // false). True gives the active container an elevation of
                                    // DimensionFunctionsKt.dpToPxInt(4), false gives 0. The TypedArray must be recycled
                                    // once read.
                                    TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.RouteView);
                                    activeContainer.setElevation(styledAttributes.getBoolean(0, false) ? DimensionFunctionsKt.dpToPxInt(4) : 0.0f);
                                    styledAttributes.recycle();
                                    if (!isInEditMode()) {
                                        SingletonHolder componentHolder = CarSessionStore.holder;
                                        // The same holder is resolved twice: cast to RouteService
                                        // here for routeRepository, and cast to CarSessionStore
                                        // below to read the active route.
                                        this.routeRepository = (RouteService) componentHolder.getInstance(context);
                                        notActiveContainer.setOnClickListener(new RouteExpandClickListener(this, 16));
                                        activeContainer.setOnClickListener(new ClickListener(this, 23));
                                        // With visibility still at the GONE it was given earlier
                                        // in this constructor, elevated stays false, so showRoute
                                        // renders a route as active, and null as the cleared
                                        // inactive panel.
                                        if (this.visibility == View.VISIBLE) {
                                            elevated = true;
                                        }
                                        showRoute(((CarSessionStore) componentHolder.getInstance(getContext())).getActiveRoute(), elevated);
                                    }
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full resource name of the missing view for the exception
        // message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void setActiveMode(boolean active) {
        // The two containers are kept mutually exclusive, with exactly one VISIBLE and the other
        // GONE.
        this.binding.notActiveContainer.setVisibility(active ? View.GONE : View.VISIBLE);
        this.binding.activeContainer.setVisibility(active ? View.VISIBLE : View.GONE);
    }

    public final void setLoading(boolean active) {
        // Swaps the start icon for the progress bar while loading; exactly one of the two is
        // visible.
        this.binding.routeStart.setVisibility(active ? View.GONE : View.VISIBLE);
        this.binding.loader.setVisibility(active ? View.VISIBLE : View.GONE);
    }

    public final void showRoute(TalririxRoute route, boolean isModal) {
        // There are three outcomes. No route with isModal gives the inactive panel with the
        // spinner. Exactly one of no route or isModal gives the inactive panel with both time
        // texts cleared. A route with isModal false gives the active panel. So showRoute(route,
        // true) still takes the cleared branch even though a route exists.
        if (route == null && isModal) {
            setActiveMode(false);
            setLoading(true);
        } else if (route == null || isModal) {
            setActiveMode(false);
            setLoading(false);
            this.binding.routeTimeLeft.setText("");
            this.binding.routeArrivalTime.setText("");
        } else {
            setActiveMode(true);
            setLoading(false);
            NightmodeTextView nightmodeTextView = this.binding.routeTimeLeft;
            // Example: 125 minutes gives hours 2 and a remainder of 5, shown as 2:05, and 45
            // minutes gives 0:45. 0 minutes gives 0:01, because any value below one is printed as
            // 1 while the zero padding is decided on the original value.
            long minutes = MapController.toMinutesRounded(route.getTravelTime());
            long hours = TimeUnit.MINUTES.toHours(minutes);
            // "h:mm", or "0:mm" showing at least one minute
            nightmodeTextView.setText(hours > 0 ? hours + ":" + ((minutes - TimeUnit.HOURS.toMinutes(hours)) < 10 ? "0" : "") + (minutes - TimeUnit.HOURS.toMinutes(hours)) : "0:" + (minutes < 10 ? "0" : "") + (minutes < 1 ? "1" : String.valueOf(minutes)));
            Context context = getContext();
            // The callback receives the animated value as an Object, reads it as a Number and
            // applies its int value as the time text's color. It returns Unit.INSTANCE because the
            // callback is a Kotlin function type.
            RouteAnimator.animate(route, context, null, (oldValue, newValue) -> {
                this.binding.routeTimeLeft.applyColor(((Number) newValue).intValue());
                return Unit.INSTANCE;
            });
            this.binding.routeArrivalTime.setText(route.formatEtaTime());
        }
    }

    /**
     * Shows or hides the "navigate to" text; visibility keeps its state (0 VISIBLE, 8 GONE). The
     * drive-state and max-speed handlers (BusEventHandlers kind 27, BusClickListener kind 8) call it.
     */
    public final void showNavigateTo(boolean show) {
        this.visibility = show ? View.VISIBLE : View.GONE;
        this.binding.navigateToText.setVisibility(this.visibility);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isInEditMode()) {
            return;
        }
        CompositeDisposable compositeDisposable = this.subscriptions;
        // The route-bus subscription is made on every attach outside edit mode, whatever the
        // preference says.
        Disposable subscribe = RouteBus.getBusUpdated().subscribe(new AlertedReportsConsumer(this, 10));
        compositeDisposable.add(subscribe);
        PreferenceValue preferenceKey = AppSettings.navigateToSetting;
        Context context = getContext();
        // The preference is read at attach time. When it is enabled, the drive-state and max-speed
        // subscriptions are added and the navigate-to text keeps whatever visibility it already
        // had.
        if (preferenceKey.isEnabled(context)) {
            CompositeDisposable compositeDisposable2 = this.subscriptions;
            Disposable subscribe2 = DriveStateBus.getBusDriveStateChanged().subscribe(new BusEventHandlers(this, 27));
            compositeDisposable2.add(subscribe2);
            CompositeDisposable compositeDisposable3 = this.subscriptions;
            Disposable subscribe3 = RoadInfoBus.getBusMaxSpeed().subscribe(new BusClickListener(this, 8));
            compositeDisposable3.add(subscribe3);
            return;
        }
        // With the preference off, the text is hidden directly and no drive-state or max-speed
        // subscription exists for this attach.
        this.binding.navigateToText.setVisibility(View.GONE);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // clear() disposes every subscription from this attach but keeps the container usable, so
        // the next attach can add new ones.
        this.subscriptions.clear();
    }
}
