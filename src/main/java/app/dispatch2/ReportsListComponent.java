/*
 * Empty interface to which the reports list injection listener casts its component.
 */
package app.dispatch2;

public interface ReportsListComponent {
}
