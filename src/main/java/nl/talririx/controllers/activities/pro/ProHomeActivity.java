/*
 * Shows the pro home screen: a collapsible app bar above a list of setting buttons whose toggles
 * and subtitles come from stored preferences, granted permissions and the view model. The
 * constructor only wires up lazies and the activity-result launcher, so the view model and the two
 * pro dialogs are built on first use. onCreate styles the window and insets, hooks up the toolbar
 * collapse listener, and forces both dialogs into existence to attach dismiss listeners. onResume
 * rebuilds every button through setupButtons so the text follows changes made elsewhere, and
 * createBinding checks each required view and reports the first one missing.
 */
package nl.talririx.controllers.activities.pro;

import androidx.viewbinding.ViewBindings;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import common.SystemBarInsets;
import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import callbacks.DismissCallback;
import callbacks.NameUpdateCallback;

import com.google.android.material.appbar.AppBarLayout;

import databinding.ProHomeAppBarBinding;
import databinding.ProHomeBinding;

import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;

import nl.talririx.R;
import nl.talririx.views.BlueGradientButton;
import nl.talririx.views.MotionLayoutCollapsibleToolbar;
import nl.talririx.views.settings.ProHomeButtonView;

import app.prefs.PreferenceValue;

import prodialogs.PrimaryProDialog;
import prodialogs.SecondaryProDialog;

import prolisteners.ProHomeActionClickListener;
import prolisteners.ProHomeClickListener;
import prolisteners.ProHomeDismissListener;
import prolisteners.ProHomeNavClickListener;
import prolisteners.ProHomeOffsetListener;
import prolisteners.ProHomeOptionClickListener;

import settings.AppSettings;

