/*
 * Captures every argument of one LoginScreen call so Compose can run that exact call again when
 * its scope must recompose. Each field is set once in the constructor and passed back unchanged
 * and in the same order on every invoke; only the composer and the changed flags are new each
 * time.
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

public final class ExtendedSectionBlock implements Function2<Composer, Integer, Unit> {
    public final Modifier.Companion modifier;
    public final boolean enabled;
    public final boolean checked;
    public final EmailAndPasswordUIState emailAndPasswordUIState;
    public final Function0<Unit> onClickRegister;
    public final Function0<Unit> onClickTermsAndPrivacyPolicyText;
    public final Function0<Unit> onClickZoomToEmailInput;
    public final Function1<Boolean, Unit> onRegisterButtonEnabled;
    public final Function1<EmailAndPasswordUIState, Unit> onUIStateChanged;
    public final Function0<Unit> content;
    /**
     * These bit flags come with the captured arguments; $$default is forwarded as given, while
     * $$changed is adjusted before each rerun.
     */
    public final int $$changed;
    public final int $$default;
    public ExtendedSectionBlock(Modifier.Companion modifier, boolean enabled, boolean checked, EmailAndPasswordUIState emailAndPasswordUIState, Function0 onClickRegister, Function0 onClickTermsAndPrivacyPolicyText, Function0 onClickZoomToEmailInput, Function1 onRegisterButtonEnabled, Function1 onUIStateChanged, Function0 content, int $$changed, int $$default) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.checked = checked;
        this.emailAndPasswordUIState = emailAndPasswordUIState;
        this.onClickRegister = onClickRegister;
        this.onClickTermsAndPrivacyPolicyText = onClickTermsAndPrivacyPolicyText;
        this.onClickZoomToEmailInput = onClickZoomToEmailInput;
        this.onRegisterButtonEnabled = onRegisterButtonEnabled;
        this.onUIStateChanged = onUIStateChanged;
        this.content = content;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }
    @Override
    public final Unit invoke(Composer $composer, Integer $force) {
        // The $force argument is not used. OR-ing 1 into $$changed sets its lowest bit, which
        // updateChangedFlags keeps so that the rerun LoginScreen treats itself as forced and does
        // not skip. The two Function1 casts only widen the stored field types to fit the parameter
        // list.
        LoginScreenKt.LoginScreen(this.modifier, this.enabled, this.checked, this.emailAndPasswordUIState, this.onClickRegister, this.onClickTermsAndPrivacyPolicyText, this.onClickZoomToEmailInput, (Function1) this.onRegisterButtonEnabled, (Function1) this.onUIStateChanged, this.content, $composer, RecomposeScopeImplKt.updateChangedFlags($$changed | 1), $$default);
        return Unit.INSTANCE;
    }
}
