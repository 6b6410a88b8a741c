/*
 * Supplies a value chosen by id. For 0 it makes sure ServiceLocator is initialized, then returns
 * the CITS logger. For 2 it returns a new mutableStateOf(false) on every call, and every other id
 * returns Unit.
 */
package app.background

import alerts2.LoggerProvider
import androidx.compose.runtime.mutableStateOf
import app.services.ServiceLocator
import logging.LogCategory

/**
 * Shared supplier; the id selects which value is produced.
 */
class SwitchSupplier(private val id: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (id) {
            0 -> {
                ServiceLocator.ensureInitialized()
                LoggerProvider.getLogger(LogCategory.CITS)
            }
            1 -> Unit
            2 -> mutableStateOf(false)
            3 -> Unit
            else -> Unit
        }
    }
}
