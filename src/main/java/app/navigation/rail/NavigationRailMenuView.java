/*
 * Vertical menu view for a navigation rail that creates rail item views, measures them into a
 * column and stacks them top to bottom. onMeasure splits the available height among the visible
 * items, measuring the selected item first in shifting mode. measureOtherChildren measures the
 * rest with UNSPECIFIED height specs and sums their heights. onLayout then places each visible
 * child below the previous one at full width, using the heights just measured.
 */
package app.navigation.rail;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Px;
import androidx.annotation.RestrictTo;

import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.navigation.NavigationBarMenuView;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public final class NavigationRailMenuView extends NavigationBarMenuView {
    // MATCH_PARENT width, WRAP_CONTENT height.
    public final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
    @Px
    public int maxItemWidth = -1;

    public NavigationRailMenuView(@NonNull Context context) {
        super(context);
        this.layoutParams.gravity = 49;
        setLayoutParams(this.layoutParams);
        A = true;
        // Item views that already exist get C set too; this is skipped when there are none yet.
        NavigationBarItemView[] itemViews = this.f;
        if (itemViews != null) {
            for (NavigationBarItemView itemView : itemViews) {
                itemView.C = true;
            }
        }
    }

    @Override
    @NonNull
    public final NavigationBarItemView d(@NonNull Context context) {
        return new NavigationRailItemView(context);
    }

    // Returns the summed height of every visible child except exceptedChild. With no excepted
    // child, each child gets min(cap, parentHeight / visibleItemCount): parentHeight 600, 4 items
    // and width 80 with no cap give min(80, 150) = 80. With an excepted child, all other children
    // are measured at that child's height and parentHeight is not consulted.
    public final int measureOtherChildren(View exceptedChild, int widthMeasureSpec, int parentHeight, int visibleItemCount) {
        int childHeightSpec;
        if (exceptedChild == null) {
            // Math.max avoids dividing by zero when no items are visible.
            int heightPerItem = parentHeight / Math.max(1, visibleItemCount);
            int maxHeight = this.maxItemWidth;
            if (maxHeight == -1) {
                maxHeight = View.MeasureSpec.getSize(widthMeasureSpec);
            }
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(Math.min(maxHeight, heightPerItem), 0);
        } else {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(exceptedChild.getMeasuredHeight(), 0);
        }
        int totalHeight = 0;
        for (int index = 0; index < getChildCount(); index++) {
            View childAt = getChildAt(index);
            if (childAt != exceptedChild) {
                // 8 is GONE; gone children are neither measured nor counted.
                if (childAt.getVisibility() != 8) {
                    childAt.measure(widthMeasureSpec, childHeightSpec);
                    totalHeight += childAt.getMeasuredHeight();
                }
            }
        }
        return totalHeight;
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = 0;
        for (int index = 0; index < getChildCount(); index++) {
            View childAt = getChildAt(index);
            if (childAt.getVisibility() != 8) {
                // Each child spans the full width r - l, and top accumulates measured heights so
                // children never overlap.
                childAt.layout(0, top, r - l, childAt.getMeasuredHeight() + top);
                top += childAt.getMeasuredHeight();
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = View.MeasureSpec.getSize(heightMeasureSpec);
        int visibleItemCount = this.D.getVisibleItems().size();
        int totalHeight;
        // Shifting applies only when more than one item is visible.
        if (visibleItemCount > 1 && isShifting(this.e, visibleItemCount)) {
            // In shifting mode the selected item is measured first and the rest share the remaining height
            View selectedChild = getChildAt(h);
            int selectedHeight;
            if (selectedChild != null) {
                int heightPerItem = size / Math.max(1, visibleItemCount);
                int maxHeight = this.maxItemWidth;
                if (maxHeight == -1) {
                    maxHeight = View.MeasureSpec.getSize(widthMeasureSpec);
                }
                int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(Math.min(maxHeight, heightPerItem), 0);
                if (selectedChild.getVisibility() != 8) {
                    selectedChild.measure(widthMeasureSpec, makeMeasureSpec);
                    selectedHeight = selectedChild.getMeasuredHeight();
                } else {
                    selectedHeight = 0;
                }
                // The selected item's height and slot are removed before the rest are measured;
                // e.g. 600 minus 80 leaves 520 for 3 items.
                size -= selectedHeight;
                visibleItemCount--;
            } else {
                selectedHeight = 0;
            }
            totalHeight = measureOtherChildren(selectedChild, widthMeasureSpec, size, visibleItemCount) + selectedHeight;
        } else {
            totalHeight = measureOtherChildren(null, widthMeasureSpec, size, visibleItemCount);
        }
        // Width comes straight from the spec; height is the sum, resolved against the height
        // spec's mode and size.
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), View.resolveSizeAndState(totalHeight, heightMeasureSpec, 0));
    }
}
