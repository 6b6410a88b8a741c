/*
 * Sizes a ShadowLayout once, after its first layout pass, and places a shadow behind it. Where the
 * layout matches its parent, it is resized to the grandparent's size minus the parent's margins. A
 * new container holding a view of the layout's measured size is then inserted as the parent's
 * first child, centred on the layout and shifted by its offsets, and the parent is finally sized
 * to the layout. The parent and grandparent are cast to ViewGroup without checks, and debug mode
 * tints the layout green and the size view red.
 */
package app.callbacks6;

import android.graphics.Color;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import nl.talririx.views.ShadowLayout;

public final class ShadowLayoutPlacer implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ShadowLayout shadowLayout;

    public ShadowLayoutPlacer(ShadowLayout shadowLayout) {
        this.shadowLayout = shadowLayout;
    }

    @Override
    public final void onGlobalLayout() {
        ShadowLayout shadowLayout = this.shadowLayout;
        // Removed first so placement runs once; the view changes below would otherwise fire this
        // listener again and insert another container.
        shadowLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);

        if (shadowLayout.debugMode) {
            shadowLayout.setBackgroundColor(Color.GREEN);
        }

        int availableWidth;
        int availableHeight;

        ViewGroup parent = (ViewGroup)shadowLayout.getParent();
        ViewGroup grandparent = (ViewGroup)shadowLayout.getParent().getParent();
        // Both margins stay 0 when the parent's params are none of the three handled types, so the
        // full grandparent size is used.
        int marginWidth = 0;
        int marginHeight = 0;

        if (parent.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            // Example: left 16 and right 16 give marginWidth 32, so a 400 px wide grandparent
            // leaves an available width of 368.
            marginWidth = ((RelativeLayout.LayoutParams)parent.getLayoutParams()).leftMargin + ((RelativeLayout.LayoutParams)parent.getLayoutParams()).rightMargin;
            marginHeight = ((RelativeLayout.LayoutParams)parent.getLayoutParams()).topMargin + ((RelativeLayout.LayoutParams)parent.getLayoutParams()).bottomMargin;
        } else if (parent.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            marginWidth = ((LinearLayout.LayoutParams)parent.getLayoutParams()).leftMargin + ((LinearLayout.LayoutParams)parent.getLayoutParams()).rightMargin;
            marginHeight = ((LinearLayout.LayoutParams)parent.getLayoutParams()).topMargin + ((LinearLayout.LayoutParams)parent.getLayoutParams()).bottomMargin;
        } else if (parent.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            marginWidth = ((FrameLayout.LayoutParams)parent.getLayoutParams()).leftMargin + ((FrameLayout.LayoutParams)parent.getLayoutParams()).rightMargin;
            marginHeight = ((FrameLayout.LayoutParams)parent.getLayoutParams()).topMargin + ((FrameLayout.LayoutParams)parent.getLayoutParams()).bottomMargin;
        }

        // Without matchParentWidth, the layout keeps the width it already has.
        if (shadowLayout.matchParentWidth) {
            availableWidth = grandparent.getWidth() - marginWidth;
        } else {
            availableWidth = shadowLayout.getWidth();
        }

        if (shadowLayout.matchParentHeight) {
            availableHeight = grandparent.getHeight() - marginHeight;
        } else {
            availableHeight = shadowLayout.getHeight();
        }

        // Resize self.
        RelativeLayout.LayoutParams selfLayoutParams  = new RelativeLayout.LayoutParams(availableWidth, availableHeight);
        shadowLayout.setLayoutParams(selfLayoutParams);
        // measure(0, 0) passes UNSPECIFIED specs, so the measured sizes read below reflect the
        // view's own content.
        shadowLayout.measure(0,0);

        // Create a layout for the shadow.
        RelativeLayout shadowContainer = new RelativeLayout(this.shadowLayout.getContext());
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        shadowContainer.setLayoutParams(containerParams);

        // The shadow is drawn as the background of this view.
        this.shadowLayout.setBackground(this.shadowLayout.shadowDrawable);
        RelativeLayout shadowSizeView = new RelativeLayout(this.shadowLayout.getContext());
        RelativeLayout.LayoutParams sizeParams = new RelativeLayout.LayoutParams(this.shadowLayout.getMeasuredWidth(), this.shadowLayout.getMeasuredHeight());

        shadowSizeView.setLayoutParams(sizeParams);
        if (this.shadowLayout.debugMode) {
            shadowSizeView.setBackgroundColor(Color.RED);
        }

        shadowContainer.addView(shadowSizeView);

        RelativeLayout.LayoutParams insertParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Index 0 places the container first among the parent's children, so it is drawn beneath
        // the layout.
        parent.addView(shadowContainer, 0, insertParams);

        RelativeLayout.LayoutParams childParams = new RelativeLayout.LayoutParams(this.shadowLayout.getMeasuredWidth(), this.shadowLayout.getMeasuredHeight());
        shadowContainer.getChildAt(0).setLayoutParams(childParams);

        // Re-measure
        shadowContainer.measure(0, 0);

        // Reposition according to given offset.
        shadowContainer.setX(-((shadowContainer.getMeasuredWidth() - this.shadowLayout.getMeasuredWidth()) / 2) + this.shadowLayout.offsetX);
        shadowContainer.setY(-((shadowContainer.getMeasuredHeight() - this.shadowLayout.getMeasuredHeight()) / 2) + this.shadowLayout.offsetY);

        // Resize parent to match us.
        if (parent.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams parentLayoutParams = (RelativeLayout.LayoutParams)parent.getLayoutParams();
            parentLayoutParams.width = this.shadowLayout.getWidth();
            parentLayoutParams.height = this.shadowLayout.getHeight();
            parent.setLayoutParams(parentLayoutParams);
        } else if (parent.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams parentLayoutParams = (LinearLayout.LayoutParams)parent.getLayoutParams();
            parentLayoutParams.width = this.shadowLayout.getWidth();
            parentLayoutParams.height = this.shadowLayout.getHeight();
            parent.setLayoutParams(parentLayoutParams);
        } else if (parent.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams parentLayoutParams = (FrameLayout.LayoutParams)parent.getLayoutParams();
            parentLayoutParams.width = this.shadowLayout.getWidth();
            parentLayoutParams.height = this.shadowLayout.getHeight();
            parent.setLayoutParams(parentLayoutParams);
        }
    }
}
