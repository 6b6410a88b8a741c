/*
 * Immutable holder for the selected CITSBaseURL, where null means no environment has been chosen.
 * Equality and hash code depend only on that one value.
 */
package about;

import androidx.compose.runtime.internal.StabilityInferred;

import landeto.cits.sdk.core.model.enums.CITSBaseURL;

@StabilityInferred(parameters = 1)
public final class AboutCitsEnvState {
    public final CITSBaseURL citsBaseUrl;

    public AboutCitsEnvState() {
        this(null);
    }

    public AboutCitsEnvState(CITSBaseURL citsBaseUrl) {
        this.citsBaseUrl = citsBaseUrl;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AboutCitsEnvState)) {
            return false;
        }
        // Enum constants are singletons, so comparing by identity gives the same result as equals.
        // Two states that both hold null are equal, and a null state hashes to 0.
        return this.citsBaseUrl == ((AboutCitsEnvState) other).citsBaseUrl;
    }

    @Override
    public final int hashCode() {
        CITSBaseURL baseUrl = this.citsBaseUrl;
        return baseUrl == null ? 0 : baseUrl.hashCode();
    }

    @Override
    public final String toString() {
        return "AboutCitsEnvState(currentCITSBaseURL=" + this.citsBaseUrl + ")";
    }
}
