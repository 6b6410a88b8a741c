/*
 * Pairs a preference key with a typed default value.
 */
package nl.talririx.models.data.preferences;

public class AppPreference<T> {
    private String mPreferenceKey;
    private T mDefaultValue;

    public AppPreference(String mPreferenceKey, T mDefaultValue) {
        this.mPreferenceKey = mPreferenceKey;
        this.mDefaultValue = mDefaultValue;
    }

    /**
     * Equality and hashCode use only the key, so two instances with the same key but different
     * defaults count as the same entry in hash-based collections.
     */
    @Override
    public boolean equals(Object obj) {
        return obj != null && (obj instanceof AppPreference) && ((AppPreference) obj).mPreferenceKey.equals(this.mPreferenceKey);
    }

    public T getDefaultValue() {
        return this.mDefaultValue;
    }

    public String getKey() {
        return this.mPreferenceKey;
    }

    @Override
    public int hashCode() {
        return this.mPreferenceKey.hashCode();
    }
}
