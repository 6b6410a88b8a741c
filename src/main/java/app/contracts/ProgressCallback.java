/*
 * Callback handed out by AppConfig.getLogger, with one method that receives an int country id.
 */
package app.contracts;

public interface ProgressCallback {
    void onCountryChanged(int countryId);
}
