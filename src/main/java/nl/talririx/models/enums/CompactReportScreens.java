/*
 * Names two compact report screens: a dashboard and a traffic view.
 */
package nl.talririx.models.enums;

public enum CompactReportScreens {
    DASHBOARD,
    TRAFFIC
}
