/*
 * Keeps one confirmation dialog's visibility in a StateFlow that the UI can collect. Either show
 * method builds a ConfirmationDialogContent, stores it and moves the state from Idle to Show.
 * hideDialog moves it to Hide with the last stored content.
 */
package app.dialogs5

import android.app.Application
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import app.util.getWrappedContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.talririx.R

class ConfirmationDialogViewModel @Inject constructor(private val application: Application) :
    ViewModel() {

    /**
     * Stays Idle until the first show call, since the only writers are the two show methods and
     * hideDialog.
     */
    private val mutableState = MutableStateFlow(ConfirmationDialogState())
    val state = mutableState.asStateFlow()

    /**
     * Read only by hideDialog; a new show call overwrites it, and it is never cleared.
     */
    private var content: ConfirmationDialogContent? = null

    fun showResourceDialog(
        @StringRes titleRes: Int,
        @StringRes descriptionRes: Int,
        @StringRes buttonTextRes: Int? = null,
        confirmationCallback: (() -> Unit)? = null,
    ) {
        // Every text comes from this one wrapped context, including the fixed close label used as
        // the cancel text.
        val contextLocale = application.getWrappedContext()
        val content = ConfirmationDialogContent(
            title = contextLocale.getString(titleRes),
            description = contextLocale.getString(descriptionRes),
            buttonText = if (buttonTextRes == null) null else contextLocale.getString(buttonTextRes),
            cancelButtonText = contextLocale.getString(R.string.close),
            confirmationCallback = confirmationCallback,
        )
        this.content = content
        // StateFlow ignores a value equal to the current one, so showing equal content twice in a
        // row (same texts and same callback instances) emits only once.
        mutableState.value = mutableState.value.copy(state = ConfirmationDialogVisibility.Show(content))
    }

    fun showDialog(
        title: String,
        description: String,
        @DrawableRes icon: Int? = null,
        buttonText: String,
        cancelButtonText: String? = application.getWrappedContext().getString(R.string.close),
        makeRed: Boolean = false,
        closeCallback: (() -> Unit)? = null,
        confirmationCallback: (() -> Unit)? = null,
    ) {
        val content = ConfirmationDialogContent(
            title = title,
            description = description,
            icon = icon,
            buttonText = buttonText,
            cancelButtonText = cancelButtonText,
            makeRed = makeRed,
            confirmationCallback = confirmationCallback,
            closeCallback = closeCallback,
        )
        this.content = content
        mutableState.value = mutableState.value.copy(state = ConfirmationDialogVisibility.Show(content))
    }

    fun hideDialog() {
        // Gives Hide(null) if no dialog was ever shown. A second call in a row sets an equal
        // value, so the flow does not emit again.
        mutableState.value = mutableState.value.copy(state = ConfirmationDialogVisibility.Hide(content))
    }

    sealed class ConfirmationDialogVisibility {
        object Idle : ConfirmationDialogVisibility()
        data class Show(val confirmationDialogContent: ConfirmationDialogContent) : ConfirmationDialogVisibility()
        data class Hide(val confirmationDialogContent: ConfirmationDialogContent?) : ConfirmationDialogVisibility()
    }

    data class ConfirmationDialogContent(
        val title: String? = "",
        @JvmField
        val description: String? = "",
        @DrawableRes val icon: Int? = null,
        val buttonText: String? = "",
        val cancelButtonText: String? = null,
        val makeRed: Boolean = false,
        val confirmationCallback: (() -> Unit)? = null,
        val closeCallback: (() -> Unit)? = null,
    )

    data class ConfirmationDialogState(
        val state: ConfirmationDialogVisibility = ConfirmationDialogVisibility.Idle,
    )
}