import app.util.ViewUtilsKt;
import androidx.core.view.WindowInsetsCompat;
import insets.ApplyWindowInsetsKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ProHomeActivity extends Hilt_ProHomeActivity {
    /**
     * Registered in the constructor because AndroidX only allows activity-result registration
     * before the activity reaches STARTED. Results are handled by a NameUpdateCallback built
     * around this activity.
     */
    public ActivityResultLauncher<Intent> resultLauncher;
    /**
     * The lazy PrimaryProDialog's factory asks the view model for pro status, so reading it also
     * creates the view model.
     */
    public final Lazy firstDialog;
    public final Lazy secondDialog;
    /**
     * Resolved on its first getValue from this activity's ViewModelStore. After that, every
     * getViewModel call returns the same ProHomeViewModel for as long as that store keeps it.
     */
    public final ViewModelLazy viewModel;
    public static final int DEFAULT_STATE = 0;

    public ProHomeActivity() {
        // Each producer reads its activity property only when ViewModelLazy invokes it. Nothing is
        // touched during construction, before the activity is attached.
        final class ViewModelFactoryProducer extends Lambda implements Function0 {
            ViewModelFactoryProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Goes through Hilt_ProHomeActivity's override, so the view model is built by
                // Hilt's activity factory wrapping the superclass default.
                ViewModelProvider.Factory defaultViewModelProviderFactory = ProHomeActivity.this.getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
            }
        }
        final class ViewModelStoreProducer extends Lambda implements Function0 {
            ViewModelStoreProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ViewModelStore viewModelStore = ProHomeActivity.this.getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
                return viewModelStore;
            }
        }
        final class CreationExtrasProducer extends Lambda implements Function0 {
            CreationExtrasProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                androidx.lifecycle.viewmodel.CreationExtras defaultViewModelCreationExtras = ProHomeActivity.this.getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "this.defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras;
            }
        }
        final ViewModelFactoryProducer factoryProducer = new ViewModelFactoryProducer();
        // Arguments are the view-model class followed by the store, factory and creation-extras
        // producers, which is the order ViewModelLazy's constructor takes.
        viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ProHomeViewModel.class), new ViewModelStoreProducer(), factoryProducer,
                new CreationExtrasProducer());

        final class PrimaryDialogFactory extends Lambda implements Function0 {
            PrimaryDialogFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ProHomeActivity proHomeActivity = ProHomeActivity.this;
                // Building the dialog creates the view model here if it does not exist yet.
                ProHomeViewModel model = proHomeActivity.getViewModel();
                ProHomeActivity context = ProHomeActivity.this;
                Intrinsics.checkNotNullParameter(context, "context");
                // The boolean handed to the dialog is read once, when the lazy first runs. The
                // same dialog instance is returned on every later read.
                boolean proActive = model.proStatusChecker.isProActive(context);
                return new PrimaryProDialog(proHomeActivity, proActive, null);
            }
        }
        // Kotlin's lazy defaults to synchronized initialization, so this factory runs at most once
        // even if two threads read the value.
        firstDialog = LazyKt.lazy(new PrimaryDialogFactory());

        final class SecondaryDialogFactory extends Lambda implements Function0 {
            SecondaryDialogFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ProHomeActivity proHomeActivity = ProHomeActivity.this;
                ProHomeViewModel model = proHomeActivity.getViewModel();
                ProHomeActivity context = ProHomeActivity.this;
                Intrinsics.checkNotNullParameter(context, "context");
                // Pro status is sampled independently for the second dialog; onCreate forces both
                // lazies one after the other.
                boolean proActive = model.proStatusChecker.isProActive(context);
                return new SecondaryProDialog(proHomeActivity, proActive, null);
            }
        }
        secondDialog = LazyKt.lazy(new SecondaryDialogFactory());
        ActivityResultLauncher resultLauncher = registerForActivityResult(new StartActivityForResult(), new NameUpdateCallback(this, 4));
        Intrinsics.checkNotNullExpressionValue(resultLauncher, "registerForActivityResul\u2026 setupButtons()\n        }");
        this.resultLauncher = resultLauncher;
    }

    /**
     * Recomputes every button from current data and runs on each onResume. Repeated calls are
     * harmless because setOnClickListener and setSubtitle replace the previous listener and text
     * rather than adding to them.
     */
    public final void setupButtons() {
        ProHomeBinding proHomeBinding = (ProHomeBinding)getBinding();
        ((ImageView)proHomeBinding.appBarContent.closeButton).setOnClickListener(new ProHomeClickListener(this, 0));
        proHomeBinding.activateSubscription.setOnClickListener(new ProHomeNavClickListener(this, 0));

        ProHomeButtonView focusModeButton = proHomeBinding.focusModeButton;
        ProHomeViewModel viewModel = getViewModel();
        PreferenceValue focusMode = AppSettings.focusMode;
        // Both the toggle and the subtitle come from the focusMode preference, read twice. Nothing
        // in this method writes that preference between the two reads.
        focusModeButton.setToggled(focusMode.getBoolean(viewModel.application));
        viewModel = getViewModel();
        boolean focusModeActive = focusMode.getBoolean(viewModel.application);
        // Declared here but read only by the route-overview block further down. It stays common_on
        // unless route overview is off; for example, focus on with route off gives the focus
        // subtitle common_on and the route subtitle common_off.
        int onOffText = R.string.common_on;
        Context focusModeContext;
        int focusModeText;
        // Both branches use the application context; only the string id differs.
        if (focusModeActive) {
            focusModeContext = viewModel.application;
            focusModeText = R.string.common_on;
        } else {
            focusModeContext = viewModel.application;
            focusModeText = R.string.common_off;
        }
        String focusModeSubtitle = focusModeContext.getString(focusModeText);
        Intrinsics.checkNotNullExpressionValue(focusModeSubtitle, "if (isActive) app.getStr\u2026ring(R.string.common_off)");
        focusModeButton.setSubtitle(focusModeSubtitle);
        focusModeButton.setOnClickListener(new ProHomeClickListener(this, 1));

        ProHomeButtonView appIconButton = proHomeBinding.appIconButton;
        // The subtitle is the title string the view model maps from the stored app-icon name.
        appIconButton.setSubtitle(getViewModel().getAppIconTitle());
        appIconButton.setOnClickListener(new ProHomeOptionClickListener(this, 1));

        ProHomeButtonView vehicleButton = proHomeBinding.vehicleButton;
        // The vehicle button shows the user-pin title that the view model reads from
        // NightModePrefs.
        vehicleButton.setSubtitle(getViewModel().getUserPinTitle());
        vehicleButton.setOnClickListener(new ProHomeActionClickListener(this, 1));

        ProHomeButtonView routeOverviewButton = proHomeBinding.routeOverviewButton;
        viewModel = getViewModel();
        PreferenceValue routeOverview = AppSettings.routeOverview;
        routeOverviewButton.setToggled(routeOverview.getBoolean(viewModel.application));
        viewModel = getViewModel();
        Context routeOverviewContext;
        if (routeOverview.getBoolean(viewModel.application)) {
            routeOverviewContext = viewModel.application;
        } else {
            routeOverviewContext = viewModel.application;
            // This is the only place onOffText changes, so the focus-mode result above has no
            // effect on the route subtitle.
            onOffText = R.string.common_off;
        }
        String routeOverviewSubtitle = routeOverviewContext.getString(onOffText);
        Intrinsics.checkNotNullExpressionValue(routeOverviewSubtitle, "if (isActive) app.getStr\u2026ring(R.string.common_off)");
        routeOverviewButton.setSubtitle(routeOverviewSubtitle);
        routeOverviewButton.setOnClickListener(new ProHomeNavClickListener(this, 1));

        ProHomeButtonView contactsButton = proHomeBinding.contactsButton;
        viewModel = getViewModel();
        // The button's own context is used both for the permission check and for the string
        // lookups, unlike the preference-based buttons above, which use the application.
        Context context = contactsButton.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        String contactsText;
        // The subtitle reflects only whether READ_CONTACTS is granted at this moment. A grant or
        // revoke made elsewhere shows up on the next onResume.
        if (viewModel.permissionChecker.hasPermission(context, "android.permission.READ_CONTACTS")) {
            contactsText = context.getString(R.string.linked);
            Intrinsics.checkNotNullExpressionValue(contactsText, "context.getString(R.string.linked)");
        } else {
            contactsText = context.getString(R.string.contacts_not_linked);
            Intrinsics.checkNotNullExpressionValue(contactsText, "context.getString(R.string.contacts_not_linked)");
        }
        contactsButton.setSubtitle(contactsText);
        contactsButton.setOnClickListener(new ProHomeClickListener(this, 2));

        ProHomeButtonView calendarButton = proHomeBinding.calendarButton;
        viewModel = getViewModel();
        Context calendarContext = calendarButton.getContext();
        Intrinsics.checkNotNullExpressionValue(calendarContext, "context");
        PreferenceValue linkedCalendarsKey = AppSettings.linkedCalendars;
        Context preferenceContext = calendarButton.getContext();
        Intrinsics.checkNotNullExpressionValue(preferenceContext, "context");
        // checkNotNullParameter below throws NullPointerException if this read gives null, so an
        // absent preference has to come back as an empty set to get past it.
        Set<String> linkedCalendars = linkedCalendarsKey.getStringSet(preferenceContext);
        Intrinsics.checkNotNullParameter(linkedCalendars, "linkedCalendars");
        String calendarText;
        // Counts as linked only when READ_CALENDAR is granted and at least one calendar is stored.
        // Permission with an empty set, or stored calendars without permission, both show
        // calendar_not_linked.
        if (viewModel.permissionChecker.hasPermission(calendarContext, "android.permission.READ_CALENDAR")
                && !linkedCalendars.isEmpty()) {
            // One calendar uses the fixed singular string; three calendars format
            // calendar_multiple_linked with the Integer 3.
            if (linkedCalendars.size() == 1) {
                calendarText = calendarContext.getString(R.string.calendar_1_linked);
                Intrinsics.checkNotNullExpressionValue(calendarText, "context.getString(R.string.calendar_1_linked)");
            } else {
                calendarText = calendarContext.getString(R.string.calendar_multiple_linked,
                        Integer.valueOf(linkedCalendars.size()));
                Intrinsics.checkNotNullExpressionValue(calendarText, "context.getString(R.stri\u2026ed, linkedCalendars.size)");
            }
        } else {
            calendarText = calendarContext.getString(R.string.calendar_not_linked);
            Intrinsics.checkNotNullExpressionValue(calendarText, "context.getString(R.string.calendar_not_linked)");
        }
        calendarButton.setSubtitle(calendarText);
        calendarButton.setOnClickListener(new ProHomeOptionClickListener(this, 2));

        // These four buttons only get click listeners; their subtitles are not set here.
        proHomeBinding.historyButton.setOnClickListener(new ProHomeActionClickListener(this, 2));
        proHomeBinding.fineButton.setOnClickListener(new ProHomeNavClickListener(this, 2));
        proHomeBinding.advertisementsButton.setOnClickListener(new ProHomeOptionClickListener(this, 0));
        proHomeBinding.manageSubscriptionButtonInList.setOnClickListener(new ProHomeActionClickListener(this, 0));
    }

    public final ProHomeViewModel getViewModel() {
        // The first call creates the view model through the lazy; later calls return the cached
        // instance.
        return (ProHomeViewModel)viewModel.getValue();
    }

    public final void hideSubExpiresContainer() {
        // Reads the binding, so it can only be called after super.onCreate, as onCreate does.
        LinearLayout container = ((ProHomeBinding)getBinding()).subExpiresContainer;
        Intrinsics.checkNotNullExpressionValue(container, "subExpiresContainer");
        ViewUtilsKt.setVisibilityStateOf(container, false, false);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Everything below reads getBinding, so it must run after super.onCreate returns.
        super.onCreate(bundle);
        ProHomeBinding binding = (ProHomeBinding)getBinding();
        Window window = this.getWindow();
        // The navigation bar colour is resolved from the black colour resource through
        // ContextCompat.
        window.setNavigationBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.black));
        AppBarLayout appBar = binding.appBar;
        Intrinsics.checkNotNullExpressionValue(appBar, "binding.appBar");
        // Only the status-bar inset type is passed, to go with the transparent status bar set on
        // the next line.
        ApplyWindowInsetsKt.applyWindowInsets(appBar, WindowInsetsCompat.Type.statusBars());
        this.setTransparentStatusBar();
        this.setStatusBarDarkMode(false);
        this.hideSubExpiresContainer();

        ProHomeBinding toolbarBinding = (ProHomeBinding)getBinding();
        MotionLayoutCollapsibleToolbar toolbar = ((MotionLayoutCollapsibleToolbar)toolbarBinding.appBarContent.collapsibleToolbar);
        // Assigned straight to the toolbar's field rather than through a setter; the listener
        // receives the whole binding, not the activity.
        toolbar.collapseListener = new ProHomeOffsetListener(toolbarBinding);

        // Reading the lazy here builds the dialog immediately, which in turn creates the view
        // model and queries pro status during onCreate.
        Dialog primaryDialog = (PrimaryProDialog)this.firstDialog.getValue();
        if (primaryDialog != null) {
            ((PrimaryProDialog)primaryDialog).setOnDismissListener(new ProHomeDismissListener(this, 0));
        }

        // The second dialog is forced in the same way, but gets a DismissCallback where the first
        // gets a ProHomeDismissListener.
        Dialog secondaryDialog = (SecondaryProDialog)this.secondDialog.getValue();
        if (secondaryDialog != null) {
            ((SecondaryProDialog)secondaryDialog).setOnDismissListener(new DismissCallback(this, 1));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs after super.onResume every time the screen returns, including the first start right
        // after onCreate.
        this.setupButtons();
    }

    @Override
    public final androidx.viewbinding.ViewBinding createBinding() {
        // Inflated without a parent. Required ids are looked up one by one, and missingId is moved
        // to each id before its lookup, so after a failure it names exactly the view that was not
        // found.
        View rootView = getLayoutInflater().inflate(R.layout.activity_pro_home, null, false);
        int missingId = R.id.activateSubscription;
        BlueGradientButton activateSubscription = (BlueGradientButton)ViewBindings.findChildViewById(rootView, R.id.activateSubscription);
        // Any break lookup jumps to the outer throw at the end of the method; full success returns
        // from inside the block.
        lookup: {
            if (activateSubscription != null) {
                missingId = R.id.advertisementsButton;
                ProHomeButtonView advertisementsButton = (ProHomeButtonView)ViewBindings.findChildViewById(rootView, R.id.advertisementsButton);
                if (advertisementsButton != null) {
                    missingId = R.id.appBar;
                    AppBarLayout appBar = (AppBarLayout)ViewBindings.findChildViewById(rootView, R.id.appBar);
                    if (appBar != null) {
                        missingId = R.id.appBarContent;
                        View appBarContent = ViewBindings.findChildViewById(rootView, R.id.appBarContent);
                        if (appBarContent != null) {
                            // Views inside the app bar content report their own missing id
                            int missingChildId = R.id.closeButton;
                            // closeButton, closeButtonBackground, homeProTitle and icHomePro are
                            // searched inside appBarContent. A failure among them throws from the
                            // inner handler, using appBarContent's resources and missingChildId.
                            ImageView closeButton = (ImageView)ViewBindings.findChildViewById(appBarContent, R.id.closeButton);
                            if (closeButton != null) {
                                missingChildId = R.id.closeButtonBackground;
                                ImageView closeButtonBackground = (ImageView)ViewBindings.findChildViewById(appBarContent, R.id.closeButtonBackground);
                                if (closeButtonBackground != null) {
                                    // The app-bar content view is itself the collapsible toolbar:
                                    // the same object becomes both the nested binding's root and
                                    // its collapsibleToolbar. The cast throws ClassCastException
                                    // if the layout uses another view type there.
                                    MotionLayoutCollapsibleToolbar toolbar = (MotionLayoutCollapsibleToolbar)appBarContent;
                                    missingChildId = R.id.homeProTitle;
                                    TextView homeProTitle = (TextView)ViewBindings.findChildViewById(appBarContent, R.id.homeProTitle);
                                    if (homeProTitle != null) {
                                        missingChildId = R.id.icHomePro;
                                        ImageView icHomePro = (ImageView)ViewBindings.findChildViewById(appBarContent, R.id.icHomePro);
                                        if (icHomePro != null) {
                                            ProHomeAppBarBinding proHomeAppBarBinding = new ProHomeAppBarBinding(toolbar,
                                                    closeButton, closeButtonBackground, toolbar, homeProTitle, icHomePro);
                                            // From here on failures break to the outer handler,
                                            // because missingId, not missingChildId, is being
                                            // tracked again.
                                            missingId = R.id.appIconButton;
                                            ProHomeButtonView appIconButton = (ProHomeButtonView)ViewBindings.findChildViewById(rootView, R.id.appIconButton);
                                            if (appIconButton == null) {
                                                break lookup;
                                            }
                                            missingId = R.id.calendarButton;
                                            ProHomeButtonView calendarButton = (ProHomeButtonView)ViewBindings.findChildViewById(rootView, R.id.calendarButton);
                                            if (calendarButton == null) {
                                                break lookup;
                                            }
                                            missingId = R.id.contactsButton;
                                            ProHomeButtonView contactsButton = (ProHomeButtonView)ViewBindings.findChildViewById(rootView, R.id.contactsButton);
                                            if (contactsButton == null) {
                                                break lookup;
                                            }
                                            missingId = R.id.expireDateText;
                                            TextView expireDateText = (TextView)ViewBindings.findChildViewById(rootView, R.id.expireDateText);
                                            if (expireDateText == null) {
                                                break lookup;
                                            }
                                            missingId = R.id.fineButton;
                                            ProHomeButtonView fineButton = (ProHomeButtonView)ViewBindings.findChildViewById(rootView, R.id.fineButton);
                                            if (fineButton == null) {
                                                break lookup;
                                            }
                                            missingId = R.id.focusModeButton;
                                            ProHomeButtonView focusModeButton = (ProHomeButtonView)ViewBindings.findChildViewById(rootView, R.id.focusModeButton);
                                            if (focusModeButton == null) {
                                                break lookup;
                                            }
                                            missingId = R.id.historyButton;
                                            ProHomeButtonView historyButton = (ProHomeButtonView)ViewBindings.findChildViewById(rootView, R.id.historyButton);
                                            if (historyButton == null) {
                                                break lookup;
                                            }
                                            missingId = R.id.manageSubscriptionButtonInList;
                                            ProHomeButtonView manageSubscriptionButtonInList = (ProHomeButtonView)ViewBindings.findChildViewById(rootView, R.id.manageSubscriptionButtonInList);
                                            if (manageSubscriptionButtonInList == null) {
                                                break lookup;
                                            }
                                            // The root must be a ConstraintLayout; the cast only
                                            // happens after every earlier view has been found.
                                            ConstraintLayout root = (ConstraintLayout)rootView;
                                            missingId = R.id.routeOverviewButton;
                                            ProHomeButtonView routeOverviewButton = (ProHomeButtonView)ViewBindings.findChildViewById(rootView, R.id.routeOverviewButton);
                                            if (routeOverviewButton == null) {
                                                break lookup;
                                            }
                                            missingId = R.id.scrollContainer;
                                            // These four containers must exist, but they are not
                                            // stored in the binding.
                                            if ((CoordinatorLayout)ViewBindings.findChildViewById(rootView, R.id.scrollContainer) == null) {
                                                break lookup;
                                            }
                                            missingId = R.id.scrollViewContainer;
                                            if ((ConstraintLayout)ViewBindings.findChildViewById(rootView, R.id.scrollViewContainer) == null) {
                                                break lookup;
                                            }
                                            missingId = R.id.scrollViewContent;
                                            if ((ConstraintLayout)ViewBindings.findChildViewById(rootView, R.id.scrollViewContent) == null) {
                                                break lookup;
                                            }
                                            missingId = R.id.scrollview;
                                            if ((NestedScrollView)ViewBindings.findChildViewById(rootView, R.id.scrollview) == null) {
                                                break lookup;
                                            }
                                            missingId = R.id.shadow;
                                            View shadow = ViewBindings.findChildViewById(rootView, R.id.shadow);
                                            if (shadow == null) {
                                                break lookup;
                                            }
                                            missingId = R.id.subExpiresContainer;
                                            LinearLayout subExpiresContainer = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.subExpiresContainer);
                                            if (subExpiresContainer == null) {
                                                break lookup;
                                            }
                                            missingId = R.id.vehicleButton;
                                            ProHomeButtonView vehicleButton = (ProHomeButtonView)ViewBindings.findChildViewById(rootView, R.id.vehicleButton);
                                            if (vehicleButton == null) {
                                                break lookup;
                                            }
                                            // Argument order must match the ProHomeBinding
                                            // constructor; the nested app-bar binding is passed as
                                            // a single object.
                                            return new ProHomeBinding(root, activateSubscription, advertisementsButton, appBar,
                                                    proHomeAppBarBinding, appIconButton, calendarButton, contactsButton,
                                                    expireDateText, fineButton, focusModeButton, historyButton,
                                                    manageSubscriptionButtonInList, routeOverviewButton, shadow,
                                                    subExpiresContainer, vehicleButton);
                                        }
                                    }
                                }
                            }
                            String resourceEntryName = appBarContent.getResources().getResourceName(missingChildId);
                            throw new NullPointerException("Missing required view with ID: ".concat(resourceEntryName));
                        }
                    }
                }
            }
        }
        // The order of the checks decides the message: if calendarButton and fineButton are both
        // absent, calendarButton is reported because it is looked up first.
        String resourceEntryName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceEntryName));
    }
}
