/*
 * Lets this package name the core display utilities as DisplayUtils.
 */
package app.shared.core.util.ui.display

typealias DisplayUtils = lib.app.core.util.display.DisplayUtils
