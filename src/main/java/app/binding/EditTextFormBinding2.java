package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Form row with a title, an EditText, three icons and a divider under a ConstraintLayout root.
 */
public final class EditTextFormBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final ImageView thirdIcon;

    @NonNull
    public final TextView titleText;

    /**
     * The divider argument sits between the first and second icons. The three ImageViews share a
     * type, so position alone decides which icon field each fills.
     */
    public EditTextFormBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView titleText, @NonNull EditText inputField, @NonNull ImageView firstIcon, @NonNull View divider, @NonNull ImageView secondIcon, @NonNull ImageView thirdIcon) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.inputField = inputField;
        this.firstIcon = firstIcon;
        this.divider = divider;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
