/*
 * Captures every argument of one OnboardingRegisterScreen call so Compose can restart that call
 * when its scope recomposes. The constructor stores each value once, and every invoke passes them
 * back in the same order with the fresh composer.
 */
package app.onboarding;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.items.EmailAndPasswordUIState;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SectionBlock implements Function2<Composer, Integer, Unit> {
    public final Modifier.Companion modifier;
    public final boolean enabled;
    public final boolean checked;
    public final EmailAndPasswordUIState emailAndPasswordUIState;
    public final Function0<Unit> onDoneAction;
    public final Function0<Unit> onResetClick;
    public final Function1<EmailAndPasswordUIState, Unit> onFormChange;
    public final Function1<Boolean, Unit> onEmailIsValide;
    public final Function0<Unit> content;
    public final int $$changed;
    /**
     * These bit flags come with the captured arguments; $$default is forwarded as stored.
     */
    public final int $$default;
    public SectionBlock(Modifier.Companion modifier, boolean enabled, boolean checked, EmailAndPasswordUIState emailAndPasswordUIState, Function0 onDoneAction, Function0 onResetClick, Function1 onFormChange, Function1 onEmailIsValide, Function0 content, int $$changed, int $$default) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.checked = checked;
        this.emailAndPasswordUIState = emailAndPasswordUIState;
        this.onDoneAction = onDoneAction;
        this.onResetClick = onResetClick;
        this.onFormChange = onFormChange;
        this.onEmailIsValide = onEmailIsValide;
        this.content = content;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }
    @Override
    public final Unit invoke(Composer $composer, Integer $force) {
        // $force is ignored. OR-ing 1 into $$changed sets its lowest bit, which updateChangedFlags
        // keeps, so the rerun screen acts as a forced call rather than skipping. The Function1
        // casts only widen the stored types to the parameter list.
        OnboardingScreens.OnboardingRegisterScreen(this.modifier, this.enabled, this.checked, this.emailAndPasswordUIState, this.onDoneAction, this.onResetClick, (Function1) this.onFormChange, (Function1) this.onEmailIsValide, this.content, $composer, RecomposeScopeImplKt.updateChangedFlags($$changed | 1), $$default);
        return Unit.INSTANCE;
    }
}
