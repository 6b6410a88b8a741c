/*
 * Horizontal scroll container holding a single tab strip from TabStripAdapter, which is built with
 * a background colour taken from the tab_selected resource.
 */
package nl.talririx.views.party3rd;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import tabstrip.TabStripAdapter;

import nl.talririx.R;

public class SlidingTabLayout extends HorizontalScrollView {

		@Override public final void onAttachedToWindow() {
				super.onAttachedToWindow();
		}

		public SlidingTabLayout(final Context ctx, AttributeSet attrs) {
				this(ctx, attrs, 0);
		}

		public SlidingTabLayout(final Context context, final AttributeSet attrs, final int defStyle) {
				super(context, attrs, defStyle);

				int _backgroundColor = this.getResources().getColor(R.color.tab_selected);
				int _foregroundColor = Color.parseColor("#8997a2");
				int _selectedTabColor = this.getResources().getColor(R.color.tab_selected);
				float _selectedTextSize = this.getResources().getDimension(R.dimen.reports_overview_tabs_textsize);

				setHorizontalScrollBarEnabled(false);
				// Fill viewport stretches the strip to the full width when its tabs are narrower
				// than the view.
				setFillViewport(true);

				float density = getResources().getDisplayMetrics().density;

				// The strip is the only child; it matches the scroll view's width and wraps its
				// height.
				TabStripAdapter tabStrip = new TabStripAdapter(context, _backgroundColor);
				addView(tabStrip, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		@Override
		public final boolean onTouchEvent(MotionEvent ev) {

				// Every touch is consumed without calling super, so the scroll view's own drag
				// scrolling never runs from this method.
				return true;
		}
}
