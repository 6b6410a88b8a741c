package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Three rows live in one LinearLayout root. The rows, the root and the plain divider View are all
 * kept as final non-null fields.
 */
public final class LinearRowsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final LinearLayout firstRow;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final LinearLayout secondRow;

    @NonNull
    public final TextView thirdLabel;

    @NonNull
    public final ImageView thirdIcon;

    @NonNull
    public final LinearLayout thirdRow;

    /**
     * Nine positional arguments are grouped per row, with each row's layout before its label or
     * icon, and the divider last. The rows and the root share the LinearLayout type, so order
     * alone decides the mapping.
     */
    public LinearRowsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout firstRow, @NonNull TextView firstLabel, @NonNull LinearLayout secondRow, @NonNull ImageView secondIcon, @NonNull LinearLayout thirdRow, @NonNull TextView thirdLabel, @NonNull ImageView thirdIcon, @NonNull View divider) {
        this.rootView = rootView;
        this.firstLabel = firstLabel;
        this.firstRow = firstRow;
        this.divider = divider;
        this.secondIcon = secondIcon;
        this.secondRow = secondRow;
        this.thirdLabel = thirdLabel;
        this.thirdIcon = thirdIcon;
        this.thirdRow = thirdRow;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
