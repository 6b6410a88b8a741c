/*
 * Lets this package name the information dialog as MessageDialog.
 */
package app.shared.ui.dialogs.message

typealias MessageDialog = solvotix.dialog.InformationDialog
