package shared.app.features.invite.state

/**
 * Where the invite screens are in loading the invite details. The screens branch on the ordinal:
 * the first two show their loaders, NO_INTERNET the offline view, LOADED the content.
 */
enum class InviteLoadState {
    IDLE,
    LOADING,
    NO_INTERNET,
    LOADED,
}
