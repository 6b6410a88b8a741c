/*
 * Holds the data for the CITS base URL screen: the currently stored URL, formatted for display,
 * plus the choices offered. The fragment fills the actions map after creation, and because the
 * view model persists, those entries survive view recreation.
 */
package nl.talririx.controllers.fragments.about;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import landeto.cits.sdk.core.model.enums.CITSBaseURL;

import prefs.NightModePrefs;

import java.util.LinkedHashMap;

import javax.inject.Inject;

import app.notification.UrlNameFormatter;

public final class AboutCitsBaseUrlViewModel extends ViewModel {
    /**
     * Null when nothing is stored; otherwise the stored value passed through formatName.
     */
    public final String baseUrl;
    /**
     * LinkedHashMap keeps the insertion order, which is the order the rows appear in.
     */
    public final LinkedHashMap<String, Runnable> actions = new LinkedHashMap<>();
    /**
     * The fixed list and order of selectable URLs offered after the default entry.
     */
    public final CITSBaseURL[] availableUrls = {CITSBaseURL.PRODUCTION, CITSBaseURL.PRODUCTION_A, CITSBaseURL.PRODUCTION_B, CITSBaseURL.OBU_PROXY_PRODUCTION_V2, CITSBaseURL.ACCEPTANCE, CITSBaseURL.ACCEPTANCE_A, CITSBaseURL.ACCEPTANCE_B, CITSBaseURL.OBU_PROXY_ACCEPTANCE_V2, CITSBaseURL.STAGING, CITSBaseURL.STAGING_DEBUG, CITSBaseURL.OBU_PROXY_STAGING, CITSBaseURL.TEST, CITSBaseURL.TEST_DEBUG};

    @Inject
    public AboutCitsBaseUrlViewModel(Application application) {
        String str;
        // Read once, at construction, so a later change to the preference is not reflected in this
        // instance.
        String e = NightModePrefs.citsBaseUrl.get(application);
        if (e != null) {
            str = UrlNameFormatter.INSTANCE.formatName(e);
        } else {
            str = null;
        }
        this.baseUrl = str;
    }
}
