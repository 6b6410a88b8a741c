package settings.advanced;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.notification.AppPrefs;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import javax.inject.Inject;

import app.featureflags.FeatureFlagsImpl;
import app.permissions.PermissionChecker;
import kotlinx.coroutines.flow.FlowKt;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

@StabilityInferred(parameters = 0)
public final class OverlaySettingsViewModel extends ViewModel {
	public final Application application;
	public final MutableStateFlow alwaysLocationState;
	public final MutableStateFlow canDrawOverlayState;
	public final FeatureFlagsImpl permissionChecker;
	public final MutableStateFlow overlayEnabledState;
	public final StateFlow<OverlayUIState> uiState;
	public boolean initialized;

	@Inject
	public OverlaySettingsViewModel(Application application,
			FeatureFlagsImpl permissionChecker) {
		this.application = application;
		this.permissionChecker = permissionChecker;
		// isFlagAL returns a Boolean, which becomes the initial overlay value.
		MutableStateFlow createState = StateFlowKt.MutableStateFlow(permissionChecker.isFlagAL(
				application));
		this.overlayEnabledState = createState;
		MutableStateFlow createState2 = StateFlowKt.MutableStateFlow(Boolean.valueOf(Settings.canDrawOverlays(application)));
		this.canDrawOverlayState = createState2;
		// Background location is checked by its permission name.
		MutableStateFlow createState3 = StateFlowKt.MutableStateFlow(
				Boolean.valueOf(PermissionChecker.INSTANCE.hasPermission(application, Manifest.permission.ACCESS_BACKGROUND_LOCATION)));
		this.alwaysLocationState = createState3;
		// The first state mirrors the three values just read, so uiState starts out matching them.
		MutableStateFlow createState4 = StateFlowKt.MutableStateFlow(new OverlayUIState(((Boolean) createState.getValue()).booleanValue(), ((Boolean) createState2.getValue()).booleanValue(), ((Boolean) createState3.getValue()).booleanValue()));
		// Arity 5: the three booleans, the current state and the continuation.
		OverlayUiStateCollector collector = new OverlayUiStateCollector(5, null);
		// uiState is held in the ViewModel's scope and starts from createState4's value.
		this.uiState = FlowKt.stateIn(FlowKt.combine(createState, createState2, createState3, createState4, collector), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), createState4.getValue());
	}

	/** True from a permission request until the resume after it (OverlayPermissionObserver rechecks then). */
	public boolean awaitingPermissionResult;
	/** Set when the user toggles the overlay switch on this screen. */
	public boolean toggled;
	/** Set once both permissions are granted after a request. */
	public final MutableStateFlow<Boolean> overlayPermissionGranted = StateFlowKt.MutableStateFlow(Boolean.FALSE);

	/** The overlay permission state (canDrawOverlayState) under the name the lifecycle observer writes. */
	public final MutableStateFlow<Boolean> getCanDrawOverlays() {
		return canDrawOverlayState;
	}

	/** The background location state (alwaysLocationState) under the name the lifecycle observer writes. */
	public final MutableStateFlow<Boolean> getBackgroundLocationGranted() {
		return alwaysLocationState;
	}

	/** The screen state, read by the switch handler for the two permissions. */
	public final StateFlow<OverlayUIState> getPermissions() {
		return uiState;
	}

	/** Opens the system screen for this app's overlay permission; the answer is read on the next resume. */
	public final void requestOverlayPermission() {
		awaitingPermissionResult = true;
		Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + application.getPackageName()));
		application.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	/** Opens this app's system settings, where background location ("allow all the time") is granted; read on the next resume. */
	public final void requestLocationPermission() {
		awaitingPermissionResult = true;
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + application.getPackageName()));
		application.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	/** Both permissions were granted after the user switched the overlay on: it is stored on and shown. */
	public final void onPermissionsGranted() {
		if (toggled) {
			AppPrefs.set(application, AppPrefs.SHOW_OVERLAY, Boolean.TRUE);
		}
		refreshOverlayEnabled();
	}

	/** Re-reads the stored overlay flag into the screen state. */
	public final void refreshOverlayEnabled() {
		refreshOverlayEnabled(this);
	}

	@StabilityInferred(parameters = 1)
	public static final class OverlayUIState {
		public final boolean alwaysLocationPermission;
		public final boolean canDrawPermission;
		public final boolean overlayEnabled;

		public OverlayUIState() {
			this(false, false, false);
		}

		public OverlayUIState(boolean overlayEnabled, boolean canDrawPermission,
				boolean alwaysLocationPermission) {
			this.overlayEnabled = overlayEnabled;
			this.canDrawPermission = canDrawPermission;
			this.alwaysLocationPermission = alwaysLocationPermission;
		}

		/**
		 * Compares field by field, in constructor order.
		 */
		public final boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (!(obj instanceof OverlayUIState)) {
				return false;
			}
			OverlayUIState overlayUIState = (OverlayUIState) obj;
			if (this.overlayEnabled != overlayUIState.overlayEnabled) {
				return false;
			}
			if (this.canDrawPermission != overlayUIState.canDrawPermission) {
				return false;
			}
			return this.alwaysLocationPermission == overlayUIState.alwaysLocationPermission;
		}

		public final int hashCode() {
			return Boolean.hashCode(this.alwaysLocationPermission) + (Boolean.hashCode(this.overlayEnabled) * 31 + Boolean.hashCode(this.canDrawPermission)) * 31;
		}

		public final String toString() {
			StringBuilder sb = new StringBuilder(
					"OverlayUIState(overlayEnabled=");
			sb.append(this.overlayEnabled);
			sb.append(", canDrawPermission=");
			sb.append(this.canDrawPermission);
			sb.append(", alwaysLocationPermission=");
			return sb.append(this.alwaysLocationPermission).append(")").toString();
		}
	}

	/**
	 * Re-reads only the overlay flag; both permission states keep the values read at construction.
	 */
	public static void refreshOverlayEnabled(OverlaySettingsViewModel overlaySettingsViewModel) {
		Boolean overlayEnabled = overlaySettingsViewModel.permissionChecker.isFlagAL(
				overlaySettingsViewModel.application);
		MutableStateFlow overlayEnabledState = overlaySettingsViewModel.overlayEnabledState;
		// Fails at once if the state is missing, before the new value is written.
		overlayEnabledState.getClass();
		overlayEnabledState.setValue(overlayEnabled);
	}
}
