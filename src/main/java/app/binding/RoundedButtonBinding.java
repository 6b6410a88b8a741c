/*
 * Inflates the rounded button layout and binds its label, or builds the binding from views the
 * caller already has. inflate creates the view, optionally adds it to a parent, checks that the
 * label child exists and then builds the binding. The root rounded view fills both the roundedView
 * and roundedContainer fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.views.nightmode.NightmodeRoundedView;

/**
 * Use this class to access existing views directly.
 */

public final class RoundedButtonBinding implements ViewBinding {

    @NonNull
    public final NightmodeRoundedView roundedView;

    @NonNull
    public final NightmodeRoundedView roundedContainer;

    @NonNull
    public final TextView labelText;

    public RoundedButtonBinding(@NonNull NightmodeRoundedView roundedView,
                                @NonNull NightmodeRoundedView roundedContainer,
                                @NonNull TextView labelText) {
        this.roundedView = roundedView;
        this.roundedContainer = roundedContainer;
        this.labelText = labelText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return roundedView;
    }

    @NonNull
    public static RoundedButtonBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ConstraintLayout parent) {
        // Passing the parent with attachToRoot false gives the view layout params suited to that
        // parent without attaching it yet; the attach then happens on the next line only when a
        // parent is given.
        final View view = inflater.inflate(R.layout.view_rounded_button, parent, false);
        if (parent != null) {
            parent.addView(view);
        }
        // The layout's root must be a NightmodeRoundedView; any other root type throws a
        // ClassCastException here.
        final NightmodeRoundedView roundedView = (NightmodeRoundedView) view;

        int id;
        // The labelled block acts as a single exit for a missing view: a null lookup breaks out to
        // the error path below, and the success path returns from inside the block.
        missingId: {
            id = com.parse.R.id.text;
            TextView labelText = ViewBindings.findChildViewById(view, id);
            if (labelText == null) {
                break missingId;
            }

            // The root is passed twice, so roundedView and roundedContainer refer to the same
            // object.
            return new RoundedButtonBinding(roundedView, roundedView, labelText);
        }
        // Turns the numeric id into its resource name, so the exception message names the missing
        // view rather than showing a bare number.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
