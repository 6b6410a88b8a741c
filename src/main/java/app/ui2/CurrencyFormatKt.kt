package app.ui2

import android.icu.text.DecimalFormat
import android.icu.text.DecimalFormatSymbols
import android.icu.util.Currency
import java.util.Locale
import kotlin.math.pow

fun formatCurrency(isoCode: String, decimals: Int, amount: Double): String {
    val symbols = DecimalFormatSymbols(Locale.getDefault())
    val decimalFormat = DecimalFormat().apply {
        // Set currency based on currency code
        currency = Currency.getInstance(isoCode)
        decimalFormatSymbols = symbols
    }

    // Calculate rounded amount based on number of decimal places
    val factor = 10.0.pow(decimals)
    val formatted = decimalFormat.format(kotlin.math.round(amount * factor) / factor)

    // Check if the formatted string contains comma or dot
    val result = when {
        symbols.decimalSeparator == ',' && formatted.contains(",") -> {
            val parts = formatted.split(',')
            parts[0] + "," + parts[1].padEnd(decimals, '0')
        }

        symbols.decimalSeparator == '.' && formatted.contains(".") -> {
            val parts = formatted.split('.')
            parts[0] + "." + parts[1].padEnd(decimals, '0')
        }

        else -> {
            // Append ",-" if no dot or comma is found
            "$formatted,-"
        }
    }

    // Falls back to the euro sign for unknown codes
    val currencySymbol = Currency2.entries.find { it.name == isoCode }?.symbol ?: "€"
    // The symbol is prefixed with no space in between.
    return "$currencySymbol$result"
}
