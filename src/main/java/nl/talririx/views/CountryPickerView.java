/*
 * Shows a round button with the selected country's code that expands into a list of countries,
 * lets the user pick one, and collapses again. The selection lives both in selectedCountry and in
 * CountrySettings.selectedCountry. The constructor seeds the selection, builds the list and starts
 * collapsed. refreshList fills the adapter with one of three item sets: the allowed countries,
 * every fully supported country, or the user country plus up to three fully supported neighbours.
 * Taps reach onItemClick through the adapter, and setSelectedCountry then stores, notifies,
 * collapses and rebuilds in that order.
 */
package nl.talririx.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.DimensionFunctionsKt;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.shared.ui.adapters.country.CountryPickerAdapter;
import text.Analytics;
import callbacks.ItemsCallback;
import clickactions.CollapseClickListener;
import comparators.ItemComparator;
import clicks.ItemClickListener;
import listeners.ClickListener;
import adapter.ListItem;
import locale.LocaleCountry;
import repository.CountryRepository;
import androidx.core.content.ContextCompat;
import app.location.cache.CountrySettings;

import nl.talririx.R;
import nl.talririx.fmcore.data.enums.UserCountries;
import nl.talririx.fmcore.data.model.StringParam;
import nl.talririx.fmcore.models.data.country.SupportedCountry;
import nl.talririx.models.listitems.country.CountryListItem;
import nl.talririx.models.listitems.country.ShowAllCountriesListItem;

import viewhelpers.ActionRunnable;
import viewhelpers.ViewTask;
import viewhelpers.LayoutListener;
import viewhelpers.ListAnimatorListener;
import viewhelpers.ListSizeUpdater;
import viewhelpers.ListSpringListener;

public class CountryPickerView extends RelativeLayout implements ItemClickListener<ListItem> {

    public static final int NO_VALUE = 0;

    // In which mode are we
    public int mode = ANIMATING_MODE;
    /**
     * The constructor ends in showCollapsedFab, so a built view is in COLLAPSED_MODE;
     * showExpandedFab switches it to EXPANDED_MODE.
     */
    private static final int COLLAPSED_MODE = 1;
    private static final int ANIMATING_MODE = 2;
    private static final int EXPANDED_MODE = 3;

    // The currently selected country
    public Integer selectedCountry = null;

    /**
     * setSelectedCountry calls this without a null check, so it must be set before the user can
     * pick a country.
     */
    public OnCountrySelectedListener listener;
    /**
     * When non-null, refreshList lists exactly these codes, sorted, skips the neighbour lookup and
     * adds no show-all entry.
     */
    public Integer[] allowedCountries;

    // The list
    public CountryRepository countryRepository;
    /**
     * Gets its items from refreshList; the constructor makes this view its clickHandler, so row
     * taps arrive in onItemClick.
     */
    public CountryPickerAdapter countryAdapter = new CountryPickerAdapter();
    /**
     * Set to true by onItemClick when the show-all entry is tapped; refreshList reads it to pick
     * its branch.
     */
    public boolean showingAll = false; // Are we showing all countries, or only the user country + the neighbours?
    public interface OnCountrySelectedListener {
        void onCountrySelected(Integer country);
    }

    // Are we expanded or not
    public boolean expanded = false;

    /**
     * The alpha that animateOverlay fades the dimming view to while the list is expanded.
     */
    public float overlayAlpha = 0.3f;

    // The views
    public RelativeLayout alphaView;
    public View fabButton;
    public ImageView fabImage;
    public TextView fabLabel;
    public RelativeLayout container;
    public CornerRecyclerView countryList;

    /**
     * The steps run in a set order: the selection and repository must exist before refreshList,
     * because createItem compares against selectedCountry and the neighbour branch reads the
     * repository.
     */
    public CountryPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Initialise defaults
        if (CountrySettings.selectedCountry == null) {
            int value = CountrySettings.country;
            // A stored country of 37 is replaced by UserCountries.defaultCountry() before it
            // becomes the selection; any other value is used as is.
            CountrySettings.selectedCountry = value == 37 ? UserCountries.defaultCountry() : value;
        }
        selectedCountry = CountrySettings.selectedCountry;

        // Initialise view
        View.inflate(getContext(), R.layout.view_country_picker_fab, this);

        // These casts assume the inflated layout uses these view types for these IDs; a mismatch
        // throws ClassCastException at construction.
        this.alphaView = (RelativeLayout) findViewById(R.id.alphaView);
        this.fabButton = findViewById(R.id.btnFap);
        this.fabImage = (ImageView) findViewById(R.id.imgFab);
        this.fabLabel = (TextView) findViewById(R.id.lblFab);
        this.container = findViewById(R.id.layout);
        this.countryList = (CornerRecyclerView) findViewById(R.id.countryList);

