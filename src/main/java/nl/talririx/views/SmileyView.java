/*
 * Dashboard panel that shows a status text, an optional widget chosen in preferences, and a list
 * of report items. While attached it listens to shared preferences, rebuilding the widget when a
 * widget key changes, and keeps a route bus subscription in a composite disposable that is cleared
 * on detach. onMeasure hides the widget and shrinks the text when the view is short, and
 * updateSmileyText shows a one-time post-onboarding message before falling back to a route or road
 * status text.
 */
package nl.talririx.views;

import a1.ViewFinder;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.DimensionFunctionsKt;
import androidx.preference.PreferenceManager;

import route.RouteState;

import app.shared.ui.adapters.country.CountryPickerAdapter;

import kotlin.text.StringsKt;

import text.Analytics;

import smileywidgets.SmileyWidgetFactory;

import consumers.AlertedReportsConsumer;

import java.util.ArrayList;
import java.util.Iterator;

import databinding.SmileyBinding;

import decorations.SpacingDecoration;

import io.reactivex.disposables.CompositeDisposable;

import nl.talririx.R;
import nl.talririx.fmcore.data.model.StringParam;
import nl.talririx.fmcore.feature.trafficlight.view.TrafficLightsLayout;
import nl.talririx.fmcore.models.eventbuses.RouteBus;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.managers.AnimationLinearLayoutManager;
import nl.talririx.models.enums.SmileyWidgetEnum;
import nl.talririx.models.listitems.ActiveAlertListItem;
import nl.talririx.models.listitems.spacer.SpacerListItem;
import nl.talririx.views.nightmode.NightmodeRecyclerView;
import nl.talririx.views.vms.NewVMSView;

import settings.AppSettings;

import app.prefs.PreferenceValue;

import io.reactivex.disposables.Disposable;

import adapter.ListItem;

import kotlin.jvm.internal.Intrinsics;

public final class SmileyView extends RelativeLayout implements SharedPreferences.OnSharedPreferenceChangeListener {
    public static final int DEFAULT_INDEX = 0;
    /**
     * The adapter has animations and stable ids turned on in the constructor; setItems replaces
     * its content.
     */
    public final CountryPickerAdapter adapter;
    public final SmileyBinding binding;
    /**
     * Filled in onAttachedToWindow and cleared in onDetachedFromWindow.
     */
    public final CompositeDisposable disposables;
    /**
     * Already converted to pixels by getDimension, which is why onMeasure applies it with
     * COMPLEX_UNIT_PX.
     */
    public final float noReportsTextSize;
    public final SmileyWidgetFactory widgetFactory;

