/*
 * Custom search bar that inflates its own layout, checks that each required child exists, and
 * watches its edit text. Day and night colors for the parent, icon, text and hint come from XML
 * attributes and are pushed to the views through applyColors. Each text change switches the
 * trailing button between speech, clear and hidden, then passes the new text to an optional search
 * callback.
 */
package nl.talririx.views;

import a1.ViewFinder;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util2.HashUtils;


import search.SearchCallback;

import databinding.ReportContentBinding;

import focusmode.FocusModeClickListener;

import io.reactivex.disposables.CompositeDisposable;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeView;
import nl.talririx.models.enums.SearchType;
import nl.talririx.views.nightmode.NightmodeEditText;

import kotlin.jvm.internal.Intrinsics;

public final class SearchLayout extends RelativeLayout implements TextWatcher {

    public static final int DEFAULT_INDEX = 0;
    public final ReportContentBinding binding;

    /** The search bar's views under the name the list fragment reads. */
    public ReportContentBinding getSearchBinding() {
        return binding;
    }
    /**
     * Set to true only by setIcon(1) and never cleared here. Once set, clearing the text brings
     * the speech button back instead of hiding both buttons.
     */
    public boolean homeIconActive;
    /**
     * All eight color fields start null. applyColors paints a group only when every color in that
     * group is set.
     */
    public Integer iconPrimary;
    public Integer iconSecondary;
    public Integer parentPrimary;
    public Integer parentSecondary;
    public SearchCallback searchCallback;
    public final NightmodeEditText searchText;
    public TextView.OnEditorActionListener editorActionListener = null;
    public Integer textPrimary = null;
    public Integer textSecondary = null;
    public Integer hintPrimary = null;
    public Integer hintSecondary = null;
    /**
     * Text last passed on to the callback. It starts null, so the first change always goes
     * through, because a String is never equal to null.
     */
    public String lastText;

