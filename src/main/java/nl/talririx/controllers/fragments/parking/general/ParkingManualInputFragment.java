/*
 * Lets the user type a parking zone code in a mode-switching text input and continue with it. The
 * input accepts modes 0 and 1: mode 0 is editable with the zone-code hint and a visible continue
 * button, while any other mode locks the field, shows the available-soon hint and hides the
 * button. The last reported mode is kept in currentMode on the fragment and set again when the
 * view is recreated. The keyboard is shown when the view is created and on resume. It is hidden on
 * pause and stop through SoftInputHelper's shared lastFocusedView reference, which is cleared each
 * time.
 */
package nl.talririx.controllers.fragments.parking.general;

import a1.ViewFinder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;

import base.BaseBindingFragment;

import java.lang.ref.Reference;
import java.util.List;

import databinding.ParkingManualInputBinding;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.fmcore.views.nightmode.NightmodeView;
import nl.talririx.views.LoaderButton;
import nl.talririx.views.nightmode.NightmodeEditText;
import nl.talririx.views.nightmode.NightmodeFMTextInput;

import app.notification.SoftInputHelper;

import parkingactions.ActionClickListener;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.collections.ArraysKt;

import kotlin.Unit;

import androidx.viewbinding.ViewBinding;

public final class ParkingManualInputFragment extends BaseBindingFragment {
    /**
     * Shared by every instance; passed to the input as the set of modes it may switch to.
     */
    public static final List<Integer> allowedModes = ArraysKt.asList(new Integer[]{0, 1});
    /**
     * Starts at 0; the mode listener overwrites it on each change, and onViewCreated passes it
     * back to setMode.
     */
    public int currentMode;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        super.onCreateView(layoutInflater, viewGroup, bundle);
        ParkingManualInputBinding parkingManualInputBinding = (ParkingManualInputBinding) getBinding();
        return parkingManualInputBinding != null ? parkingManualInputBinding.rootView : null;
    }

    @Override
    public final void onPause() {
        Reference reference = SoftInputHelper.lastFocusedView;
        if (reference != null) {
            View view = (View) reference.get();
            if (view != null) {
                SoftInputHelper.hideKeyboard(view);
            }
        }
        SoftInputHelper.lastFocusedView = null;
        super.onPause();
    }

    @Override
    public final void onResume() {
        NightmodeFMTextInput nightmodeFMTextInput;
        NightmodeEditText nightmodeEditText;
        ParkingManualInputBinding parkingManualInputBinding = (ParkingManualInputBinding) getBinding();
        if (parkingManualInputBinding != null && (nightmodeFMTextInput = parkingManualInputBinding.editParkingCodeEt) != null && (nightmodeEditText = nightmodeFMTextInput.editText) != null) {
            // Shown on the inner edit text before super.onResume, and only when binding, input and
            // edit text all exist.
            SoftInputHelper.showKeyboard(nightmodeEditText);
        }
        super.onResume();
    }

    @Override
    public final void onStop() {
        Reference reference = SoftInputHelper.lastFocusedView;
        if (reference != null) {
            View view = (View) reference.get();
            if (view != null) {
                SoftInputHelper.hideKeyboard(view);
            }
        }
        SoftInputHelper.lastFocusedView = null;
        super.onStop();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        final ParkingManualInputBinding parkingManualInputBinding = (ParkingManualInputBinding) getBinding();
        if (parkingManualInputBinding != null) {
            LoaderButton continueButton = parkingManualInputBinding.continueBtn;
            if (continueButton != null) {
                // The listener gets the binding, this fragment and the view's context.
                continueButton.setOnClickListener(new ActionClickListener(0, parkingManualInputBinding, this, context));
            }
            final NightmodeFMTextInput nightmodeFMTextInput = parkingManualInputBinding.editParkingCodeEt;
            if (nightmodeFMTextInput != null) {
                nightmodeFMTextInput.setAllowedModes(allowedModes);

                // Mode 0 allows entering a zone code; other modes lock the input and hide the continue button
                final class ModeChangeListener extends Lambda implements Function1 {
                    /**
                     * Stores the mode first, so currentMode matches the field even if a step below
                     * throws, then sets editability, hint and continue-button visibility for it.
                     * Every nonzero mode takes the locked branch.
                     */
                    @Override
                    public final Object invoke(Object mode) {
                        LoaderButton loaderButton;
                        int intValue = ((Number) mode).intValue();
                        ParkingManualInputFragment.this.currentMode = intValue;
                        if (intValue == 0) {
                            NightmodeFMTextInput nightmodeFMTextInput2 = nightmodeFMTextInput;
                            nightmodeFMTextInput2.setEditable(true);
                            String string = ParkingManualInputFragment.this.getString(R.string.parking_zone_code_common);
                            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.parking_zone_code_common)");
                            nightmodeFMTextInput2.setHint(string);
                            // The floating label is turned on only in mode 0; the locked branch
                            // does not turn it off.
                            nightmodeFMTextInput2.setFloatingLabel(true);
                            loaderButton = parkingManualInputBinding.continueBtn;
                            loaderButton.setVisibility(View.VISIBLE);
                        } else {
                            NightmodeFMTextInput nightmodeFMTextInput3 = nightmodeFMTextInput;
                            nightmodeFMTextInput3.setEditable(false);
                            // With empty text the error state is cleared and the label and divider
                            // take neutral colours; typed text keeps its current styling.
                            if (nightmodeFMTextInput3.getText().length() == 0) {
                                nightmodeFMTextInput3.clearErrorState();
                                nightmodeFMTextInput3.inputBinding.label.setTextColor(nightmodeFMTextInput3.getContext().getColor(R.color.fm_gray_400));
                                ((NightmodeView) nightmodeFMTextInput3.inputBinding.divider).setBackgroundColors(R.color.dividerColor, R.color.nightmodeDivider);
                            }
                            NightmodeFMTextInput nightmodeFMTextInput4 = nightmodeFMTextInput;
                            String string2 = ParkingManualInputFragment.this.getString(R.string.available_soon);
                            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.available_soon)");
                            nightmodeFMTextInput4.setHint(string2);
                            // Focus is requested even though the field is no longer editable.
                            nightmodeFMTextInput4.requestInputFocus();
                            loaderButton = parkingManualInputBinding.continueBtn;
                            loaderButton.setVisibility(View.GONE);
                        }
                        return Unit.INSTANCE;
                    }

                    public ModeChangeListener() {
                        super(1);
                    }
                }
                nightmodeFMTextInput.modeChangeListener = new ModeChangeListener();
                // Set after modeChangeListener is assigned, so a recreated view gets the stored
                // mode's lock and hint back (mode 0 is the fresh field's own and calls nothing).
                nightmodeFMTextInput.setMode(this.currentMode);
            }
            NightmodeFMTextInput nightmodeFMTextInput2 = parkingManualInputBinding.editParkingCodeEt;
            Intrinsics.checkNotNullExpressionValue(nightmodeFMTextInput2, "editParkingCodeEt");
            // Shows the keyboard on the whole input view here, while onResume targets its inner
            // edit text; the preceding check throws NullPointerException if the binding field is
            // null.
            SoftInputHelper.showKeyboard(nightmodeFMTextInput2);
        }
    }

    @Override
    public final ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_parking_manual_input, viewGroup, false);
        int i = R.id.barrier2;
        if (((Barrier) ViewFinder.findView(inflate, R.id.barrier2)) != null) {
            i = R.id.continueBtn;
            LoaderButton loaderButton = (LoaderButton) ViewFinder.findView(inflate, R.id.continueBtn);
            if (loaderButton != null) {
                i = R.id.descriptionTv;
                if (((NightmodeTextView) ViewFinder.findView(inflate, R.id.descriptionTv)) != null) {
                    i = R.id.editParkingCodeEt;
                    NightmodeFMTextInput nightmodeFMTextInput = (NightmodeFMTextInput) ViewFinder.findView(inflate, R.id.editParkingCodeEt);
                    if (nightmodeFMTextInput != null) {
                        NightmodeConstraintLayout nightmodeConstraintLayout = (NightmodeConstraintLayout) inflate;
                        TextView textView = (TextView) ViewFinder.findView(inflate, R.id.parkingZoneErrorTv);
                        if (textView != null) {
                            return new ParkingManualInputBinding(nightmodeConstraintLayout, loaderButton, nightmodeFMTextInput, textView);
                        }
                        // parkingZoneErrorTv's id is set only after its lookup fails, unlike the
                        // others, so the message still names it.
                        i = R.id.parkingZoneErrorTv;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final String getPageTitle() {
        String string = getString(R.string.search_parking_zone);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.search_parking_zone)");
        return string;
    }
}
