/*
 * Builds a two-choice bottom-sheet dialog from the view_choice_bottom_sheet layout. The
 * constructor finds four child views and wraps them in a NightmodeLayoutBinding. It sets both
 * labels and click handlers and hides the description and close icon, or throws an exception
 * naming the first view it could not find. onStart then sets the status bar appearance from the
 * RoadWarningState alerting flag and registers a DialogShowListener, so the sheet opens fully
 * expanded.
 */
package app.confirmation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.viewbinding.ViewBindings;

import app.binding.NightmodeLayoutBinding;
import app.talvera.ui.ClickHandler;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.Unit;

import app.location.cache.RoadWarningState;

import kotlin.jvm.functions.Function0;

import nl.talririx.R;
import nl.talririx.features.talvera.activation.TalveRaActionClickListener;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeImageView;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

@StabilityInferred(parameters = 0)
public final class ChoiceBottomSheet extends BottomSheetDialog {

    /**
     * Callback for the first choice. It is public, and both click handlers receive this sheet, so
     * they can reach it through the sheet.
     */
    public final Function0<Unit> onPrimaryClick;

    public final Function0<Unit> onSecondaryClick;

    /**
     * Binding over the inflated root and its four children; onStart uses its rootView for the
     * window insets controller.
     */
    public final NightmodeLayoutBinding view;

    public ChoiceBottomSheet(Context context, String primaryText, String secondaryText, Function0<Unit> onPrimaryClick, Function0<Unit> onSecondaryClick, int flags) {
        super(context, R.style.CustomBottomSheetDialogTheme);
        // Unless flag 0x80 is set, the second choice gets the highlighted style.
        Boolean highlightSecondChoice = (flags & 0x80) != 0 ? Boolean.FALSE : Boolean.TRUE;
        // Inflated with no parent and not attached, so the root joins the dialog window only
        // through setContentView below.
        View view = LayoutInflater.from(context).inflate(R.layout.view_choice_bottom_sheet, null, false);
        // i is set to each ID just before its lookup, so the exception at the end names the first
        // missing view. For example, if choiceOne and choiceTwo are found but close is absent, i
        // is R.id.close.
        int i = R.id.choiceOne;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.choiceOne);
        if (textView != null) {
            i = R.id.choiceTwo;
            NightmodeTextView nightmodeTextView = (NightmodeTextView) ViewBindings.findChildViewById(view, R.id.choiceTwo);
            if (nightmodeTextView != null) {
                i = R.id.close;
                NightmodeImageView nightmodeImageView = (NightmodeImageView) ViewBindings.findChildViewById(view, R.id.close);
                if (nightmodeImageView != null) {
                    i = R.id.description;
                    NightmodeTextView nightmodeTextView2 = (NightmodeTextView) ViewBindings.findChildViewById(view, R.id.description);
                    if (nightmodeTextView2 != null) {
                        this.view = new NightmodeLayoutBinding((NightmodeConstraintLayout) view, textView, nightmodeTextView, nightmodeImageView, nightmodeTextView2);
                        this.onPrimaryClick = onPrimaryClick;
                        this.onSecondaryClick = onSecondaryClick;
                        setContentView(view);
                        textView.setText(primaryText);
                        textView.setOnClickListener(new ClickHandler(this, 4));
                        // GONE, so the description and the close button are hidden and
                        // take no space.
                        nightmodeTextView2.setVisibility(View.GONE);
                        nightmodeImageView.setVisibility(View.GONE);
                        nightmodeTextView.setText(secondaryText);
                        nightmodeTextView.setOnClickListener(new TalveRaActionClickListener(this, 3));
                        // Each background assignment is followed by an applyNightMode call with
                        // the current getHmpAlerting value. The text colours are passed as
                        // resource IDs, not as resolved colours.
                        if (highlightSecondChoice.equals(Boolean.TRUE)) {
                            nightmodeTextView.dayBackground = ContextCompat.getDrawable(nightmodeTextView.getContext(), R.drawable.button_light_blue);
                            nightmodeTextView.applyNightMode(RoadWarningState.INSTANCE.getHmpAlerting());
                            nightmodeTextView.nightBackground = ContextCompat.getDrawable(nightmodeTextView.getContext(), R.drawable.button_fm_gray_700);
                            nightmodeTextView.applyNightMode(RoadWarningState.INSTANCE.getHmpAlerting());
                            nightmodeTextView.setDayTextColor(R.color.fm_blue);
                            nightmodeTextView.setNightTextColor(R.color.fm_white);
                            return;
                        }
                        // Both branches return, so the code below runs only when one of the four
                        // lookups came back null.
                        return;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onStart() {
        super.onStart();
        // With the collapsed state skipped, dragging the sheet down hides it instead of leaving it
        // half open.
        getBehavior().setSkipCollapsed(true);
        Window window = getWindow();
        if (window != null) {
            // Light status bar appearance is requested only while getHmpAlerting is false; while
            // it is true, that appearance is switched off.
            new WindowInsetsControllerCompat(window, this.view.rootView).setAppearanceLightStatusBars(!RoadWarningState.INSTANCE.getHmpAlerting());
        }
        // Dialog.show calls onStart before it posts its show message, so a listener set here still
        // fires for the showing in progress. Each onStart replaces the earlier listener.
        setOnShowListener(new DialogShowListener(this));
    }
}
