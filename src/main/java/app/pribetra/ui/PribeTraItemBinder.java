/*
 * Fills the map-home card with one list item's details and then hands the item to the details
 * fragment. It sets the road sign from the item's country code and road, shows the hmp value only
 * when one is present, and appends the direction to the municipal name. The time range is
 * formatted one way when isBeforeDate holds and another way when it does not. It also toggles the
 * hotspot and reported sections and writes the update and reported counts through one string
 * resource. A null item changes no views and does not reach the fragment.
 */
package app.pribetra.ui;

import android.content.Context;
import android.view.View;

import app.binding.MapHomeBinding;
import app.util.ContextExtensionsKt;
import app.util.DateAndGaloisKt;
import app.util.StringUtils;
import app.util.ViewUtilsKt;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import nl.talririx.R;
import nl.talririx.features.pribetra.models.listitems.PribeTraListItem;
import nl.talririx.features.pribetra.views.fragments.PribeTraDetailsFragment;
import nl.talririx.fmcore.views.RoadView;
import nl.talririx.views.HmpView;

public final class PribeTraItemBinder implements Function1 {
    public final PribeTraDetailsFragment fragment;
    public final Context context;
    public final MapHomeBinding binding;


    public PribeTraItemBinder(MapHomeBinding binding, Context requireContext, PribeTraDetailsFragment pribeTraDetailsFragment) {

        this.binding = binding;
        this.context = requireContext;
        this.fragment = pribeTraDetailsFragment;
    }
    @Override
    public Object invoke(Object p1) {

        PribeTraListItem historyItem = (PribeTraListItem) p1;
        List<Pair<String,Integer>> pins = PribeTraDetailsFragment.galbeZoPins;

        // Returning early here means showHistoryItem is never called for a null item.
        if (historyItem == null) return Unit.INSTANCE;

        RoadView roadView = binding.roadView;
        roadView.countryCode = historyItem.getCountryCode();
        // The country code is assigned to a plain field, so the view is invalidated to redraw with
        // the new value.
        roadView.invalidate();
        roadView.setText(historyItem.getPribeTra().getRoad());

        // An absent hmp hides the view and sets its text to null, not to a placeholder.
        binding.hmpView.setVisibility((historyItem.getPribeTra().getHmp() != null) ? View.VISIBLE : View.GONE);
        HmpView hmpView = binding.hmpView;
        Double hmp = historyItem.getPribeTra().getHmp();
        hmpView.setText(hmp != null ? hmp.toString() : null);
        // Direction "L" gives " (L)". A null direction, or one StringUtils.hasText rejects, gives
        // "", leaving the municipal name bare.
        String direction = historyItem.getPribeTra().getDirection() != null
                && Boolean.valueOf(StringUtils.hasText(historyItem.getPribeTra().getDirection())).booleanValue()
                ? " ("+ historyItem.getPribeTra().getDirection()+")" : "";

        binding.nightmodeTextA.setText (historyItem.getPribeTra().getMunicipal() + direction);

        // For isBeforeDate items the title shows the full range with day and month, such as "03
        // Mar 14:00 - 04 Mar 09:30". Otherwise it shows only the item's date, and the time range
        // goes on line D.
        if(historyItem.getPribeTra().isBeforeDate()){
            binding.titleText.setText(
                    DateAndGaloisKt.format(historyItem.getPribeTra().getStart(), "dd MMM HH:mm")
                            + " - "+DateAndGaloisKt.format(historyItem.getPribeTra().getEnd(), "dd MMM HH:mm"));
        } else {
            binding.titleText.setText(DateAndGaloisKt.formatDate(historyItem.getDate()));
        }

        // Line D is hidden for isBeforeDate items, yet its text is still set below using the
        // longer pattern.
        binding.nightmodeTextD.setVisibility(historyItem.getPribeTra().isBeforeDate() ? View.GONE : View.VISIBLE);
        // The pattern is chosen per item. A non-isBeforeDate item shows times only, such as "14:00
        // - 16:30".
        binding.nightmodeTextD.setText(
                DateAndGaloisKt.format(historyItem.getPribeTra().getStart(),
                        historyItem.getPribeTra().isBeforeDate() ? "dd MMM HH:mm" : "HH:mm")
                        +" - " +
                        DateAndGaloisKt.format(historyItem.getPribeTra().getEnd(),
                                historyItem.getPribeTra().isBeforeDate() ? "dd MMM HH:mm" : "HH:mm"));

        // The hotspot section's visibility follows the item's hotspot flag.
        ViewUtilsKt.setVisibilityState(binding.linearLayout,  historyItem.getPribeTra().getHotspot(),false);

        // The updates count and the reported count below both use the rated_x resource, with the
        // count as its argument.
        binding.nightmodeTextB.setText(ContextExtensionsKt.getWrappedContext(context).getString(R.string.rated_x, historyItem.getPribeTra().getUpdates()));

        // Any non-zero reported count shows the reported section. A count of 0 hides it, though
        // its text is still filled.
        boolean reported = historyItem.getPribeTra().getReported() != 0;
        ViewUtilsKt.setVisibilityState(binding.nestedLayout, reported,false);
        binding.nightmodeTextC.setText(ContextExtensionsKt.getWrappedContext(context).getString(R.string.rated_x, historyItem.getPribeTra().getReported()));

        this.fragment.showHistoryItem(historyItem);

        return Unit.INSTANCE;

    }
}
