/*
 * Builds the advanced settings screen from three parts: a lazily created view model, a view
 * binding whose required rows are each checked on inflation, and click handlers and status text
 * wired onto those rows once the view exists. The constructor only assembles provider functions
 * around one shared Lazy owner, so nothing is resolved until the view model is first read.
 * setBinding produces the binding that onViewCreated later reads back through getBinding, and all
 * wiring is skipped if that read returns null. The contacts and calendar rows use the view model's
 * calendar support and permission checks to decide whether they are collapsed and which secondary
 * text they show.
 */
package nl.talririx.controllers.fragments.settings.advanced;

import a1.ViewFinder;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.lifecycle.ViewModelLazy;

import kotlin.LazyKt;

import app.util.ViewUtilsKt;

import settings.AdvancedRowActionListener;
import settings.AdvancedRowClickListener;
import settings.AdvancedRowNavigationListener;
import settings.AdvancedRowToggleListener;
import base.BaseBindingFragment;

import java.util.Set;

import databinding.FragmentSettingsAdvancedBinding;

import kotlin.Lazy;

import listeners.RowIntentListener;

import nl.talririx.R;
import nl.talririx.controllers.activities.main.MainRowListener;
import nl.talririx.views.settings.SettingsAboutFMFooterLayout;
import nl.talririx.views.settings.SettingsNormalLayout;

import settings.AppSettings;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import androidx.viewbinding.ViewBindings;

/**
 * Main class for the 'settings - advanced' page
 */
public final class SettingsAdvancedFragment extends BaseBindingFragment {

    /**
     * Holds the deferred view model; getValue creates the instance on first use and returns the
     * cached one afterwards.
     */
    public final ViewModelLazy viewModel;
    public static final int DEFAULT_INDEX = 0;

