package nl.talririx.controllers.fragments.contacts;

import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Collects the contacts screen view model's events while the view is active: each permission
 * outcome redraws the description and the button, which read the live permission state.
 */
public final class PermissionEventsCollector implements Function2<Object, Continuation<? super Unit>, Object> {
    public final ContactsSettingsFragment fragment;

    public PermissionEventsCollector(ContactsSettingsFragment fragment, Continuation<? super Unit> continuation) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object event, Continuation<? super Unit> continuation) {
        fragment.refreshViews(fragment.getContext());
        return Unit.INSTANCE;
    }
}