    public SearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        new CompositeDisposable();
        // The layout is inflated without attaching it and then added as the only child, so the
        // inflated root can be cast and stored in the binding.
        View currentRoot = LayoutInflater.from(context).inflate(R.layout.view_search, this, false);
        addView(currentRoot);
        // Each required child is looked up the same way. A missing one throws NullPointerException
        // naming the resource, so a broken layout fails at construction.
        ImageViewWithHoverModeAlpha backArrow = (ImageViewWithHoverModeAlpha) ViewFinder.findChildViewById(currentRoot, R.id.clearKeyword);
        if (backArrow == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(currentRoot.getResources().getResourceName(R.id.clearKeyword)));
        }
        NightmodeView divider = (NightmodeView) ViewFinder.findChildViewById(currentRoot, R.id.divider);
        if (divider == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(currentRoot.getResources().getResourceName(R.id.divider)));
        }
        NightmodeConstraintLayout searchBar = (NightmodeConstraintLayout) ViewFinder.findChildViewById(currentRoot, R.id.searchBar);
        if (searchBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(currentRoot.getResources().getResourceName(R.id.searchBar)));
        }
        // The inflated root is used twice in the binding, once as the root and once as a layout.
        NightmodeConstraintLayout nightmodeConstraintLayout = (NightmodeConstraintLayout) currentRoot;
        ImageViewWithHoverModeAlpha speechMic = (ImageViewWithHoverModeAlpha) ViewFinder.findChildViewById(currentRoot, R.id.speechMic);
        if (speechMic == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(currentRoot.getResources().getResourceName(R.id.speechMic)));
        }
        NightmodeEditText searchEditText = (NightmodeEditText) ViewFinder.findChildViewById(currentRoot, R.id.text);
        if (searchEditText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(currentRoot.getResources().getResourceName(R.id.text)));
        }
        this.binding = new ReportContentBinding(nightmodeConstraintLayout, backArrow, divider, searchBar, nightmodeConstraintLayout, speechMic, searchEditText, 4);
        this.searchText = searchEditText;
        // Without attributes all colors stay null, and applyColors only calls invalidate.
        if (attrs != null) {
            // Styleable indices 0 to 3 hold the primary parent, icon, hint and text colors, and 4
            // to 7 the matching secondary ones. Each falls back to a default color resource when
            // the attribute is absent.
            TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SearchLayout, 0, 0);
            Intrinsics.checkNotNullExpressionValue(ta, "context.theme.obtainStyl…eable.SearchLayout, 0, 0)");
            try {
                this.parentPrimary = Integer.valueOf(context.getColor(ta.getResourceId(0, R.color.fm_white)));
                // applyColors runs after each assignment but only paints complete groups. The
                // parent group first takes effect after index 4 is read, the icon group after
                // index 5, and the text group only after the last hint color is set.
                applyColors();
                this.parentSecondary = Integer.valueOf(context.getColor(ta.getResourceId(4, R.color.fm_black)));
                applyColors();
                this.iconPrimary = Integer.valueOf(context.getColor(ta.getResourceId(1, R.color.fm_gray_100)));
                applyColors();
                this.iconSecondary = Integer.valueOf(context.getColor(ta.getResourceId(5, R.color.fm_gray_700)));
                applyColors();
                this.textPrimary = Integer.valueOf(context.getColor(ta.getResourceId(3, R.color.fm_black)));
                applyColors();
                this.textSecondary = Integer.valueOf(context.getColor(ta.getResourceId(7, R.color.fm_white)));
                applyColors();
                this.hintPrimary = Integer.valueOf(context.getColor(ta.getResourceId(2, R.color.fm_gray_400)));
                applyColors();
                this.hintSecondary = Integer.valueOf(context.getColor(ta.getResourceId(6, R.color.fm_gray_400)));
                applyColors();
            } finally {
                // Recycling in finally returns the TypedArray even when a color lookup throws.
                ta.recycle();
            }
        }
        searchEditText.addTextChangedListener(this);
        backArrow.setOnClickListener(new FocusModeClickListener(24, this.binding, this));
        searchEditText.setOnEditorActionListener(this.editorActionListener);
        // One final pass makes sure the current colors are applied once all listeners are in
        // place.
        applyColors();
    }

    // 1 shows the speech button, 2 shows the clear button, anything else hides both.
    public final void setIcon(int searchIconType) {
        // The int is boxed, so this check never fails; the zero check below is what rejects 0.
        Intrinsics.checkNotNullParameter(searchIconType, "icon");
        ReportContentBinding binding = this.binding;
        if (searchIconType == 0) {
            throw new NullPointerException();
        }
        // Shifts 1 and 2 to index 0 and 1. For example, onTextChanged passes 3, which gives index
        // 2 and hides both buttons.
        int index = searchIconType - 1;
        if (index == 0) {
            ((ImageViewWithHoverModeAlpha) binding.clearButton).setVisibility(View.GONE);
            ((ImageViewWithHoverModeAlpha) binding.speechButton).setVisibility(View.VISIBLE);
            this.homeIconActive = true;
        } else {
            if (index != 1) {
                ((ImageViewWithHoverModeAlpha) binding.speechButton).setVisibility(View.GONE);
                ((ImageViewWithHoverModeAlpha) binding.clearButton).setVisibility(View.GONE);
                return;
            }
            ((ImageViewWithHoverModeAlpha) binding.speechButton).setVisibility(View.GONE);
            ((ImageViewWithHoverModeAlpha) binding.clearButton).setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null type, or any type not listed, returns and leaves the current hint in place.
     */
    public final void setHintForType(SearchType searchType) {
        ReportContentBinding binding = this.binding;
        if (searchType == null) {
            return;
        }
        switch (searchType) {
            case HOME:
                ((NightmodeEditText) binding.editText).setHint(R.string.home_address_search_placeholder);
                return;
            case WORK:
                ((NightmodeEditText) binding.editText).setHint(R.string.work_address_search_placeholder);
                return;
            case DESTINATION:
                ((NightmodeEditText) binding.editText).setHint(R.string.destination_search_placeholder);
                return;
            case OTHER:
                ((NightmodeEditText) binding.editText).setHint(R.string.common_search);
                return;
            default:
                return;
        }
    }

    /**
     * The parent and icon pairs go through ifBothNotNull, while the text setter runs only when all
     * four text and hint colors are set. invalidate asks for a redraw either way.
     */
    public final void applyColors() {
        ReportContentBinding binding = this.binding;
        HashUtils.INSTANCE.ifBothNotNull(this.parentPrimary, this.parentSecondary, new ParentSizeSetter(binding));
        HashUtils.INSTANCE.ifBothNotNull(this.iconPrimary, this.iconSecondary, new IconSizeSetter(binding));
        Integer primaryColor = this.textPrimary;
        Integer secondaryColor = this.textSecondary;
        Integer primaryHintColor = this.hintPrimary;
        Integer secondaryHintColor = this.hintSecondary;
        TextStyleSetter textStyleSetter = new TextStyleSetter(binding);
        if (primaryColor != null && secondaryColor != null && primaryHintColor != null && secondaryHintColor != null) {
            textStyleSetter.invoke(primaryColor, secondaryColor, primaryHintColor, secondaryHintColor);
        }
        invalidate();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    @Override
    public final void onTextChanged(CharSequence inputText, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(inputText, "inputText");
        // Repeated notifications with identical text return early, so the icon and the callback do
        // not react twice to the same string.
        if (Intrinsics.areEqual(inputText.toString(), this.lastText)) {
            return;
        }
        this.lastText = inputText.toString();
        // Non-empty text shows the clear button. Empty text shows the speech button only if
        // setIcon(1) ran before; otherwise both buttons are hidden. For example, typing "a" shows
        // clear, and deleting it restores speech when homeIconActive is set.
        if (inputText.length() > 0) {
            setIcon(2);
        } else if (inputText.length() == 0 && this.homeIconActive) {
            setIcon(1);
        } else {
            setIcon(3);
        }
        // The callback is optional and receives the full current text, not only the changed range.
        SearchCallback searchCallback = this.searchCallback;
        if (searchCallback != null) {
            searchCallback.onSearch(inputText.toString());
        }
    }

    /**
     * Returns the same view that is stored in searchText.
     */
    public final NightmodeEditText getEditText() {
        return (NightmodeEditText) this.binding.editText;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        Intrinsics.checkNotNullParameter(s, "s");
    }
}
