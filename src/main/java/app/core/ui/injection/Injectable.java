package app.core.ui.injection;

/**
 * Marks a fragment whose dependencies are injected when it attaches (the what's-new dialogs
 * carry it). It declares no members.
 */
public interface Injectable {
}
