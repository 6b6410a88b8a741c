package settings.advanced

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.Lifecycle
import app.core.AppPrefs
import app.notification.PreferenceKeys
import android.net.Uri
import android.os.Build
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import app.account.AccountManager
import app.language.LanguageManager
import app.notification.CustomTabsHelper
import app.permissions.PermissionChecker
import app.util.openUrl
import app.util.wrappedContext
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.talririx.R
import javax.inject.Inject

/**
 * ViewModel for managing the privacy settings and permissions for the application.
 *
 * This ViewModel interacts with [AccountManager] to obtain user session information, the [LanguageManager] for localized
 * privacy policy URLs, and the [PermissionChecker] for checking app permissions.
 * It also handles opening links for user privacy actions (right to be forgotten, privacy policy).
 *
 * @param application The application instance used to access resources and system services.
 */
@HiltViewModel
class PrivacyViewModel
    @Inject
    constructor(
        val application: Application,
    ) : ViewModel() {
        // The empty initial value is replaced by init during construction.
        private val _permissionItems: MutableStateFlow<List<PermissionItem>> = MutableStateFlow(emptyList())
        val permissionUiState = _permissionItems.asStateFlow()

        init {
            // Loads with the application context, so permissionUiState is filled before any screen
            // asks for a reload.
            loadPermissions(application)
        }

        /**
         * Opens the user's right to be forgotten URL in a custom tab. If the user holds a session token,
         * it will be included in the URL. Otherwise, a default URL is used.
         *
         * @param activity The activity that triggers the action.
         */
        fun openRightToBeForgotten(activity: Activity?) {
            // A missing user and a user without a token both lead to the tokenless URL.
            val token = AccountManager.getInstance(application).user?.sessionToken
            val uri =
                if (token != null) {
                    Uri.parse(application.getString(R.string.url_right_to_be_forgotten_with_token, token))
                } else {
                    Uri.parse(application.getString(R.string.url_right_to_be_forgotten_without_token))
                }
            // With a null activity, no tab is opened.
            activity?.let { CustomTabsHelper.openCustomTab(it, null, uri) }
        }

        /**
         * Opens the user's privacy policy URL, localized based on the user's preferred language.
         */
        fun openPrivacyPolicy() {
            // The language code is formatted into the policy URL resource, which is read through
            // the wrapped context.
            val url =
                application.wrappedContext.getString(
                    R.string.url_privacy_policy,
                    LanguageManager.resolveLocale(application).languageCode(),
                )
            application.openUrl(url)
        }

        /**
         * Loads the current permissions status for the app and organizes them into a list of [PermissionItem]s.
         * This includes permissions like location, calendar, nearby devices, microphone, and phone.
         * The status of each permission (allowed or not) is used to generate appropriate text for the UI.
         *
         * @param context The context used to check the permissions.
         */
        fun loadPermissions(context: Context) {
            // Coarse location alone is enough for location to count as allowed below.
            val hasAnyLocationPermission =
                PermissionChecker.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                PermissionChecker.hasPermission(context, Manifest.permission.POST_NOTIFICATIONS)
            }
            val accessFineLocationAllowed =
                PermissionChecker.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            val backgroundLocationAllowed =
                PermissionChecker.hasPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)

            // Items are added in display order: calendar, nearby devices, location, microphone,
            // phone.
            val permissionItems =
                mutableListOf<PermissionItem>().apply {
                    add(
                        PermissionItem(
                            title = R.string.calendar,
                            description = R.string.privacy_description_calendar,
                            allowed =
                                if (PermissionChecker.hasPermission(context, Manifest.permission.READ_CALENDAR)) {
                                    R.string.privacy_allowed
                                } else {
                                    R.string.privacy_not_allowed
                                },
                            permissionString = Manifest.permission.READ_CALENDAR,
                            null,
                        ),
                    )
                    // Nearby devices is listed only on API 31 (S) and later, where
                    // BLUETOOTH_CONNECT exists. Older devices get four items.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        add(
                            PermissionItem(
                                title = R.string.privacy_title_nearby_devices,
                                description = R.string.privacy_description_nearby_devices,
                                allowed =
                                    if (PermissionChecker.hasPermission(
                                            context,
                                            Manifest.permission.BLUETOOTH_CONNECT,
                                        )
                                    ) {
                                        R.string.privacy_allowed
                                    } else {
                                        R.string.privacy_not_allowed
                                    },
                                permissionString = Manifest.permission.BLUETOOTH_CONNECT,
                                errorText = null,
                            ),
                        )
                    }
                    // Location shows as allowed if any of coarse, fine or background is granted.
                    // The error prefers the missing exact grant. With coarse only, it is allowed
                    // plus the exact-location error. With fine but not background, it is allowed
                    // plus the "always" error. With fine and background, there is no error.
                    add(
                        PermissionItem(
                            title = R.string.privacy_title_location,
                            description = R.string.privacy_description_location,
                            allowed =
                                if (!hasAnyLocationPermission &&
                                    !accessFineLocationAllowed &&
                                    !backgroundLocationAllowed
                                ) {
                                    R.string.privacy_not_allowed
                                } else {
                                    R.string.privacy_allowed
                                },
                            permissionString = Manifest.permission.ACCESS_FINE_LOCATION,
                            errorText =
                                if (!accessFineLocationAllowed) {
                                    R.string.privacy_error_location_exact
                                } else if (!backgroundLocationAllowed) {
                                    R.string.privacy_error_location_always
                                } else {
                                    null
                                },
                        ),
                    )
                    add(
                        PermissionItem(
                            title = R.string.privacy_title_microphone,
                            description = R.string.privacy_description_microphone,
                            allowed =
                                if (PermissionChecker.hasPermission(context, Manifest.permission.RECORD_AUDIO)) {
                                    R.string.privacy_allowed
                                } else {
                                    R.string.privacy_not_allowed
                                },
                            permissionString = Manifest.permission.RECORD_AUDIO,
                            errorText = null,
                        ),
                    )
                    add(
                        PermissionItem(
                            title = R.string.privacy_title_phone,
                            description = R.string.privacy_description_phone,
                            allowed =
                                if (PermissionChecker.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                                    R.string.privacy_allowed
                                } else {
                                    R.string.privacy_not_allowed
                                },
                            permissionString = Manifest.permission.READ_PHONE_STATE,
                            errorText = null,
                        ),
                    )
                }

            // The whole list is replaced in one assignment, so collectors always get a complete
            // snapshot and never a partly built list.
            _permissionItems.value = permissionItems
        }

        /** Stores whether anonymous traffic data (FCD) is shared. */
        fun setFcdEnabled(enabled: Boolean) {
            AppPrefs.fcdEnabled.putBoolean(application, enabled)
        }

        /** Stores whether extra trip information is shared. */
        fun setSentExtraInformation(enabled: Boolean) {
            PreferenceKeys.sentExtraInformation.putBoolean(application, enabled)
        }

        /** A tap on a marked-up (bold) part of [text] opens the privacy policy; other taps do nothing. */
        fun onLinkClicked(text: AnnotatedString, offset: Int) {
            if (text.spanStyles.any { offset >= it.start && offset < it.end }) openPrivacyPolicy()
        }

        /** The permissions may have changed in the system settings: they are read again on resume. */
        fun onLifecycleEvent(event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_RESUME) loadPermissions(application)
        }

        /** A permission is granted or revoked on the app's page in the system settings. */
        fun onPermissionItemClicked(activity: Activity?, item: PermissionItem) = openSettings(activity)

        /** The app's page in the system settings, where its permissions are granted or revoked. */
        fun openSettings(activity: Activity?) {
            activity?.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName)),
            )
        }

        /** The right of inspection: an e-mail to the privacy desk asking for the user's data. */
        fun requestDataInspection(activity: Activity?) {
            val context = activity ?: return
            val subject = context.getString(R.string.gdpr_right_of_inspection)
            val body = StringBuilder(context.getString(R.string.gdpr_description, context.getString(R.string.app_name)))
            AccountManager.getInstance(application).user?.objectId?.let { body.append(context.getString(R.string.gdpr_user_id, it)) }
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:privacy@mail.example"))
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, body.toString())
            if (intent.resolveActivity(context.packageManager) != null) context.startActivity(intent)
        }

        /**
         * Data class representing a permission item in the privacy settings.
         *
         * @param title The resource ID for the title of the permission.
         * @param description The resource ID for the description of the permission.
         * @param allowed The resource ID for the status message (allowed or not allowed).
         * @param permissionString The string representing the permission (e.g., "android.permission.CAMERA").
         * @param errorText Optional resource ID for an error message displayed if the permission is not fully granted.
         */
        data class PermissionItem(
            @StringRes val title: Int,
            @StringRes val description: Int,
            @StringRes val allowed: Int,
            val permissionString: String,
            @StringRes val errorText: Int?,
        )
    }
