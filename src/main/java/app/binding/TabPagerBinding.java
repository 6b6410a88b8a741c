/*
 * Holds the views of a tabbed screen: a constraint layout root, a TabLayout, a ViewPager2, a title
 * text and a bottom constraint layout. The constructor stores them, and getRoot returns the root
 * layout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Use this class to access existing views directly.
 */
public final class TabPagerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * Holding the TabLayout and the ViewPager2 together does not link them; syncing tabs with
     * pages needs something like TabLayoutMediator.
     */
    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final TextView titleText;

    /**
     * bottomLayout comes last here although it is declared second; it shares the ConstraintLayout
     * type with rootLayout, so a swap would compile unnoticed.
     */
    public TabPagerBinding(@NonNull ConstraintLayout rootLayout,
                           @NonNull TabLayout tabLayout,
                           @NonNull ViewPager2 viewPager,
                           @NonNull TextView titleText,
                           @NonNull ConstraintLayout bottomLayout) {
        this.rootLayout = rootLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.titleText = titleText;
        this.bottomLayout = bottomLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
