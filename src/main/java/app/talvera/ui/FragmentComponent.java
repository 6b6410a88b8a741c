/*
 * Empty marker type that HiltBaseDialogFragment casts its generated component to on first attach.
 */
package app.talvera.ui;

public interface FragmentComponent {
}
