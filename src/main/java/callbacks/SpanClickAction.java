package callbacks;

import android.content.Context;

import about.OpenTermsOrPrivacyAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Link actions of the first-generation onboarding's privacy text, told apart by kind (the
 * fragment and its context): 0 opens the privacy statement, 1 the terms and conditions.
 */
public final class SpanClickAction implements Function0<Unit> {
    public final int kind;
    public final Object fragment;
    public final Context context;

    public SpanClickAction(int kind, Object fragment, Context context) {
        this.kind = kind;
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public Unit invoke() {
        switch (kind) {
            case 0:
                new OpenTermsOrPrivacyAction(context, 1).invoke();
                return Unit.INSTANCE;
            case 1:
                new OpenTermsOrPrivacyAction(context, 0).invoke();
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("SpanClickAction kind " + kind);
        }
    }
}
