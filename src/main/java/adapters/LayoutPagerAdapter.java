/*
 * Serves a ViewPager a fixed list of layout resources as pages. Each page is inflated only when
 * the pager asks for its position and is added to the container. The view itself is returned as
 * the page's key, so isViewFromObject compares by identity and destroyItem removes that same view.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * A pager of static pages: each page is one of the given layouts, inflated in the list's order
 * (the parking walkthrough's pages).
 */
public final class LayoutPagerAdapter extends PagerAdapter {
    public final Context context;
    public final List<Integer> layouts;

    public LayoutPagerAdapter(Context context, List<Integer> layouts) {
        this.context = context;
        this.layouts = layouts;
    }

    @Override
    public int getCount() {
        return layouts.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflating with attachToRoot false gives the page the container's layout params without
        // attaching it, so the addView below attaches it exactly once.
        View page = LayoutInflater.from(context).inflate(layouts.get(position), container, false);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
