/*
 * Binds a search attribution list item to a label layout: the item's text goes into messageText,
 * and a click listener bound to that view and item is attached.
 */
package app.listitems;

import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.viewbinding.ViewBinding;

import app.binding.LabelBinding;

import list.ListItemInfo;

import nl.talririx.models.listitems.simple.SearchAttributionListItem;

import viewholders.BindingViewHolder;

@StabilityInferred(parameters = 1)
public final class SearchAttributionViewHolder extends BindingViewHolder {

  public SearchAttributionViewHolder(ViewBinding instance) {
    super(instance);
  }

  @Override
  public final void bind(ListItemInfo item) {
    // The cast throws if the adapter hands over any other ListItemInfo type.
    SearchAttributionListItem it = (SearchAttributionListItem) item;
    TextView quoteText = ((LabelBinding) getBinding()).messageText;
    quoteText.setText(it.getText());
    // A new listener replaces the previous one each time a recycled holder is bound.
    quoteText.setOnClickListener(new SearchAttributionClickListener(quoteText, it));
  }
}
