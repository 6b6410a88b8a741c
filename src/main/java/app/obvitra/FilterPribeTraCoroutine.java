/*
 * Decides whether one PribeTra list item matches the view model's current search text and returns
 * the answer as a Boolean. invoke calls create to make a fresh instance holding the item, then
 * runs invokeSuspend on it at once. The body has no suspension point, so it finishes in that one
 * call. searchText is read from the view model on each run, so the result follows whatever text is
 * set at that moment.
 */
package app.obvitra;

import java.util.List;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import nl.talririx.features.pribetra.models.data.PribeTra;
import nl.talririx.features.pribetra.models.listitems.PribeTraListItem;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "nl.talririx.features.pribetra.viewmodels.PribeTraListViewModel$getFilteredList$1", f = "PribeTraListViewModel.kt", l = {}, m = "invokeSuspend")
public final class FilterPribeTraCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set by create to the item under test; invokeSuspend casts it to PribeTraListItem.
    public Object item;
    public final PribeTraListViewModel viewModel;

    public FilterPribeTraCoroutine(PribeTraListViewModel pribeTraListViewModel, Continuation<? super FilterPribeTraCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = pribeTraListViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FilterPribeTraCoroutine) (Object) create((PribeTraListItem) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        FilterPribeTraCoroutine filterPribeTraCoroutine = new FilterPribeTraCoroutine(this.viewModel, (Continuation) continuation);
        filterPribeTraCoroutine.item = obj;
        return (Continuation<Unit>) (Continuation) filterPribeTraCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value it resumed with is a failure, before any filtering happens.
        ResultKt.throwOnFailure(obj);
        PribeTraListItem pribeTraListItem = (PribeTraListItem) this.item;
        String searchText = this.viewModel.searchText;
        PribeTra pribeTra = pribeTraListItem.getPribeTra();
        boolean matches = true;
        // Every space-separated search term has to match the road, direction, municipality or hmp
        if (searchText.length() != 0) {
            // Splitting on a single space with limit 0 keeps empty pieces. For example, "A12
            // Utrecht" gives "A12", "" and "Utrecht", and the empty piece is skipped below.
            for (String str : (List<String>) StringsKt.split(searchText, new String[]{" "}, false, 0)) {
                if (str.length() == 0 || str.equals(" ")) {
                    continue;
                }
                boolean termMatches;
                if (!StringsKt.contains(pribeTra.getRoad(), str, true)) {
                    String direction = pribeTra.getDirection();
                    termMatches = false;
                    // A null direction counts as no match. Road, direction and municipality match
                    // on a case-insensitive substring, but the hmp's string form must equal the
                    // term in full, ignoring case.
                    if ((direction != null ? StringsKt.contains(direction, str, true) : false)
                            || StringsKt.contains(pribeTra.getMunicipal(), str, true)
                            || String.valueOf(pribeTra.getHmp()).equalsIgnoreCase(str)) {
                        termMatches = true;
                    }
                } else {
                    termMatches = true;
                }
                // ANDed over all terms, so one unmatched term rejects the item; text made only of
                // spaces leaves it true.
                matches &= termMatches;
            }
        }
        return Boolean.valueOf(matches);
    }
}
