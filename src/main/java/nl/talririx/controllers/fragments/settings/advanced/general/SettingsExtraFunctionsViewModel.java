/*
 * Holds the PreferencesRepository from which the settings fragment builds its location search
 * radius and rewards status flows; it is supplied through the injected constructor. FeatureStatus
 * pairs a locked flag with an enabled flag and compares by both fields.
 */
package nl.talririx.controllers.fragments.settings.advanced.general;


import androidx.lifecycle.ViewModel;

import app.preferences.PreferencesRepository;

import javax.inject.Inject;

public final class SettingsExtraFunctionsViewModel extends ViewModel {
	public final PreferencesRepository repository;

	@Inject
	public SettingsExtraFunctionsViewModel(PreferencesRepository repository) {
		this.repository = repository;
	}

	/**
	 * Immutable value pair; equals, hashCode and toString all depend on the locked and enabled
	 * fields only.
	 */
	public static final class FeatureStatus {
		public final boolean locked;
		public final boolean enabled;

		public FeatureStatus(boolean locked, boolean enabled) {
			this.locked = locked;
			this.enabled = enabled;
		}

		@Override
		public final boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (!(obj instanceof FeatureStatus)) {
				return false;
			}
			FeatureStatus featureStatus = (FeatureStatus) obj;
			if (this.locked != featureStatus.locked) {
				return false;
			}
			return this.enabled == featureStatus.enabled;
		}

		@Override
		public final int hashCode() {
			// Locked weighs 31 and enabled 1, so the four states hash to distinct values:
			// (false,false)=0, (false,true)=1, (true,false)=31, (true,true)=32.
			int result = (this.locked ? 1 : 0) * 31;
			return result + (this.enabled ? 1 : 0);
		}

		@Override
		public final String toString() {
			return (new StringBuilder("FeatureStatus(locked=").append(this.locked).append(", enabled=")).append(this.enabled).append(')').toString();
		}
	}
}
