package app.callbacks6

/**
 * Click action of a country row: runs the view's callback, then passes the country code on.
 */
class CountrySelectAction(
    private val countrySelectView: CountrySelectView,
    private val countryCode:       Int
) : () -> Unit {
    override fun invoke() {
        // The sheet callback always runs before the code reaches selectFlagAction.
        countrySelectView.bottomSheetCallback.invoke()
        countrySelectView.selectFlagAction.invoke(countryCode)
    }
}
