/*
 * Lets the what's-new dialogs name the progress-update runnable ProgressRunnable.
 */
package app.shared.ui.dialogs.whatsnew

typealias ProgressRunnable = app.dialogs4.ProgressUpdateRunnable
