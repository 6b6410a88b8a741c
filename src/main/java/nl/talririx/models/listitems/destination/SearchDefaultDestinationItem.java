/*
 * Holds the data for one default-destination search row: title, subtitle, icon id and click
 * listener, with each object argument checked for null on entry. The id and content hash are
 * computed once in the constructor and returned through the ListItem methods, while the setters
 * only replace fields, so values set later reach neither hash.
 */
package nl.talririx.models.listitems.destination;

import android.view.View;

import app.core.DisplayUtils;
import adapter.ListItem;

import kotlin.jvm.internal.Intrinsics;

public final class SearchDefaultDestinationItem implements ListItem {
    private final int contentHash;
    private int imgIconId;
    private final int itemId;
    /**
     * Every instance reports view type 46.
     */
    private final int itemViewType = 46;
    private View.OnClickListener onClickListener;
    private String subtitleText;
    private String titleText;

    public SearchDefaultDestinationItem(String titleText, String subtitleText, int imgIconId, View.OnClickListener onClickListener) {
        Intrinsics.checkNotNullExpressionValue(titleText, "titleText");
        Intrinsics.checkNotNullExpressionValue(subtitleText, "subtitleText");
        Intrinsics.checkNotNullExpressionValue(onClickListener, "onClickListener");
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.imgIconId = imgIconId;
        this.onClickListener = onClickListener;
        // Built from the class name and then the title, so rows with the same title share an id
        // whatever their subtitle, icon or listener.
        this.itemId = hashing.HashCombiner.combine(hashing.HashCombiner.combine(0, "SearchDefaultDestinationItem"), this.titleText);
        // The listener's hash counts too, so two rows with equal text and icon but listeners of
        // different hash get different content hashes.
        this.contentHash = ((this.titleText.hashCode() ^ this.subtitleText.hashCode()) ^ this.imgIconId) ^ this.onClickListener.hashCode();
    }

    public final String getTitleText() {
        return this.titleText;
    }

    /**
     * Rejects null like the constructor does; the id still reflects the title passed at
     * construction.
     */
    public final void setTitleText(String titleText) {
        Intrinsics.checkNotNullExpressionValue(titleText, "<set-?>");
        this.titleText = titleText;
    }

    public final String getSubtitleText() {
        return this.subtitleText;
    }

    public final void setSubtitleText(String subtitleText) {
        Intrinsics.checkNotNullExpressionValue(subtitleText, "<set-?>");
        this.subtitleText = subtitleText;
    }

    public final int getImgIconId() {
        return this.imgIconId;
    }

    public final void setImgIconId(int imgIconId) {
        this.imgIconId = imgIconId;
    }

    public final View.OnClickListener getOnClickListener() {
        return this.onClickListener;
    }

    public final void setOnClickListener(View.OnClickListener onClickListener) {
        Intrinsics.checkNotNullExpressionValue(onClickListener, "<set-?>");
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemId() {
        return this.itemId;
    }

    @Override
    public int getContentHash() {
        return this.contentHash;
    }

    @Override
    public int getItemViewType() {
        return this.itemViewType;
    }
}
