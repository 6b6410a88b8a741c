/*
 * Navigation rail item that gives its base class the rail's icon-margin dimension and item layout,
 * and can grow taller than its measured content.
 */
package app.navigation.rail;

import android.content.Context;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.RestrictTo;

import com.google.android.material.navigation.NavigationBarItemView;

import nl.talririx.R;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public final class NavigationRailItemView extends NavigationBarItemView {
    public NavigationRailItemView(Context context) {
        super(context);
    }

    @Override
    @DimenRes
    public final int c() {
        return R.dimen.mtrl_navigation_rail_icon_margin;
    }

    @Override
    @LayoutRes
    public final int d() {
        return R.layout.mtrl_navigation_rail_item;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only under an UNSPECIFIED height spec does the spec's size become a minimum: content
        // measuring 56 with a spec size of 80 ends up 80 tall. The rail menu measures its items
        // with specs of this mode.
        if (View.MeasureSpec.getMode(heightMeasureSpec) == 0) {
            int measuredHeight = getMeasuredHeight();
            int size = View.MeasureSpec.getSize(heightMeasureSpec);
            int max = Math.max(measuredHeight, size);
            setMeasuredDimension(getMeasuredWidthAndState(), max);
        }
    }
}
