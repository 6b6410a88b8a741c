/*
 * Shows a bottom sheet for starting and stopping a parking session for a zone and license plate,
 * and switches its buttons, timer and list between an active-session layout and a no-session
 * layout. onViewCreated stores the view context, wires the start and stop buttons and observes the
 * view model's license plate state. onResume calls updateParkingSessionUi, which reads the active
 * session from Parking4411Service and rebuilds the list through updateList. Starting goes through
 * the static startParkingSession, and stopping goes through stopParkingSession, whose
 * StopSessionCallback reports back through Listener. The timer bag is cleared on pause and
 * whenever no session is active, and the bus subscription is replaced on each refresh that finds a
 * session.
 */
package nl.talririx.features.parking.views.fragments;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import adapters.DeviceListAdapter;

import text.Analytics;

import fm.app.core.dimen.DimenUtils;
import parkingsession.BusUpdateConsumer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import animation.AnimationEndListener;

import animator.HeightAnimatorListener;

import app.account.AccountManager;

import base.BaseBindingFragment;

import clicklistener.ViewClickListener;

import consumers.AlertedReportsConsumer;

import databinding.FragmentParkingZoneLicensePlateBinding;

import focusmode.FocusModeClickListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import nl.talririx.R;
import nl.talririx.features.parking.models.listitems.ParkingBottomsheetLicensePlateListItem;
import nl.talririx.features.parking.models.listitems.ParkingBottomsheetPaymentListItem;
import nl.talririx.features.parking.models.listitems.ParkingBottomsheetZoneListItem;
import nl.talririx.fmcore.data.model.StringParam;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.fmcore.views.nightmode.NightmodeView;
import nl.talririx.models.data.account.UserAccountFM;
import nl.talririx.models.enums.LicensePlateState;
import nl.talririx.services.parking.Parking4411BusKt;
import nl.talririx.services.parking.Parking4411Service;
import nl.talririx.services.parking.model.common.Parking4411LicensePlate;
import nl.talririx.services.parking.model.common.Parking4411Location;
import nl.talririx.parking.domain.model.Parking4411Session;
import nl.talririx.parking.data.model.Parking4411LicensePlateDto;
import app.country.CountryDetectorService;
import nl.talririx.views.nightmode.NightmodeRecyclerView;

import nl.talririx.controllers.activities.main.LiveDataObserverAdapter;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import parkingsession.ParkingSessionStartCallback;
import parkingsession.ParkingSessionStateObserver;

import io.reactivex.disposables.Disposable;

import timer.DisposableBag;

import viewmodel.ParkingZoneLicensePlateViewModel;

import a1.ViewFinder;

public final class ParkingZoneLicensePlateBottomSheetFragment extends BaseBindingFragment {

