package app.ui.components

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.wrappers2.AppTheme
import app.singleton.SingletonHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The app's toast: one message at a time, which the toast hosts of the screens collect from
 * [message] and show over their content until its duration has passed (or the next one comes).
 */
class Banner private constructor(context: Context) {

    /** How long a message stays on screen. */
    enum class Duration(val millis: Long) {
        SHORT(2_000L),
        LONG(3_500L),
    }

    /** One toast: its text, how long it stays, an optional action label and extra padding. */
    data class Message(
        val message: String,
        val duration: Duration = Duration.SHORT,
        val actionLabel: String? = null,
        val padding: Dp = 0.dp,
    ) {
        /**
         * As compiled callers call it: the padding in dp, a null duration for the default, and the
         * defaults mask their compiler added, which the given values already account for.
         */
        constructor(message: String, duration: Duration?, actionLabel: String?, paddingDp: Float, defaults: Int) :
            this(message, duration ?: Duration.SHORT, actionLabel, paddingDp.dp)

        /** The toast as drawn: the text on a rounded surface, with the action label after it. */
        @Composable
        fun Content(modifier: Modifier = Modifier) {
            Row(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppTheme.dimensions.spacing.medium, vertical = padding)
                    .background(AppTheme.colors.text.primary, RoundedCornerShape(AppTheme.dimensions.radius.medium))
                    .padding(AppTheme.dimensions.spacing.medium),
                horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacing.small),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = message,
                    modifier = Modifier.weight(1f),
                    color = AppTheme.colors.background.primary,
                    style = AppTheme.typography.bodyMedium,
                )
                if (actionLabel != null) {
                    Text(
                        text = actionLabel,
                        color = AppTheme.colors.text.accent,
                        style = AppTheme.typography.labelLarge,
                    )
                }
            }
        }
    }

    private val handler = Handler(Looper.getMainLooper())
    private val _message = MutableStateFlow<Message?>(null)

    /** The message on screen, null while none is. */
    val message: StateFlow<Message?> = _message.asStateFlow()

    /** The same flow, under the names the toast hosts read it by. */
    val messages: StateFlow<Message?> get() = message
    val currentMessage: StateFlow<Message?> get() = message
    @JvmField val stateFlow: StateFlow<Message?> = message

    /** Shows the message in place of the one on screen, and hides it after its duration. */
    fun show(message: Message) {
        _message.value = message
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({ _message.compareAndSet(message, null) }, message.duration.millis)
    }

    /** Hides the message on screen now (MultiEventHandler kind 3). */
    fun dismiss() {
        _message.value = null
    }

    companion object : SingletonHolder<Banner>(::Banner)
}