        // Fetched before refreshList because the neighbour branch iterates its supportedCountries.
        this.countryRepository = CountryRepository.Companion.getInstance(getContext());

        // Initialise the list
        refreshList();

        this.countryAdapter.setCollapsed(false);
        this.countryAdapter.clickHandler = this;
        this.countryList.setAdapter(this.countryAdapter);
        this.countryList.setLayoutManager(new LinearLayoutManager(getContext()));

        // Observe layout changes.
        this.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));

        // Add the required click listeners.
        this.fabButton.setOnClickListener(new ClickListener(this, 19));

        showCollapsedFab();
    }

    /**
     * Collapses the picker: it drops the tap-to-collapse listener, zeroes the container, shrinks
     * the list with a spring, shows the country code label and fades the overlay out.
     */
    public final void showCollapsedFab() {
        // Make sure we cannot collapse or expand the fab
        this.setOnClickListener(null);
        // showExpandedFab installs a CollapseClickListener on this view; clearing it here stops
        // taps on the collapsed view from collapsing again.
        this.setClickable(false);

        // Make sure everything is sized correctly
        this.container.getLayoutParams().width = 0;
        this.container.getLayoutParams().height = 0;
        this.mode = COLLAPSED_MODE;

        // With expand false, animateList keeps its target width and height at 0, so the spring
        // shrinks the list toward nothing.
        this.animateList(new ActionRunnable(this, 0), false);

        this.fabImage.setVisibility(GONE);
        this.fabLabel.setVisibility(VISIBLE);
        this.fabLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.main_fab_textcolor));
        this.fabButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.round));

        // The label text is the selected country's code in upper case, so a code "de" shows as
        // "DE".
        this.fabLabel.setText(UserCountries.getCountryCode(selectedCountry).toUpperCase());

        this.animateOverlay(false);

        this.expanded = false;
    }

    /**
     * Expands the picker. With isFirstShow false, the list grows from collapsed with the spring.
     * With true, it grows from its current measured height with a 150 ms ValueAnimator, as when
     * the list is already open and gains items.
     */
    public final void showExpandedFab(boolean isFirstShow) {
        // While expanded, a tap on this view outside the list collapses the picker.
        this.setOnClickListener(new CollapseClickListener(this, 12));
        this.setClickable(true);

        this.mode = EXPANDED_MODE;

        // Set the goal sizes
        if (!isFirstShow) {
            this.animateList(new ViewTask(this, 25), true);
        } else {
            // Animate the list height from its current measured height
            ActionRunnable finishedAction = new ActionRunnable(this, 1);

            // Scrolling stays off while the list resizes; ListAnimatorListener receives
            // finishedAction for the end of the animation.
            this.countryList.isScrollActive = false;
            this.countryList.invalidate();

            // The row count is clamped to 2..5. For example, 12 items give 5 rows, 3 items give 3,
            // and 1 item still gives 2.
            int lines = Math.max(Math.min(this.countryAdapter.getItemCount(), 5), 2);
            // Target height is the item height times the rows plus 16 dp of padding. With a 100 px
            // item height and 5 rows, that is 500 px plus 16 dp in pixels.
            float listHeight = getResources().getDimension(R.dimen.country_picker_item_height) * lines + DimensionFunctionsKt.dpToPxInt(2 * 8);

            // Width is the item width capped at half this view's width, plus 16 dp. The halving is
            // integer division, so 1081 px gives 540.
            float listWidth = Math.min(getResources().getDimension(R.dimen.country_picker_item_width), getMeasuredWidth() / 2)
                    + DimensionFunctionsKt.dpToPxInt(2 * 8);

            float containerWidth = this.container.getMeasuredWidth();

            // Starts from the list's current measured height rather than 0, so the already visible
            // list grows smoothly to the new row count.
            ValueAnimator sizeAnim = ValueAnimator.ofFloat(this.countryList.getMeasuredHeight(), listHeight);
            sizeAnim.addUpdateListener(new ListSizeUpdater(this, listWidth, containerWidth));
            sizeAnim.addListener(new ListAnimatorListener(this, finishedAction));
            sizeAnim.setDuration(150);
            sizeAnim.start();
        }

        // Update the FAB Views
        this.fabImage.setVisibility(VISIBLE);
        this.fabLabel.setVisibility(GONE);
        this.fabImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_close_small));
        this.fabButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.round_blue));

        // Dim the rest of the layout
        this.animateOverlay(true);

        // Say we are expanded
        this.expanded = true;
    }

    /**
     * Fades the dimming view in to overlayAlpha or out to 0 over 200 ms; the previous fade is
     * cancelled first so two fades never run on it at once.
     */
    public final void animateOverlay(boolean fadeIn) {
        // Cancel any previous animation
        this.alphaView.animate().cancel();

        // Animate
        this.alphaView.animate()
                .alpha(fadeIn ? this.overlayAlpha : 0f)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        // Alpha is set at start so each fade begins from its own endpoint,
                        // whatever alpha a cancelled fade left behind.
                        if (fadeIn) {
                            alphaView.setVisibility(VISIBLE);
                            alphaView.setAlpha(0);
                        } else {
                            alphaView.setAlpha(overlayAlpha);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // Only a fade-out hides the view at its end, so the transparent overlay
                        // stops drawing.
                        if (!fadeIn) {
                            alphaView.setVisibility(GONE);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                        // nothing
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                        // nothing
                    }
                })
                .setDuration(200)
                .start();
    }

    /**
     * Resizes the container and list with a spring (tension 800, friction 35) that runs from 0 to
     * 1. ListSpringListener turns the spring's progress into sizes between the current container
     * size and the targets, and gets finishedAction. Each call builds a new SpringSystem and
     * spring.
     */
    public final void animateList(Runnable finishedAction, boolean expand) {
        // Determine the sizes
        int lines = Math.max(Math.min(this.countryAdapter.getItemCount(), 5), 2);

        // Both targets stay 0 when collapsing.
        float listHeight = 0;
        float listWidth = 0;

        if (expand) {
            listHeight = getResources().getDimension(R.dimen.country_picker_item_height) * lines + DimensionFunctionsKt.dpToPxInt(2 * 8);
            listWidth = Math.min(getResources().getDimension(R.dimen.country_picker_item_width), getMeasuredWidth() / 2)
                    + DimensionFunctionsKt.dpToPxInt(2 * 8);
        }

        // The container's current measured size is the start point the listener interpolates from.
        float containerWidth = this.container.getMeasuredWidth();
        float containerHeight = this.container.getMeasuredHeight();

        // A one-element array so the listener can change the flag it shares with this method; it
        // starts false.
        final boolean[] actionCalled = new boolean[]{false};
        // Creates a spring with the SpringSystem class. SpringSystem is essentially
        // a factory for creating and registering springs.
        SpringSystem springSystem = SpringSystem.create();

        float tension = 800;
        float friction = 35;

        SpringConfig springConfig = new SpringConfig(tension, friction);

        // Create a spring
        Spring spring = springSystem.createSpring();
        spring.setSpringConfig(springConfig);

        ListSpringListener springListener = new ListSpringListener(
                this,
                actionCalled,
                expand,
                containerWidth,
                listWidth,
                containerHeight,
                listHeight,
                finishedAction
        );

        // Add the listener to the spring.
        spring.addListener(springListener);

        // Set the mode
        this.countryAdapter.collapsed = false;
        // The adapter's collapsedListener, when set, is handed the current items after collapsed
        // is reset, before the rebind.
        ItemsCallback callback = this.countryAdapter.collapsedListener;
        if (callback != null) {
            callback.invoke(this.countryAdapter.getItems());
        }
        this.countryAdapter.notifyDataSetChanged();

        // Start the animation
        spring.setEndValue(1);

        // The list's alpha jumps straight to 1 when expanding or 0 when collapsing (duration 0); a
        // running list fade is cancelled first.
        this.countryList.animate().cancel();
        this.countryList.animate().alpha(expand ? 1 : 0).setDuration(0).start();
    }

    /**
     * The field keeps the raw value, 37 included, and the listener receives that raw value.
     * CountrySettings stores UserCountries.defaultCountry() in place of 37. For example, a pick of
     * 37 leaves this.selectedCountry at 37 while the setting gets the default country.
     */
    public final void setSelectedCountry(Integer selectedCountry) {
        this.selectedCountry = selectedCountry;

        // A null selection passes through to CountrySettings unchanged.
        if (selectedCountry != null && selectedCountry == 37) {
            selectedCountry = UserCountries.defaultCountry();
        }

        CountrySettings.selectedCountry = selectedCountry;

        this.listener.onCountrySelected(this.selectedCountry);
        this.showCollapsedFab();

        // Rebuild the list so it shows the new selection
        this.refreshList();
    }

    /**
     * The show-all entry switches to showingAll, rebuilds the list and regrows the open list from
     * its current height. A country row selects that country and logs an analytics event with its
     * code.
     */
    @Override
    public final void onItemClick(ListItem cellItem) {
        if(cellItem instanceof ShowAllCountriesListItem) {
            this.showingAll = true;
            this.refreshList();
            this.showExpandedFab(true);
        } else if (cellItem instanceof CountryListItem) {
            Integer code = ((CountryListItem) cellItem).getUserCountry();

            this.setSelectedCountry(code);
            Analytics.logEvent("Meldingen - Geselecteerd Land", new StringParam("country", UserCountries.getCountryCode(code)));
        }
    }

    /**
     * Builds the adapter items from one of three sources, sorts them with ItemComparator(1),
     * appends the show-all entry when it applies, and hands the result to the adapter.
     */
    public final void refreshList() {
        List<ListItem> allItems = new ArrayList<>();

        if (this.allowedCountries != null) {
            Integer[] countries = this.allowedCountries;

            for (Integer code : countries) {
                allItems.add(this.createItem(code));
            }
        } else {
            Integer userCountry = CountrySettings.country;

            // Show only the neighbours if not in the all mode
            if (this.showingAll) {
                // Show all fully supported countries
                // and ensure the user country is in the list.
                Integer[] supportedCountries = UserCountries.fullySupportedValues();

                for (Integer code : supportedCountries) {
                    allItems.add(this.createItem(code));
                }

                // The user country is not added when it is N/A (37); otherwise it is inserted at position 0 if missing
                if(!userCountry.equals(37)) {
                    CountryListItem selectedItem = this.createItem(userCountry);

                    // contains relies on CountryListItem equality, so the user country is not
                    // listed twice. Index 0 is only where it is inserted; the sort below decides
                    // where it ends up.
                    if (!allItems.contains(selectedItem)) {
                        allItems.add(0, selectedItem);
                    }
                }
            } else {
                // For the neighbour lookup, 37 is replaced by the device locale's country, so the
                // list centres on that country instead.
                if (userCountry.equals(37)) {
                    userCountry = LocaleCountry.get();
                }

                // Only show country and neighbors if we're not in showingAll mode.
                CountryRepository repository = this.countryRepository;
                int countryCode = userCountry;
                HashSet<Integer> neighbours;
                // The search and neighbour collection hold the repository's monitor while they
                // iterate supportedCountries.
                synchronized (repository) {
                    Iterator<SupportedCountry> iterator = repository.supportedCountries.iterator();
                    SupportedCountry country = null;
                    while (iterator.hasNext()) {
                        SupportedCountry candidate = iterator.next();
                        // Matches on the country code string, and the first match wins. With no
                        // match, the neighbour set stays empty and only the user country (plus
                        // show-all) is listed.
                        if (Objects.equals(candidate.getCountryCode(), UserCountries.getCountryCode(countryCode))) {
                            country = candidate;
                            break;
                        }
                    }

                    neighbours = new HashSet<>();
                    if (country != null) {
                        for (String neighbourCode : country.getNeighboringCountries()) {
                            int neighbour = UserCountries.fromCountryCode(neighbourCode);
                            // Neighbour codes that fromCountryCode maps to 37 are left out.
                            if (neighbour != 37) {
                                neighbours.add(neighbour);
                            }
                        }
                    }
                }

                // The list takes the HashSet's iteration order, so which three neighbours survive
                // the cut below depends on that order, not on any ranking.
                List<Integer> countries = new ArrayList<>(neighbours);

                // Keep only the fully supported neighbours
                Iterator<Integer> countryIterator = countries.iterator();
                while (countryIterator.hasNext()) {
                    if (!UserCountries.isFullySupported(countryIterator.next())) {
                        countryIterator.remove();
                    }
                }

                // At most three neighbours are kept. With 5 fully supported neighbours the first 3
                // of the list are shown; with 2, both are.
                int neighborsCount = 3;

                int startIndex = 0;

                List<Integer> subCountries;

                if (countries.size() > neighborsCount) {
                    subCountries = countries.subList(startIndex, startIndex + neighborsCount);
                } else {
                    subCountries = countries;
                }

                // The user country is always added in this branch, even when it is not fully
                // supported.
                CountryListItem countryItem= this.createItem(userCountry);
                allItems.add(countryItem);

                // Add neighbouring countries.
                for (Integer i : subCountries) {
                    allItems.add(this.createItem(i));
                }
            }
        }

        // Sort in this method so the allowed countries are sorted as well
        Collections.sort(allItems, new ItemComparator(1));

        List<ListItem> items = new ArrayList<>(allItems);

        // Add the 'show all countries' item if we're not showing all and no allowed countries are set
        if (!this.showingAll && this.allowedCountries == null) {
            // Added after the sort, so the show-all entry stays last.
            items.add(new ShowAllCountriesListItem());
        }

        this.countryAdapter.setItems(items);
    }

    /**
     * Marks the item selected when its code equals selectedCountry; a null selection marks none.
     * countryCode must be non-null, since equals is called on it.
     */
    public final CountryListItem createItem(Integer countryCode) {
        CountryListItem base = new CountryListItem(countryCode, countryCode.equals(this.selectedCountry));

        return base;
    }
}
