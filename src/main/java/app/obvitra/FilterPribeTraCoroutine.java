package app.obvitra;

import java.util.List;

import la.c0_2;

import nl.talririx.features.pribetra.models.data.PribeTra;
import nl.talririx.features.pribetra.models.listitems.PribeTraListItem;

import ra.i;

import rd.r_2;

import za.p_2;

@ra.e(c = "nl.talririx.features.pribetra.viewmodels.PribeTraListViewModel$getFilteredList$1", f = "PribeTraListViewModel.kt", l = {}, m = "invokeSuspend")
public final class FilterPribeTraCoroutine extends i implements p_2 {
    public Object item;
    public final PribeTraListViewModel viewModel;

    public FilterPribeTraCoroutine(PribeTraListViewModel pribeTraListViewModel, pa.e<? super FilterPribeTraCoroutine> continuation) {
        super(2, (pa.e) continuation);
        this.viewModel = pribeTraListViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FilterPribeTraCoroutine) (Object) create((PribeTraListItem) obj, (pa.e) obj2)).invokeSuspend(c0_2.a);
    }

    @Override
    public final pa.e<c0_2> create(Object obj, pa.e<?> continuation) {
        // Each call gets a fresh instance holding its own argument in item, so two runs never
        // share an item.
        FilterPribeTraCoroutine filterPribeTraCoroutine = new FilterPribeTraCoroutine(this.viewModel, (pa.e) continuation);
        filterPribeTraCoroutine.item = obj;
        return (pa.e<c0_2>) (pa.e) filterPribeTraCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        qa.a_2 coroutineSingletons = qa.a_2.COROUTINE_SUSPENDED;
        la.p_2.b(obj);
        PribeTraListItem pribeTraListItem = (PribeTraListItem) this.item;
        // Read when the item is tested, not when the lambda was built, so the latest text is used.
        String searchText = this.viewModel.searchText;
        PribeTra pribeTra = pribeTraListItem.getPribeTra();
        boolean matches = true;
        // Every space-separated search term has to match the road, direction, municipality or hmp
        if (searchText.length() != 0) {
            for (String str : (List<String>) r_2.V(searchText, new String[]{" "})) {
                // Empty and single-space terms are skipped. If every term is skipped, the item
                // still matches.
                if (str.length() == 0 || str.equals(" ")) {
                    continue;
                }
                boolean termMatches;
                if (!r_2.C(pribeTra.getRoad(), str, true)) {
                    String direction = pribeTra.getDirection();
                    termMatches = false;
                    // A null direction counts as no match for that field. The hmp must equal the
                    // whole term, ignoring case: hmp 12 matches "12" but not "1".
                    if ((direction != null ? r_2.C(direction, str, true) : false)
                            || r_2.C(pribeTra.getMunicipal(), str, true)
                            || String.valueOf(pribeTra.getHmp()).equalsIgnoreCase(str)) {
                        termMatches = true;
                    }
                } else {
                    termMatches = true;
                }
                // Later terms are still checked, but one failed term makes the result false.
                matches &= termMatches;
            }
        }
        // An empty searchText lets every item through.
        return Boolean.valueOf(matches);
    }
}
