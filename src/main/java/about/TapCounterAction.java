/*
 * Click handler that counts taps toward a threshold of five. On each tap, unless dismissed is set,
 * tapCount goes up by one. From the third tap a short toast shows how many taps remain, and at
 * five or more taps the view model's AboutState is replaced by a modified copy.
 */
package about;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableIntState;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Unit;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;

public final class TapCounterAction implements Function0 {
    public final boolean dismissed;
    public final AboutViewModel2 viewModel;
    public final String messageFormat;
    public final Context context;
    public final MutableIntState tapCount;

    public TapCounterAction(boolean dismissed, AboutViewModel2 viewModel, String messageFormat, Context context, MutableIntState tapCount) {
        this.dismissed = dismissed;
        this.viewModel = viewModel;
        this.messageFormat = messageFormat;
        this.context = context;
        this.tapCount = tapCount;
    }

    @Override
    public Object invoke() {
        Unit unit;
        boolean dismissed = this.dismissed;
        // When dismissed is true the tap is ignored and the counter does not move.
        if (dismissed) {
            unit = Unit.INSTANCE;
        } else {
            MutableIntState tapCount = this.tapCount;
            tapCount.setIntValue(tapCount.getIntValue() + 1);
            // The check is at least five, so every later tap also reaches this branch and writes
            // the state again.
            if (tapCount.getIntValue() >= 5) {
                AboutViewModel2 viewModel = this.viewModel;
                // A null view model skips the state update, but the tap has already been counted.
                if (viewModel != null) {
                    MutableStateFlow state = viewModel.getState();
                    state.setValue(AboutState.copy$default((AboutState) state.getValue(), false, false, 11));
                }
                unit = Unit.INSTANCE;
            } else {
                // Show the remaining number of taps
                if (tapCount.getIntValue() > 2) {
                    // Example: after the third tap 5 - 3 = 2 remain, and after the fourth, 1. The
                    // first and second taps show no toast.
                    Object[] args = { Integer.valueOf(5 - tapCount.getIntValue()) };
                    String message = String.format(this.messageFormat, Arrays.copyOf(args, args.length));

                    Toast.makeText(this.context, message, Toast.LENGTH_SHORT).show();
                }
                unit = Unit.INSTANCE;
            }
        }
        return unit;
    }
}