    public SmileyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        // Unlike SearchLayout, this view needs an attribute set and rejects null.
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        this.widgetFactory = new SmileyWidgetFactory();
        this.disposables = new CompositeDisposable();
        this.noReportsTextSize = context.getResources().getDimension(R.dimen.dashboard_no_reports_textsize);
        this.adapter = new CountryPickerAdapter();
        View root = LayoutInflater.from(context).inflate(R.layout.view_smiley, this, false);
        addView(root);
        Parking4411DashboardView parking4411DashboardView = (Parking4411DashboardView) ViewFinder.findChildViewById(root, R.id.parkingDashboardView);
        if (parking4411DashboardView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.parkingDashboardView)));
        }
        NightmodeRecyclerView nightmodeRecyclerView = (NightmodeRecyclerView) ViewFinder.findChildViewById(root, R.id.recyclerView);
        if (nightmodeRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.recyclerView)));
        }
        LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(root, R.id.smileyContent);
        if (linearLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.smileyContent)));
        }
        // The subtext view is optional and not checked for null, so code that uses it must guard
        // against a missing view.
        NightmodeTextView nightmodeTextView = (NightmodeTextView) ViewFinder.findChildViewById(root, R.id.smileySubText);
        NightmodeTextView nightmodeTextView2 = (NightmodeTextView) ViewFinder.findChildViewById(root, R.id.smileyText);
        if (nightmodeTextView2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.smileyText)));
        }
        FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(root, R.id.smileyWidget);
        if (frameLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.smileyWidget)));
        }
        View spacer = ViewFinder.findChildViewById(root, R.id.spacer);
        if (spacer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.spacer)));
        }
        UsersAheadView usersAheadView = (UsersAheadView) ViewFinder.findChildViewById(root, R.id.usersAheadView);
        if (usersAheadView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.usersAheadView)));
        }
        NewVMSView newVMSView = (NewVMSView) ViewFinder.findChildViewById(root, R.id.vmsView);
        if (newVMSView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.vmsView)));
        }
        TrafficLightsLayout trafficLightsLayout = (TrafficLightsLayout) ViewFinder.findChildViewById(root, R.id.vriView);
        if (trafficLightsLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.vriView)));
        }
        this.binding = new SmileyBinding(root, root, parking4411DashboardView, nightmodeRecyclerView, linearLayout, nightmodeTextView, nightmodeTextView2, frameLayout, spacer, usersAheadView, newVMSView, trafficLightsLayout);
        // Runs only after the binding exists, because updateWidget reads the widget container from
        // it.
        updateWidget();
        nightmodeTextView2.setOnClickListener(new SmileyClickListener(0, context));
        linearLayout.setOnClickListener(new SmileyClickListener(1, context));
        this.adapter.setAnimationsEnabled(true);
        // Stable ids let the adapter and the animating layout manager match items across updates.
        this.adapter.setHasStableIds(true);
        nightmodeRecyclerView.setAdapter(this.adapter);
        nightmodeRecyclerView.setLayoutManager(new AnimationLinearLayoutManager(context));
        nightmodeRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        nightmodeRecyclerView.addItemDecoration(new SpacingDecoration());
    }

    /** Plays the smiley's greeting: the smiley text grows a little and springs back. */
    public final void animateSmile() {
        // Looks the view up by id instead of through the binding and does nothing if it is not
        // found.
        View smile = findViewById(R.id.smileyText);
        if (smile == null) {
            return;
        }
        // The shrink-back starts as the end action of the grow step, so the whole greeting takes
        // 400 ms. For example, text 100 px wide reaches 120 px and then returns to 100 px.
        smile.animate().scaleX(1.2f).scaleY(1.2f).setDuration(200L)
            .withEndAction(() -> smile.animate().scaleX(1f).scaleY(1f).setDuration(200L).start())
            .start();
    }

    /**
     * The container is cleared first, so repeated calls replace the widget instead of stacking
     * copies.
     */
    public final void updateWidget() {
        ((FrameLayout) this.binding.smileyWidget).removeAllViews();
        PreferenceValue widgetKey = AppSettings.smileyWidget;
        Context widgetContext = getContext();
        Intrinsics.checkNotNullExpressionValue(widgetContext, "context");
        // valueOf throws IllegalArgumentException if the stored string matches no SmileyWidgetEnum
        // constant.
        SmileyWidgetEnum smileyWidget = SmileyWidgetEnum.valueOf(widgetKey.getString(widgetContext));
        FrameLayout smileyWidget2 = (FrameLayout) this.binding.smileyWidget;
        Intrinsics.checkNotNullExpressionValue(smileyWidget2, "binding.smileyWidget");
        SmileyWidgetFactory smileyWidgetFactory = this.widgetFactory;
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // The factory builds the view, and the chosen enum constant decides how it is added to the
        // container.
        smileyWidget.addViewToParent(smileyWidget2, smileyWidgetFactory.create(context));
    }

    // The list is only shown when it holds something besides spacers and active alerts.
    public final void setItems(ArrayList<ListItem> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        // The adapter gets its own copy, so later changes to the caller's list do not reach it.
        this.adapter.setItems(new ArrayList<>(items));
        View recyclerView = (NightmodeRecyclerView) this.binding.recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerView");
        boolean hasContentItem = false;
        // An empty list leaves the flag false and hides the list. For example, [spacer, active
        // alert] hides it, while [spacer, any other item] shows it.
        if (!items.isEmpty()) {
            Iterator it = items.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Object element = it.next();
                ListItem item = (ListItem) element;
                if (!(item instanceof SpacerListItem) && !(item instanceof ActiveAlertListItem)) {
                    hasContentItem = true;
                    break;
                }
            }
        }
        recyclerView.setVisibility(hasContentItem ? View.VISIBLE : View.GONE);
    }

    /**
     * The onboarding flag is one-shot: it is read as true, reset to false, and the bold title, the
     * subtext and the analytics event appear once. Later calls only change the text, so the bold
     * style and subtext visibility stay as that branch set them.
     */
    public final void updateSmileyText() {
        PreferenceValue onboardingKey = AppSettings.showOnboardingCompleted;
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        if (onboardingKey.getBoolean(context)) {
            Context resetContext = getContext();
            Intrinsics.checkNotNullExpressionValue(resetContext, "context");
            onboardingKey.setBoolean(resetContext, false);
            this.binding.smileyText.setText(getContext().getString(R.string.smiley_after_onboarding_title));
            this.binding.smileyText.setTypeface(null, Typeface.BOLD);
            View subText = this.binding.smileySubText;
            if (subText != null) {
                subText.setVisibility(View.VISIBLE);
            }
            StringParam[] params = new StringParam[1];
            // The campaign name read from preferences is sent as the only parameter of the
            // completion event.
            PreferenceValue campaignKey = AppSettings.onboardingCampaign;
            Context campaignContext = getContext();
            Intrinsics.checkNotNullExpressionValue(campaignContext, "context");
            String campaign = (String) campaignKey.getValue(campaignContext);
            params[0] = new StringParam("campaign", campaign);
            Analytics.logEvent("onboarding - completed", params);
        } else {
            TextView smileyText = this.binding.smileyText;
            Context textContext;
            int textRes;
            // The global route flag chooses between the route message and the road message.
            if (RouteState.hasRoute) {
                textContext = getContext();
                textRes = R.string.no_reports_on_current_route;
            } else {
                textContext = getContext();
                textRes = R.string.no_reports_on_current_road;
            }
            smileyText.setText(textContext.getString(textRes));
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The preference listener is registered on attach and removed on detach, so a detached
        // view does not rebuild its widget.
        PreferenceManager.getDefaultSharedPreferences(getContext()).registerOnSharedPreferenceChangeListener(this);
        // Sets the text straight away instead of waiting for the first route bus event.
        updateSmileyText();
        CompositeDisposable compositeDisposable = this.disposables;
        Disposable disposableSubscribe = RouteBus.getBusUpdated().subscribe(new AlertedReportsConsumer(this, 12));
        Intrinsics.checkNotNullExpressionValue(disposableSubscribe, "busUpdated.subscribe { updateSmileyText() }");
        // Keeping the subscription in the composite lets onDetachedFromWindow end it.
        compositeDisposable.add(disposableSubscribe);
    }

    @Override
    public final void onDetachedFromWindow() {
        PreferenceManager.getDefaultSharedPreferences(getContext()).unregisterOnSharedPreferenceChangeListener(this);
        // clear, unlike dispose, leaves the composite usable, so a view that is attached again can
        // add new subscriptions.
        this.disposables.clear();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super runs first so that getMeasuredHeight below reflects this pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Below the DimensionFunctionsKt.dpToPxInt(300) height the widget is hidden and the text drops to 16 sp. Otherwise
        // the widget shows and the dimension size is used.
        if (getMeasuredHeight() < DimensionFunctionsKt.dpToPxInt(300)) {
            ((FrameLayout) this.binding.smileyWidget).setVisibility(View.GONE);
            this.binding.smileyText.setTextSize(16.0f);
        } else {
            ((FrameLayout) this.binding.smileyWidget).setVisibility(View.VISIBLE);
            // Pixel units are used because the stored size is already in pixels; the short
            // branch's plain setTextSize call uses sp.
            this.binding.smileyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.noReportsTextSize);
        }
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        String changedKey = key;
        // Keys are compared case-sensitively, and a null key matches neither, so only the two
        // widget preferences trigger a rebuild.
        if (StringsKt.equals(changedKey, AppSettings.smileyWidget.getKey(), false) || StringsKt.equals(changedKey, AppSettings.smileyWidgetVariant.getKey(), false)) {
            updateWidget();
        }
    }
}
