/*
 * Offers a faster route during navigation. bindContent shows how many minutes faster it is, in
 * green and bold, and wires the no and yes buttons. Yes, no, or AutoDeclineAction, which is handed
 * to the no button's countdown, each publish an AlternativeRouteEvent for the same route on the
 * alternative-route bus. Each also dismisses the sheet and logs an action under the same analytics
 * event name as onShown.
 */
package nl.talririx.controllers.bottomsheets.route;

import android.content.Context;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.util.StringUtils;
import text.Analytics;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import nl.talririx.R;
import nl.talririx.fmcore.controllers.bottomsheets.base.BaseBottomSheet;
import nl.talririx.fmcore.data.model.StringParam;
import nl.talririx.fmcore.models.eventbuses.AlternativeRouteEvent;
import nl.talririx.fmcore.utils.span.SimpleColorSpan;
import nl.talririx.fmcore.views.button.MultiButton;

public final class AlternativeRouteBottomSheet extends BaseBottomSheet {
    public AlternativeRouteEvent event;
    public TextView routeInfoTextView;
    public MultiButton noButton;
    public MultiButton yesButton;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onShown() {
        StringParam param = new StringParam("action", "shown");
        Analytics.logEventWithParams("navigation - faster route found", param);
    }

    @Override
    public void bindContent(final View view) {
        View view2 = view.findViewById(R.id.alternativeRouteDescription);
        this.routeInfoTextView = (TextView)view2;
        View view3 = view.findViewById(R.id.noButton);
        this.noButton = (MultiButton)view3;
        View view4 = view.findViewById(R.id.yesButton);
        this.yesButton = (MultiButton)view4;
        final AlternativeRouteEvent event = this.event;
        // With no event the views are looked up but get no text or listeners.
        if (event != null) {
            final TextView routeInfoTextView = this.routeInfoTextView;
            final String string = this.getString(R.string.alt_route_x_min_faster, new Object[] { event.getMinutesFaster() });
            final List[] array = new List[1];
            final Context context = view.getContext();
            // The whole formatted string gets a green colour span and StyleSpan(1), which is
            // Typeface.BOLD.
            array[0] = CollectionsKt.listOf(new CharacterStyle[] { new SimpleColorSpan(context, R.color.green), new StyleSpan(1) });
            routeInfoTextView.setText((CharSequence)StringUtils.applySpans(string, array[0]));
            final Button noButton = this.noButton;
            // Choice 0 is the decline path and choice 1 the accept path in
            // RouteChoiceClickListener.
            noButton.setOnClickListener((View.OnClickListener)new RouteChoiceClickListener(0, event, this, view));
            final MultiButton noButton2 = this.noButton;
            // AutoDeclineAction declines just as the no button does, but logs
            // dismissed_automatically instead of dismissed_manually.
            noButton2.startCountdown((Function0<Unit>)new AutoDeclineAction(event, this, view));
            final Button yesButton = this.yesButton;
            yesButton.setOnClickListener((View.OnClickListener)new RouteChoiceClickListener(1, event, this, view));
        }
    }

    @Override
    public void onCleanup() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_alternative_route;
    }
}
