/*
 * Runs the privacy step of onboarding. The statement text gets two tappable coloured spans, and
 * the continue button is enabled only while the checkbox is ticked. On the alternate flavor a
 * larger logo is shown in place of the usual one. Views are found through findCachedViewById,
 * whose cache is filled lazily and emptied in onDestroyView so that a recreated view never gets
 * stale references.
 */
package nl.talririx.controllers.fragments.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import callbacks.SpanClickAction;

import nl.talririx.R;

import shared.core.app.BackgroundSupport;
import app.util.StringUtils;
import clickspan.CallbackSpan;
import internal.app.ui.fragments.onboarding.ContinueClickListener;
import internal.app.ui.fragments.onboarding.FcdCheckedListener;

import java.util.HashMap;
import kotlin.collections.CollectionsKt;

import nl.talririx.fmcore.utils.span.SimpleColorSpan;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeImageView;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.nightmode.NightmodeCheckBox;

import kotlin.jvm.internal.Intrinsics;

public final class OnboardingPrivacyFragment extends Fragment {

    /**
     * Maps view ids to found views. It is null until the first lookup and cleared when the view is
     * destroyed.
     */
    public HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(nl.talririx.R.layout.onboarding_privacy_fragment, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            // Clearing matters because the fragment instance can outlive its view; without it, a
            // later onViewCreated would get views from the old hierarchy.
            hashMap.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The styled text is built only while the fragment has a context, since the colour spans
        // and click actions need one.
        Context it = getContext();
        if (it != null) {
            Intrinsics.checkNotNullExpressionValue(it, "it");
            NightmodeTextView locationPermissionDescriptionText = (NightmodeTextView) findCachedViewById(R.id.locationPermissionDescriptionText);
            // Without LinkMovementMethod the TextView would not route taps to the clickable spans.
            locationPermissionDescriptionText.setMovementMethod(LinkMovementMethod.getInstance());
            // The privacy text is formatted with the app name as its argument.
            String string = getString(nl.talririx.R.string.privacy_statement_copy, getString(R.string.app_name));
            Intrinsics.checkNotNullExpressionValue(string, "getString(\n             …g.app_name)\n            )");
            // applySpans gets two span lists. Each pairs a green colour span with a CallbackSpan
            // whose SpanClickAction is built with index 0 or 1, so each styled part triggers its
            // own action.
            locationPermissionDescriptionText.setText(StringUtils.applySpans(string, CollectionsKt.listOf(new CharacterStyle[]{new SimpleColorSpan(it, nl.talririx.R.color.green), new CallbackSpan(new SpanClickAction(0, this, it))}), CollectionsKt.listOf(new CharacterStyle[]{new SimpleColorSpan(it, nl.talririx.R.color.green), new CallbackSpan(new SpanClickAction(1, this, it))})));
            // A highlight colour of 0 is fully transparent, so tapping a span shows no highlight
            // box.
            locationPermissionDescriptionText.setHighlightColor(0);
        }
        MultiButton continueButton = (MultiButton) findCachedViewById(R.id.continueButton);
        Intrinsics.checkNotNullExpressionValue(continueButton, "continueButton");
        NightmodeCheckBox fcdCheckBox = (NightmodeCheckBox) findCachedViewById(R.id.fcdCheckBox);
        Intrinsics.checkNotNullExpressionValue(fcdCheckBox, "fcdCheckBox");
        // The button starts out matching the checkbox's current state. FcdCheckedListener gets
        // this fragment to respond to later changes.
        continueButton.setEnabled(fcdCheckBox.isChecked());
        ((NightmodeCheckBox) findCachedViewById(R.id.fcdCheckBox)).setOnCheckedChangeListener(new FcdCheckedListener(this));
        ((MultiButton) findCachedViewById(R.id.continueButton)).setOnClickListener(new ContinueClickListener(this));
        if (BackgroundSupport.isAlternateFlavor()) {
            NightmodeImageView vtrafficLogoBig = (NightmodeImageView) findCachedViewById(R.id.vtrafficLogoBig);
            Intrinsics.checkNotNullExpressionValue(vtrafficLogoBig, "vtrafficLogoBig");
            vtrafficLogoBig.setVisibility(View.VISIBLE);
            ImageView logoImageView = (ImageView) findCachedViewById(R.id.logoImageView);
            Intrinsics.checkNotNullExpressionValue(logoImageView, "logoImageView");
            // INVISIBLE rather than GONE, so the hidden logo keeps its space and the layout does
            // not shift.
            logoImageView.setVisibility(View.INVISIBLE);
        }
    }

    // Looks up a view by id once and caches it until the view is destroyed.
    public View findCachedViewById(int id) {
        // The map is created lazily, so lookups also work after a cleared or never-used cache.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View currentView = getView();
            if (currentView == null) {
                // Returns null when the fragment has no view, before onCreateView or after
                // onDestroyView. The callers above cast and use the result directly, so they must
                // run only while the view exists.
                return null;
            }
            view = currentView.findViewById(id);
            // A null result from findViewById is stored too, but the get above treats it as a
            // miss, so the lookup is repeated the next time.
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
