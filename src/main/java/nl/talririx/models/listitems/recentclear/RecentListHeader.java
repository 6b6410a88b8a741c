/*
 * Builds the list row for a header above a recent-items list, holding a title string resource, a
 * Runnable action and whether that action is shown. The constructor computes the row's id and
 * content hash once from these three values, and the getters from ListItem then return the stored
 * numbers. Because both numbers are fixed at construction, a later setTitleStringRes call changes
 * the title but leaves the id and content hash as they were.
 */
package nl.talririx.models.listitems.recentclear;

import adapter.ListItem;

import util.Hashing;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RecentListHeader implements ListItem {

   private final int itemId;
   private final int contentHash;
   private final int itemViewType;
   private final Runnable action;
   private boolean isStickyHeader;
   private int titleStringRes;
   private final boolean showAction;

   public final Runnable getAction() {
      return action;
   }

   public boolean isStickyHeader() {
      return isStickyHeader;
   }

   public final int getTitleStringRes() {
      return titleStringRes;
   }

   public final void setTitleStringRes(int titleStringRes) {
      this.titleStringRes = titleStringRes;
   }

   public final boolean getShowAction() {
      return showAction;
   }

   @Override
   public int getItemId() {
      return itemId;
   }

   @Override
   public int getContentHash() {
      return contentHash;
   }

   @Override
   public int getItemViewType() {
      return itemViewType;
   }

   public RecentListHeader(Runnable action, int titleStringRes, boolean showAction) {
      Intrinsics.checkNotNullParameter(action, "action");
      this.action = action;
      this.titleStringRes = titleStringRes;
      this.showAction = showAction;

      // The view type is a fixed number per row class, so every instance of this header shares it.
      this.itemViewType = 67;
      int result = Hashing.append(0, "RecentListHeader");
      // The id folds in only the title and showAction, not the action, so two headers that differ
      // only in their Runnable get the same id; all arithmetic wraps in int.
      result = result * 31 + this.titleStringRes;
      // With the same title, a header with showAction true gets an id exactly 1 higher than one
      // with showAction false, because only this last term differs.
      this.itemId = result * 31 + (this.showAction ? 1 : 0);

      // The content hash XORs the action's hash, the title and 1231 or 1237 (the values
      // Boolean.hashCode gives for true and false); for example, action hash 0, title 5 and
      // showAction true give 0 ^ 5 ^ 1231 = 1226.
      result = this.action.hashCode();
      result = result ^ this.titleStringRes;
      this.contentHash = result ^ (this.showAction ? 1231 : 1237);
   }

   // Default-arguments constructor: bit 2 defaults titleStringRes to 0, bit 4 defaults showAction to true.
   public RecentListHeader(Runnable action, int titleStringRes, boolean showAction, int defaults, DefaultConstructorMarker marker) {
      // For example, defaults = 6 sets both bits, so titleStringRes becomes 0 and showAction
      // becomes true, whatever was passed.
      this(action, (defaults & 2) != 0 ? 0 : titleStringRes, (defaults & 4) != 0 ? true : showAction);
   }
}