    /**
     * Set in onViewCreated from the root view; onResume throws through Intrinsics if it reads this
     * before then.
     */
    public Context viewContext;
    /**
     * Created once in the constructor and kept across view recreations; onViewCreated attaches it
     * to the list and updateList replaces its items.
     */
    public final DeviceListAdapter adapter;
    /**
     * Zone shown by the sheet; updateList shows its code, or an empty string when the location or
     * its code is null.
     */
    public Parking4411Location location;
    /**
     * Last plate picked in the license plate row, written by LicensePlateSelector.
     */
    public Parking4411LicensePlate licensePlate;
    /**
     * Told when the passed-time expand animation ends and when a stop succeeds; while null, both
     * events are dropped.
     */
    public Listener listener;
    /**
     * Current bus update subscription; updateParkingSessionUi removes it before subscribing again
     * and removes it when no session is active.
     */
    public Disposable subscription;
    /**
     * Passed unchanged to startParkingSessionFM; onViewCreated resets it to true.
     */
    public boolean startNewSession = true;
    /**
     * Sent to stopCurrentParkingSessionFM; StopSessionCallback sets it to false before it repeats
     * the stop, and onViewCreated sets it back to true.
     */
    public boolean isFirstTry = true;
    /**
     * Holds the elapsed-time timer from startTimer; it is cleared on pause, on a successful stop
     * and whenever no session is active.
     */
    public final DisposableBag disposables = new DisposableBag();
    /**
     * Resolves the view model lazily from the host activity's store, extras and factory, so the
     * instance is shared at activity scope and outlives this fragment's view.
     */
    public final ViewModelLazy viewModelLazy = ViewFinder.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(ParkingZoneLicensePlateViewModel.class),
            new FragmentViewModelStoreProvider(this),
            new ViewModelCreationExtrasProvider(this),
            new ViewModelFactoryProvider(this));

    public static final int defaultIndex;

    static {
        defaultIndex = 0;
    }

    /**
     * Builds the adapter in the constructor rather than in onViewCreated, so the same adapter and
     * its listener serve every view this fragment inflates.
     */
    public ParkingZoneLicensePlateBottomSheetFragment() {
        DeviceListAdapter deviceListAdapter = new DeviceListAdapter();
        deviceListAdapter.setShowDividers(true);
        deviceListAdapter.setListener(new AlertedReportsConsumer(this, 2));
        this.adapter = deviceListAdapter;
    }

    @Override
    public void onPause() {
        unsubscribeToAll();
        this.disposables.clear();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Context context = this.viewContext;
        // viewContext is set only in onViewCreated; reaching this line first throws instead of
        // passing null on.
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewContext");
            throw null;
        }
        updateParkingSessionUi(context);
        View view = null;
        Context context2 = this.viewContext;
        if (context2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewContext");
            throw null;
        }
        FragmentParkingZoneLicensePlateBinding binding = (FragmentParkingZoneLicensePlateBinding) getBinding();
        // getBinding can return null, so the listener is attached only when a binding exists.
        if (binding != null) {
            view = binding.startParkingButton;
        }
        if (view != null) {
            view.setOnClickListener(new FocusModeClickListener(19, this, context2));
        }
    }

    /**
     * Static entry point for starting a session. It shows the loading state on the start button
     * and hands the service the zone code, a DTO copied field by field from the plate, and the
     * location converted with the country found at its coordinates. ParkingSessionStartCallback
     * handles the outcome. With no binding, nothing happens and no request is sent.
     */
    public static final void startParkingSession(ParkingZoneLicensePlateBottomSheetFragment parkingZoneLicensePlateBottomSheetFragment, Context context, Parking4411Location parking4411Location, Parking4411LicensePlate parking4411LicensePlate) {
        FragmentParkingZoneLicensePlateBinding binding = (FragmentParkingZoneLicensePlateBinding) parkingZoneLicensePlateBottomSheetFragment.getBinding();
        if (binding != null) {
            binding.startParkingButton.startLoading();
            ((Parking4411Service) Parking4411Service.Companion.getInstance(context)).startParkingSessionFM(context, parkingZoneLicensePlateBottomSheetFragment.startNewSession, parking4411Location.getCode(), new Parking4411LicensePlateDto(parking4411LicensePlate.getNumber(), parking4411LicensePlate.getName(), parking4411LicensePlate.getCountry(), parking4411LicensePlate.isCompanyCar(), parking4411LicensePlate.getLastUsed()), parking4411Location.toParking4411Location(((CountryDetectorService) CountryDetectorService.Companion.getInstance(context)).findCountryAt(parking4411Location.getLocation())), new ParkingSessionStartCallback(binding, parkingZoneLicensePlateBottomSheetFragment, context, parking4411Location, parking4411LicensePlate));
        }
    }

    /**
     * Rebuilds the whole list on every call: a zone row, a license plate row, and then a payment
     * hint row only when the view model reports no payment method. Passing null renders the
     * no-session variant of the plate row.
     */
    public final void updateList(Parking4411Session session) {
        ArrayList arrayList = new ArrayList();
        Parking4411Location parking4411Location = this.location;
        String str;
        if (parking4411Location == null || (str = parking4411Location.getCode()) == null) {
            str = "";
        }
        arrayList.add(new ParkingBottomsheetZoneListItem(str));
        // A null state, for example before the LiveData holds a value, falls back to
        // NONE_AVAILABLE.
        LicensePlateState value = (LicensePlateState) getViewModel().licensePlateState.getValue();
        if (value == null) {
            value = LicensePlateState.NONE_AVAILABLE;
        }
        Intrinsics.checkNotNullExpressionValue(value, "viewModel.licensePlateSt\u2026PlateState.NONE_AVAILABLE");
        boolean hasSession = session != null;
        // Invoked by the license plate row with the chosen plate; it only records the plate in
        // licensePlate and returns Unit.
        final class LicensePlateSelector extends Lambda implements Function1 {
            LicensePlateSelector() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                Parking4411LicensePlate parking4411LicensePlate = (Parking4411LicensePlate) obj;
                Intrinsics.checkNotNullParameter(parking4411LicensePlate, "it");
                ParkingZoneLicensePlateBottomSheetFragment.this.licensePlate = parking4411LicensePlate;
                return Unit.INSTANCE;
            }
        }

        arrayList.add(new ParkingBottomsheetLicensePlateListItem(value, hasSession, session, new LicensePlateSelector()));
        // The hint row and its analytics event are added on every rebuild while there is no
        // payment method, so the event fires once per updateList call, not once per sheet.
        if (!getViewModel().hasPaymentMethod) {
            arrayList.add(new ParkingBottomsheetPaymentListItem());
            Analytics.trackEvent("parking - missing payment method - hint on parking session details", new StringParam("state", "shown"));
        }
        DeviceListAdapter deviceListAdapter = this.adapter;
        // Items are replaced wholesale, and every row is rebound through notifyDataSetChanged.
        deviceListAdapter.setItems(arrayList);
        deviceListAdapter.notifyDataSetChanged();
    }

    @Override
    public ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        View viewInflate = layoutInflater.inflate(R.layout.fragment_parking_zone_licenseplate, viewGroup, false);
        int i6 = R.id.activityRouteBottomDivider;
        NightmodeView nightmodeView = (NightmodeView) ViewFinder.findViewOrNull(viewInflate, i6);
        if (nightmodeView != null) {
            i6 = R.id.hoursMinutesLabel;
            NightmodeTextView nightmodeTextView = (NightmodeTextView) ViewFinder.findViewOrNull(viewInflate, i6);
            if (nightmodeTextView != null) {
                i6 = R.id.informationList;
                NightmodeRecyclerView nightmodeRecyclerView = (NightmodeRecyclerView) ViewFinder.findViewOrNull(viewInflate, i6);
                if (nightmodeRecyclerView != null) {
                    i6 = R.id.maxTimeTv;
                    NightmodeTextView nightmodeTextView2 = (NightmodeTextView) ViewFinder.findViewOrNull(viewInflate, i6);
                    if (nightmodeTextView2 != null) {
                        i6 = R.id.passedTime;
                        RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findViewOrNull(viewInflate, i6);
                        if (relativeLayout != null) {
                            i6 = R.id.secondsLabel;
                            NightmodeTextView nightmodeTextView3 = (NightmodeTextView) ViewFinder.findViewOrNull(viewInflate, i6);
                            if (nightmodeTextView3 != null) {
                                i6 = R.id.startParkingButton;
                                MultiButton multiButton = (MultiButton) ViewFinder.findViewOrNull(viewInflate, i6);
                                if (multiButton != null) {
                                    i6 = R.id.stopParkingButton;
                                    MultiButton multiButton2 = (MultiButton) ViewFinder.findViewOrNull(viewInflate, i6);
                                    if (multiButton2 != null) {
                                        i6 = R.id.warningTv;
                                        NightmodeTextView nightmodeTextView4 = (NightmodeTextView) ViewFinder.findViewOrNull(viewInflate, i6);
                                        if (nightmodeTextView4 != null) {
                                            // The binding receives the root and eight of the
                                            // views; the divider lookup above only has to succeed.
                                            return new FragmentParkingZoneLicensePlateBinding((ConstraintLayout) viewInflate, nightmodeTextView, nightmodeRecyclerView, nightmodeTextView2, relativeLayout, nightmodeTextView3, multiButton, multiButton2, nightmodeTextView4);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i6)));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        this.viewContext = context;
        View startButton = null;
        FragmentParkingZoneLicensePlateBinding binding = (FragmentParkingZoneLicensePlateBinding) getBinding();
        if (binding != null) {
            startButton = binding.startParkingButton;
        }
        if (startButton != null) {
            startButton.setOnClickListener(new FocusModeClickListener(19, this, context));
        }
        Context context2 = this.viewContext;
        if (context2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewContext");
            throw null;
        }
        FragmentParkingZoneLicensePlateBinding binding2 = (FragmentParkingZoneLicensePlateBinding) getBinding();
        View stopButton = binding2 != null ? binding2.stopParkingButton : null;
        if (stopButton != null) {
            stopButton.setOnClickListener(new ViewClickListener(17, this, context2));
        }
        LiveData licensePlateState = getViewModel().licensePlateState;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        ParkingSessionStateObserver parkingSessionStateObserver = new ParkingSessionStateObserver(this);
        // Observed with the view lifecycle owner, so the observer is removed when this view is
        // destroyed and registered again for the next view.
        licensePlateState.observe(viewLifecycleOwner, new LiveDataObserverAdapter(17, parkingSessionStateObserver));
        // Renders an initial no-session list; onResume follows with the real session state.
        updateList(null);
        FragmentParkingZoneLicensePlateBinding binding3 = (FragmentParkingZoneLicensePlateBinding) getBinding();
        NightmodeRecyclerView nightmodeRecyclerView = binding3 != null ? binding3.informationList : null;
        if (nightmodeRecyclerView != null) {
            nightmodeRecyclerView.getContext();
            // Sets a vertical linear layout and no overscroll effect; setHasFixedSize tells
            // RecyclerView that adapter changes do not alter its own size.
            RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(nightmodeRecyclerView.getContext());
            nightmodeRecyclerView.setLayoutManager(linearLayoutManager);
            nightmodeRecyclerView.setAdapter(this.adapter);
            nightmodeRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            nightmodeRecyclerView.setHasFixedSize(true);
        }
        // Both flags start fresh for every new view, so a stop marked as retried does not carry
        // over into the next view.
        this.startNewSession = true;
        this.isFirstTry = true;
    }

    /**
     * Shows loading on the stop button and asks the service to stop the current session, passing
     * isFirstTry. StopSessionCallback ends the loading state and may call this again with the flag
     * cleared. Does nothing while there is no binding.
     */
    public final void stopParkingSession(Context context) {
        FragmentParkingZoneLicensePlateBinding binding = (FragmentParkingZoneLicensePlateBinding) getBinding();
        if (binding != null) {
            binding.stopParkingButton.startLoading();
            ((Parking4411Service) Parking4411Service.Companion.getInstance(context)).stopCurrentParkingSessionFM(context, this.isFirstTry, new StopSessionCallback(binding, this, context));
        }
    }

    /**
     * Syncs the sheet with the service's active session. With a session, it shows the stop button
     * and max time text, expands the passed-time view, starts the elapsed timer, resubscribes to
     * bus updates and lists the session. Without one, it clears the timer, shows the start button
     * and lists no session. It returns early when the fragment is not added.
     */
    public final void updateParkingSessionUi(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (!isAdded()) {
            return;
        }
        final ParkingZoneLicensePlateBottomSheetFragment parkingZoneLicensePlateBottomSheetFragment = this;
        FragmentParkingZoneLicensePlateBinding binding = (FragmentParkingZoneLicensePlateBinding) getBinding();
        if (binding != null) {
            Parking4411Session activeParkingSession = Parking4411Service.Companion.getInstance(context).getActiveParkingSession();
            if (activeParkingSession != null) {
                // Stamps the current time as the user's last parking session on every refresh that
                // finds an active session, so each resume updates it again.
                UserAccountFM userAccount = ((AccountManager) AccountManager.Companion.getInstance(context)).user;
                if (userAccount != null) {
                    userAccount.setLastParkingSession(DateTime.now().toDate());
                }
                Duration maxDuration = activeParkingSession.getMaxDuration();
                FragmentParkingZoneLicensePlateBinding binding2 = (FragmentParkingZoneLicensePlateBinding) getBinding();
                if (binding2 != null) {
                    NightmodeTextView nightmodeTextView = binding2.maxTimeTv;
                    // The max time text has three cases: a negative max duration clears it; at
                    // most 22 whole hours left shows the auto-stop clock time as HH:mm; more than
                    // that shows the max duration in whole hours. For example, 5 hours 40 minutes
                    // left gives 5 standard hours, so the auto-stop time is shown, while 30 hours
                    // left shows the max duration's hours.
                    if (maxDuration.getMillis() < 0) {
                        nightmodeTextView.setText("");
                    } else if (activeParkingSession.getDurationLeft().getStandardHours() <= 22) {
                        // SimpleDateFormat built this way formats in the device's default time
                        // zone and locale.
                        DateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                        nightmodeTextView.setText(context.getString(R.string.parking_session_max_time_alt, simpleDateFormat.format(activeParkingSession.getDetails().getTimeAutoStop())));
                    } else {
                        nightmodeTextView.setText(context.getString(R.string.parking_session_max_time, Long.valueOf(maxDuration.getStandardHours())));
                    }
                }
                binding.startParkingButton.setVisibility(View.GONE);
                binding.stopParkingButton.setVisibility(View.VISIBLE);
                binding.maxTimeTv.setVisibility(View.VISIBLE);
                binding.warningTv.setVisibility(View.GONE);
                View passedTime = binding.passedTime;
                Intrinsics.checkNotNullExpressionValue(passedTime, "passedTime");
                // Runs when the expand animation ends and forwards to the listener, if one is set.
                final class PassedTimeFinishedCallback extends Lambda implements Function0 {
                    PassedTimeFinishedCallback() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        Listener listener = parkingZoneLicensePlateBottomSheetFragment.listener;
                        if (listener != null) {
                            listener.onPassedTimeFinished();
                        }
                        return Unit.INSTANCE;
                    }
                }

                PassedTimeFinishedCallback passedTimeFinishedCallback = new PassedTimeFinishedCallback();
                // Expand the passed time view from zero to its measured height
                // Before the first layout the parent has no width yet, and the width is left open.
                View passedTimeParent = (View) passedTime.getParent();
                // Example: a parent 400 px wide with 16 px padding on each side gives 368, which
                // is measured EXACTLY; a width of 0 falls back to UNSPECIFIED.
                int passedTimeWidth = passedTimeParent.getWidth() - passedTimeParent.getPaddingLeft() - passedTimeParent.getPaddingRight();
                passedTime.measure(passedTimeWidth > 0 ? View.MeasureSpec.makeMeasureSpec(passedTimeWidth, View.MeasureSpec.EXACTLY) : View.MeasureSpec.UNSPECIFIED,
                        View.MeasureSpec.UNSPECIFIED);
                int measuredHeight = passedTime.getMeasuredHeight();
                ValueAnimator animator = ValueAnimator.ofInt(0, measuredHeight);
                // Height is set to 0 before the view becomes visible, so the first frame starts
                // collapsed rather than at its measured height.
                passedTime.getLayoutParams().height = 0;
                passedTime.setVisibility(View.VISIBLE);
                animator.addUpdateListener(new HeightAnimatorListener(passedTime, 3));
                animator.addListener(new AnimationEndListener(passedTimeFinishedCallback));
                // Duration is derived from the measured height by DimenUtils.durationForHeight.
                animator.setDuration(DimenUtils.durationForHeight(measuredHeight));
                animator.start();
                // Receives hours, minutes and seconds as strings and writes them as hours:minutes
                // plus a separate seconds label; the update is skipped when getBinding returns
                // null.
                final class ElapsedTimeUpdater extends Lambda implements Function3 {
                    ElapsedTimeUpdater() {
                        super(3);
                    }

                    @Override
                    public Object invoke(Object obj, Object obj2, Object obj3) {
                        String hours = (String) obj;
                        String minutes = (String) obj2;
                        String seconds = (String) obj3;
                        Intrinsics.checkNotNullParameter(hours, "hours");
                        Intrinsics.checkNotNullParameter(minutes, "minutes");
                        Intrinsics.checkNotNullParameter(seconds, "seconds");
                        BaseBindingFragment baseBindingFragment = parkingZoneLicensePlateBottomSheetFragment;
                        int i6 = ParkingZoneLicensePlateBottomSheetFragment.defaultIndex;
                        FragmentParkingZoneLicensePlateBinding binding3 = (FragmentParkingZoneLicensePlateBinding) baseBindingFragment.getBinding();
                        if (binding3 != null) {
                            binding3.hoursMinutesLabel.setText(hours + ":" + minutes);
                            binding3.secondsLabel.setText(seconds);
                        }
                        return Unit.INSTANCE;
                    }
                }

                // startTimer is given the session's start time, not the current time.
                this.disposables.startTimer(activeParkingSession.getTimeStart(), new ElapsedTimeUpdater());
                // Removing the previous subscription before subscribing keeps a repeated refresh,
                // such as a second resume, from stacking bus subscriptions in this field.
                Disposable previousSubscription = this.subscription;
                if (previousSubscription != null) {
                    removeSubscription(previousSubscription);
                }
                Disposable disposableB = Parking4411BusKt.getBus4411Update().subscribe(new BusUpdateConsumer(4, this, context));
                Intrinsics.checkNotNullExpressionValue(disposableB, "bus4411Update.subscribe \u2026      }\n                }");
                this.subscription = addSubscription(disposableB);
                updateList(activeParkingSession);
            } else {
                activeParkingSession = null;
            }
            // No active session: clear the timer bag, restore the start-only buttons, drop the bus
            // subscription and list without a session.
            if (activeParkingSession == null) {
                this.disposables.clear();
                binding.startParkingButton.setVisibility(View.VISIBLE);
                binding.stopParkingButton.setVisibility(View.GONE);
                binding.maxTimeTv.setVisibility(View.GONE);
                Disposable disposable = this.subscription;
                if (disposable != null) {
                    removeSubscription(disposable);
                }
                updateList(null);
            }
        }
    }

    @Override
    public String getPageTitle() {
        String string = getString(R.string.common_parking_action);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.common_parking_action)");
        return string;
    }

    /**
     * The first call creates or fetches the activity-scoped view model; later calls return the
     * instance ViewModelLazy has cached.
     */
    public final ParkingZoneLicensePlateViewModel getViewModel() {
        return (ParkingZoneLicensePlateViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Callbacks to the sheet's owner: onPassedTimeFinished after the passed-time view has
     * expanded, and onSessionStopped after a successful stop, with the session passed on as
     * received from the service.
     */
    public interface Listener {
        void onPassedTimeFinished();

        void onSessionStopped(Parking4411Session session);
    }

}