    public SettingsAdvancedFragment() {
        // Initialize the ViewModel
        FragmentOwnerProvider fragmentOwnerProvider = new FragmentOwnerProvider(this);
        // The owner chain resolves to this fragment itself, so the view model is scoped to the
        // fragment's own store.
        ViewModelStoreOwnerProvider viewModelStoreOwnerProvider = new ViewModelStoreOwnerProvider(fragmentOwnerProvider);
        // One Lazy is shared by the store, extras and factory providers, so the owner function
        // runs at most once, whichever provider asks first.
        Lazy lazy = LazyKt.lazy(viewModelStoreOwnerProvider);
        ViewModelStoreProvider viewModelStoreProvider = new ViewModelStoreProvider(lazy);
        CreationExtrasProvider creationExtrasProvider = new CreationExtrasProvider(lazy);
        ViewModelFactoryProvider viewModelFactoryProvider = new ViewModelFactoryProvider(this, lazy);
        // The providers are handed over as unevaluated functions and the result is kept as a
        // ViewModelLazy, so the view model is built only when getValue is first called.
        this.viewModel = ViewFinder.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(nl.talririx.controllers.fragments.settings.advanced.SettingsAdvancedViewModel.class), viewModelStoreProvider, creationExtrasProvider, viewModelFactoryProvider);
    }

    /**
     * After the first call each call returns the same cached instance, so the repeated calls in
     * onViewCreated do not build new view models.
     */
    public final nl.talririx.controllers.fragments.settings.advanced.SettingsAdvancedViewModel getViewModel() {
        return (nl.talririx.controllers.fragments.settings.advanced.SettingsAdvancedViewModel) this.viewModel.getValue();
    }

    /**
     * Returns the title of this page
     */
    @Override
    public final String getPageTitle() {
        String string = getString(R.string.settings_advanced);
        // Throws NullPointerException with this message if the lookup yields null, which keeps the
        // non-null return contract.
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.settings_advanced)");
        return string;
    }

    /**
     * Builds the binding by hand. Every required child is looked up by id, and the first missing
     * one aborts with NullPointerException.
     */
    @Override
    public final androidx.viewbinding.ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        // Inflates through a LayoutInflater taken from the fragment's context, not through the
        // layoutInflater argument, with no parent and attachToRoot false, so the returned root is
        // detached; container is not used here.
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.fragment_settings_advanced, null, false);
        // missingId is reassigned just before each lookup, so when a lookup returns null the
        // nested ifs fall through with missingId naming the first absent view. For example, if
        // achievements is present but calendar is missing, the exception names R.id.calendar.
        int missingId = R.id.aboutFMFooter;
        // The footer is only checked for presence; it is not passed into the binding built below.
        if ((SettingsAboutFMFooterLayout)ViewBindings.findChildViewById(view, R.id.aboutFMFooter) != null) {
            missingId = R.id.achievements;
            SettingsNormalLayout achievements = (SettingsNormalLayout)ViewBindings.findChildViewById(view, R.id.achievements);
            if (achievements != null) {
                missingId = R.id.calendar;
                SettingsNormalLayout calendar = (SettingsNormalLayout)ViewBindings.findChildViewById(view, R.id.calendar);
                if (calendar != null) {
                    missingId = R.id.contacts;
                    SettingsNormalLayout contacts = (SettingsNormalLayout)ViewBindings.findChildViewById(view, R.id.contacts);
                    if (contacts != null) {
                        missingId = R.id.extraFunctions;
                        SettingsNormalLayout extraFunctions = (SettingsNormalLayout)ViewBindings.findChildViewById(view, R.id.extraFunctions);
                        if (extraFunctions != null) {
                            missingId = R.id.language;
                            SettingsNormalLayout language = (SettingsNormalLayout)ViewBindings.findChildViewById(view, R.id.language);
                            if (language != null) {
                                missingId = R.id.locationIssues;
                                SettingsNormalLayout locationIssues = (SettingsNormalLayout)ViewBindings.findChildViewById(view, R.id.locationIssues);
                                if (locationIssues != null) {
                                    missingId = R.id.overlay_show;
                                    SettingsNormalLayout overlayShow = (SettingsNormalLayout)ViewBindings.findChildViewById(view, R.id.overlay_show);
                                    if (overlayShow != null) {
                                        missingId = R.id.parking;
                                        SettingsNormalLayout parking = (SettingsNormalLayout)ViewBindings.findChildViewById(view, R.id.parking);
                                        if (parking != null) {
                                            missingId = R.id.personalData;
                                            SettingsNormalLayout personalData = (SettingsNormalLayout)ViewBindings.findChildViewById(view, R.id.personalData);
                                            if (personalData != null) {
                                                missingId = R.id.melsaVik;
                                                SettingsNormalLayout melsaVik = (SettingsNormalLayout)ViewBindings.findChildViewById(view, R.id.melsaVik);
                                                if (melsaVik != null) {
                                                    // The root is cast to ScrollView only after the
                                                    // first ten child lookups succeed; if the layout
                                                    // root is another type, this throws
                                                    // ClassCastException.
                                                    ScrollView root = (ScrollView)view;
                                                    missingId = R.id.socialmediaBlocker;
                                                    SettingsNormalLayout socialmediaBlocker = (SettingsNormalLayout)ViewBindings.findChildViewById(view, R.id.socialmediaBlocker);
                                                    if (socialmediaBlocker != null) {
                                                        missingId = R.id.toggleAlertOnExit;
                                                        SettingsNormalLayout toggleAlertOnExit = (SettingsNormalLayout)ViewBindings.findChildViewById(view, R.id.toggleAlertOnExit);
                                                        if (toggleAlertOnExit != null) {
                                                            missingId = R.id.vehicleTypes;
                                                            SettingsNormalLayout vehicleTypes = (SettingsNormalLayout)ViewBindings.findChildViewById(view, R.id.vehicleTypes);
                                                            if (vehicleTypes != null) {
                                                                missingId = R.id.widget;
                                                                SettingsNormalLayout widget = (SettingsNormalLayout)ViewBindings.findChildViewById(view, R.id.widget);
                                                                if (widget != null) {
                                                                    // Reached only when all fifteen lookups succeeded;
                                                                    // fourteen of those children are passed, and their
                                                                    // order must match the binding constructor's
                                                                    // parameters.
                                                                    return new FragmentSettingsAdvancedBinding(root, achievements, calendar, contacts, extraFunctions, language, locationIssues, overlayShow, parking, personalData, melsaVik, socialmediaBlocker, toggleAlertOnExit, vehicleTypes, widget);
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
                    }
                }
            }
        }

        // getResourceName turns the numeric id into its full resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // The binding comes from the base class; when it is null the whole block is skipped and
        // every row keeps its layout defaults.
        FragmentSettingsAdvancedBinding binding = (FragmentSettingsAdvancedBinding)this.getBinding();
        if (binding != null) {
            // The same listener classes are reused across rows, and each instance gets its own
            // integer; for example, AdvancedRowClickListener gets 0 for widget, 1 for
            // socialmediaBlocker and 2 for parking.
            binding.widget.setOnClickListener(new AdvancedRowClickListener(this, 0));
            binding.extraFunctions.setOnClickListener(new AdvancedRowActionListener(this, 0));
            // The social media blocker row is made visible and clickable only on API 24 and later;
            // on older versions its layout visibility and click handling are left untouched.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                SettingsNormalLayout socialmediaBlocker = binding.socialmediaBlocker;
                socialmediaBlocker.setVisibility(View.VISIBLE);
                socialmediaBlocker.setOnClickListener(new AdvancedRowClickListener(this, 1));
            }

            binding.language.setOnClickListener(new AdvancedRowToggleListener(this, 0));
            binding.achievements.setOnClickListener(new AdvancedRowNavigationListener(this, 1));
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "view.context");
            // Rereads the binding and null-checks the row before use; if either is null, the
            // contacts row gets no listener and no secondary text.
            FragmentSettingsAdvancedBinding currentBinding = (FragmentSettingsAdvancedBinding)this.getBinding();
            String secondaryText = "";
            if (currentBinding != null) {
                SettingsNormalLayout contacts = currentBinding.contacts;
                if (contacts != null) {
                    // Collapsed when calendar support reports unavailable for this context; the
                    // same check is repeated below to pick the secondary text.
                    contacts.setCollapsed(!this.getViewModel().calendarSupport.isAvailable(context));
                    // Show the pro label only once
                    if (!contacts.showProLabel) {
                        // The flag is set before the label is shown, so any later pass over the
                        // same row object skips this block.
                        contacts.showProLabel = true;
                        ImageView proLabel = contacts.binding.proLabel;
                        Intrinsics.checkNotNullExpressionValue(proLabel, "binding.proLabel");
                        ViewUtilsKt.setVisibilityState(proLabel, true, false);
                    }
                    contacts.setOnClickListener(new MainRowListener(24, this, context));
                    SettingsAdvancedViewModel model = this.getViewModel();
                    // Without calendar support the text is empty. With support, it reads as linked
                    // only when READ_CONTACTS is granted, and as not linked otherwise.
                    if (model.calendarSupport.isAvailable(context)) {
                        if (model.permissionsManager.hasPermission(context, Manifest.permission.READ_CONTACTS)) {
                            secondaryText = context.getString(R.string.linked);
                            Intrinsics.checkNotNullExpressionValue(secondaryText, "context.getString(R.string.linked)");
                        } else {
                            secondaryText = context.getString(R.string.contacts_not_linked);
                            Intrinsics.checkNotNullExpressionValue(secondaryText, "context.getString(R.string.contacts_not_linked)");
                        }
                    } else {
                        secondaryText = "";
                    }

                    // Called for every present contacts row, so an earlier value is replaced,
                    // including by the empty string.
                    contacts.setSecondaryText(secondaryText);
                }
            }

            context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "view.context");
            currentBinding = (FragmentSettingsAdvancedBinding)this.getBinding();
            if (currentBinding != null) {
                SettingsNormalLayout calendar = currentBinding.calendar;
                if (calendar != null) {
                    // The calendar row collapses when the view model reports calendar navigation
                    // as locked for this context.
                    calendar.setCollapsed(!this.getViewModel().isNavigateToCalendarUnlocked(context));
                    // Show the pro label only once
                    if (!calendar.showProLabel) {
                        calendar.showProLabel = true;
                        ImageView proLabel = calendar.binding.proLabel;
                        Intrinsics.checkNotNullExpressionValue(proLabel, "binding.proLabel");
                        ViewUtilsKt.setVisibilityState(proLabel, true, false);
                    }
                    calendar.setOnClickListener(new RowIntentListener(21, this, context));
                    // When locked, setSecondaryText is never called, so the row keeps whatever
                    // secondary text it already had.
                    if (this.getViewModel().isNavigateToCalendarUnlocked(context)) {
                        SettingsAdvancedViewModel model = this.getViewModel();
                        // The stored set of linked calendars is read here; its size picks the
                        // wording below.
                        Set<String> linkedCalendars = AppSettings.linkedCalendars.getValue(context);
                        Intrinsics.checkNotNullParameter(linkedCalendars, "linkedCalendars");
                        // Reset because secondaryText may still hold the contacts row's value;
                        // without calendar support it stays empty.
                        secondaryText = "";
                        if (model.calendarSupport.isAvailable(context)) {
                            // A linked message needs both the permission and a non-empty set. With
                            // permission granted, three linked calendars give the plural string
                            // formatted with 3, one gives the singular string, and an empty set
                            // falls through to not linked.
                            if (model.permissionsManager.hasPermission(context, Manifest.permission.READ_CALENDAR) && !linkedCalendars.isEmpty()) {
                                if (linkedCalendars.size() == 1) {
                                    secondaryText = context.getString(R.string.calendar_1_linked);
                                    Intrinsics.checkNotNullExpressionValue(secondaryText, "context.getString(R.string.calendar_1_linked)");
                                } else {
                                    secondaryText = context.getString(R.string.calendar_multiple_linked, linkedCalendars.size());
                                    Intrinsics.checkNotNullExpressionValue(secondaryText, "context.getString(R.stri\u2026ed, linkedCalendars.size)");
                                }
                            } else {
                                secondaryText = context.getString(R.string.calendar_not_linked);
                                Intrinsics.checkNotNullExpressionValue(secondaryText, "context.getString(R.string.calendar_not_linked)");
                            }
                        }

                        calendar.setSecondaryText(secondaryText);
                    }
                }
            }

            binding.overlay_show.setOnClickListener(new AdvancedRowActionListener(this, 1));
            SettingsNormalLayout parking = binding.parking;
            // Parking is forced visible on every API level, unlike the social media blocker row.
            parking.setVisibility(View.VISIBLE);
            parking.setOnClickListener(new AdvancedRowClickListener(this, 2));
            binding.melsaVik.setOnClickListener(new AdvancedRowToggleListener(this, 1));
            binding.personalData.setOnClickListener(new AdvancedRowNavigationListener(this, 2));
            binding.vehicleTypes.setOnClickListener(new AdvancedRowActionListener(this, 2));
            // The vehicle types row gets a listener but is then hidden with GONE, so it takes no
            // space and receives no clicks while hidden.
            binding.vehicleTypes.setVisibility(View.GONE);
            // The fragment's context can be null when it is detached; in that case the
            // alert-on-exit switch keeps its layout state and gets no listener.
            Context fragmentContext = this.getContext();
            if (fragmentContext != null) {
                // The initial switch state comes from the stored alertOnExit setting.
                binding.toggleAlertOnExit.switchOnOff.setChecked(AppSettings.alertOnExit.isEnabled(fragmentContext));
                binding.toggleAlertOnExit.setOnClickListener(new MainRowListener(23, fragmentContext, binding));
            }

            binding.locationIssues.setOnClickListener(new AdvancedRowNavigationListener(this, 0));
        }

    }
}
