package app.main.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The content ContentDensityComposable shows under its density: whatever composable content the
 * main view model's contentState holds (nothing while it is null).
 */
public final class ContentStateComposable implements Function2 {
    public final State contentState;

    public ContentStateComposable(State contentState) {
        this.contentState = contentState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        Object content = this.contentState.getValue();
        if (content instanceof Function2) {
            ((Function2) content).invoke(composer, 0);
        }
        return Unit.INSTANCE;
    }
}
