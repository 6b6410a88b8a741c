/*
 * Shows the parking-disabled screen. It binds a close button and a description text, and it
 * replaces the description with the DISABLED_MESSAGE setting when that setting holds text. The
 * page title is empty.
 */
package nl.talririx.controllers.fragments.parking.general;

import a1.ViewFinder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import base.BaseBindingFragment;

import bindings.FragmentParkingDisabledBinding;

import kotlin.jvm.internal.Intrinsics;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeRelativeLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

import settings.AppSettings;

import app.prefs.PreferenceValue;

import clicks.ClickListener;

public final class ParkingDisabledFragment extends BaseBindingFragment {

    public static final int defaultIndex = 0;

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentParkingDisabledBinding fragmentParkingDisabledBinding = (FragmentParkingDisabledBinding) getBinding();
        // The close button gets a ClickListener built with this fragment and 15; this step is
        // skipped when the binding is not set.
        if (!(fragmentParkingDisabledBinding == null || fragmentParkingDisabledBinding.bottomCloseBtn == null)) {
            fragmentParkingDisabledBinding.bottomCloseBtn.setOnClickListener(new ClickListener(this, 15));
        }
        PreferenceValue preferenceKey = AppSettings.GENERAL_KEY;
        PreferenceValue disabledMessage = AppSettings.DISABLED_MESSAGE;
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        CharSequence disabledText = disabledMessage.getString(context);
        // A null or empty message counts as none, so the description keeps the text from the
        // layout; an empty string, for example, leaves it unchanged.
        boolean hasMessage = disabledText != null && disabledText.length() > 0;
        if (hasMessage) {
            // The binding is fetched again and checked for null, so a missing binding or
            // description view just skips setting the text.
            FragmentParkingDisabledBinding fragmentParkingDisabledBinding2 = (FragmentParkingDisabledBinding) getBinding();
            TextView textView = null;
            if (fragmentParkingDisabledBinding2 != null) {
                textView = fragmentParkingDisabledBinding2.descriptionTv;
            }
            if (textView != null) {
                textView.setText(disabledText);
            }
        }
    }

    @Override
    public final ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        // The layout is inflated with no parent, so the root's layout_ attributes from the XML get
        // no parent LayoutParams.
        View inflate = layoutInflater.inflate(R.layout.fragment_parking_disabled, (ViewGroup) null, false);
        // i tracks the ID being looked up, so the thrown exception names the first view that is
        // missing.
        int i = R.id.bottomCloseBtn;
        TextView textView = (TextView) ViewFinder.findChildViewById(inflate, R.id.bottomCloseBtn);
        if (textView != null) {
            i = R.id.descriptionTv;
            NightmodeTextView nightmodeTextView = (NightmodeTextView) ViewFinder.findChildViewById(inflate, R.id.descriptionTv);
            if (nightmodeTextView != null) {
                return new FragmentParkingDisabledBinding((NightmodeRelativeLayout) inflate, textView, nightmodeTextView);
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final String getPageTitle() {
        // This page has no title.
        return "";
    }
}
