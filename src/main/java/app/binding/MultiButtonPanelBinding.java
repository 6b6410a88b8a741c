/*
 * Holds the views of a panel: a constraint layout root, four FrameLayouts (bottom, left, right and
 * centre), two LinearLayouts, three ImageViews, three TextViews and one MultiButton. The
 * constructor only copies its arguments into the matching fields, and getRoot returns the root
 * layout. Which view plays which role is fixed only by the constructor's argument order.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.button.MultiButton;

/**
 * A binding for a multi-button panel view
 */

public final class MultiButtonPanelBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout frameBottom;

    @NonNull
    public final ImageView iconBottom;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final MultiButton actionButton;

    @NonNull
    public final FrameLayout frameLeft;

    @NonNull
    public final LinearLayout linearLeft;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final FrameLayout frameRight;

    @NonNull
    public final LinearLayout linearRight;

    @NonNull
    public final ImageView iconRight;

    @NonNull
    public final TextView valueText;

    /**
     * frameCenter is the fourth frame, next to frameBottom, frameLeft and frameRight; all four
     * share the FrameLayout type.
     */
    @NonNull
    public final FrameLayout frameCenter;

    /**
     * iconImage is one of three ImageViews here, with iconBottom and iconRight.
     */
    @NonNull
    public final ImageView iconImage;

    /**
     * Takes fourteen views in an order that does not follow the field list: frames, icons, texts
     * and the two linear layouts are interleaved. Several arguments share a type (four
     * FrameLayouts, three ImageViews, three TextViews), so passing them in the wrong slots
     * compiles silently and puts views into the wrong fields.
     */
    public MultiButtonPanelBinding(@NonNull ConstraintLayout rootLayout,
                                   @NonNull FrameLayout frameBottom,
                                   @NonNull MultiButton actionButton,
                                   @NonNull FrameLayout frameLeft,
                                   @NonNull FrameLayout frameRight,
                                   @NonNull ImageView iconBottom,
                                   @NonNull LinearLayout linearLeft,
                                   @NonNull TextView captionText,
                                   @NonNull FrameLayout frameCenter,
                                   @NonNull ImageView iconRight,
                                   @NonNull LinearLayout linearRight,
                                   @NonNull TextView titleText,
                                   @NonNull ImageView iconImage,
                                   @NonNull TextView valueText) {
        // Each assignment takes the parameter of the same name, so the field values depend only on
        // what the caller passes in each slot.
        this.rootLayout = rootLayout;
        this.frameBottom = frameBottom;
        this.actionButton = actionButton;
        this.frameLeft = frameLeft;
        this.frameRight = frameRight;
        this.iconBottom = iconBottom;
        this.linearLeft = linearLeft;
        this.captionText = captionText;
        this.frameCenter = frameCenter;
        this.iconRight = iconRight;
        this.linearRight = linearRight;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.valueText = valueText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
