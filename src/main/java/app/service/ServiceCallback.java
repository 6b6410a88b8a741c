/*
 * Callback that receives a TalririxBaseService through onServiceReady.
 */
package app.service;

import nl.talririx.services.base.TalririxBaseService;

public interface ServiceCallback {
    void onServiceReady(TalririxBaseService talririxBaseService);
}
