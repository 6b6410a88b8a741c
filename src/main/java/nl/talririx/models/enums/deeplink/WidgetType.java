/*
 * Names four route widget variants: medium or small, each optionally dark.
 */
package nl.talririx.models.enums.deeplink;

public enum WidgetType {
    ROUTE_WIDGET_MEDIUM,
    ROUTE_WIDGET_MEDIUM_DARK,
    ROUTE_WIDGET_SMALL,
    ROUTE_WIDGET_SMALL_DARK
}
