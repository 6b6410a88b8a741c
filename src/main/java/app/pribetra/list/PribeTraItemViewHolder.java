/*
 * Binds one list row from a PribeTraListItem through a RoadInfoBinding. It fills in the road view,
 * an optional hmp indicator, the municipal text with an optional direction, and a start-to-end
 * time range. It also attaches a click listener that forwards the item to the holder's actions.
 */
package app.pribetra.list;

import android.view.View;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.viewbinding.ViewBinding;

import app.binding.RoadInfoBinding;
import app.util.DateAndGaloisKt;
import app.util.StringUtils;
import list.ListItemInfo;
import nl.talririx.features.pribetra.models.listitems.PribeTraListItem;
import nl.talririx.fmcore.views.RoadView;
import nl.talririx.views.HmpView;
import viewholders.BindingViewHolder;

@StabilityInferred(parameters = 1)
public final class PribeTraItemViewHolder extends BindingViewHolder {
    @Override
    public final void bind(ListItemInfo listItemInfo) {
        // The cast assumes the adapter only binds PribeTraListItem here. Any other item type
        // throws ClassCastException.
        PribeTraListItem pribeTraListItem = (PribeTraListItem) listItemInfo;
        RoadInfoBinding binding = (RoadInfoBinding) getBinding();
        RoadView roadView = binding.roadView;
        roadView.countryCode = pribeTraListItem.getCountryCode();
        // countryCode is set as a plain field, so invalidate is called to redraw the road view
        // with the new code.
        roadView.invalidate();
        roadView.setText(pribeTraListItem.getPribeTra().getRoad());
        // Without an hmp the indicator is GONE and takes no space.
        binding.hmpIndicator.setVisibility(pribeTraListItem.getPribeTra().getHmp() != null ? View.VISIBLE : View.GONE);
        HmpView hmpView = binding.hmpIndicator;
        Double hmp = pribeTraListItem.getPribeTra().getHmp();
        // A null hmp gives null text, and the view is already GONE in that case.
        hmpView.setText(hmp != null ? hmp.toString() : null);
        String municipal = pribeTraListItem.getPribeTra().getMunicipal();
        String direction = pribeTraListItem.getPribeTra().getDirection();
        // The direction is added in parentheses only when it is non-null and has text. For
        // example, municipal "A" with direction "B" shows "A (B)", and a blank direction shows
        // just "A".
        binding.speedText.setText((municipal + ((direction != null && StringUtils.hasText(direction)) ? (" (" + pribeTraListItem.getPribeTra().getDirection() + ")") : "")));
        TextView textView = binding.titleText;
        // Both ends use the same pattern. When isBeforeDate is true both show day and month, for
        // example "03 Jan 08:00 - 03 Jan 10:30"; otherwise only "08:00 - 10:30" is shown.
        textView.setText((DateAndGaloisKt.formatTime(pribeTraListItem.getPribeTra().getStart(), pribeTraListItem.getPribeTra().isBeforeDate() ? "dd MMM HH:mm" : "HH:mm") + " - " + DateAndGaloisKt.formatTime(pribeTraListItem.getPribeTra().getEnd(), pribeTraListItem.getPribeTra().isBeforeDate() ? "dd MMM HH:mm" : "HH:mm")));
        // A new listener is set on every bind, so a recycled holder forwards the item it currently
        // shows and not an earlier one.
        binding.roadLayout.setOnClickListener(new PribeTraItemClickListener(this, pribeTraListItem));
    }

    public PribeTraItemViewHolder(ViewBinding viewBinding) {
        super(viewBinding);
    }
}
