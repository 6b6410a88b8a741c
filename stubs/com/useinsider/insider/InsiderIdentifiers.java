// Stand-in for the Insider SDK's user identifiers (not served).
package com.useinsider.insider;

import java.util.LinkedHashMap;
import java.util.Map;

public final class InsiderIdentifiers {
    private final Map<String, String> identifiers = new LinkedHashMap<>();

    public InsiderIdentifiers addEmail(String email) {
        identifiers.put("email", email);
        return this;
    }

    public InsiderIdentifiers addUserID(String userId) {
        identifiers.put("uuid", userId);
        return this;
    }

    public Map<String, String> getIdentifiers() {
        return identifiers;
    }
}
