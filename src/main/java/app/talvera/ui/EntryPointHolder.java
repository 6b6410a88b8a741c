/*
 * Empty marker type that HiltBaseFragment casts its generated component to on first attach.
 */
package app.talvera.ui;

public interface EntryPointHolder {
}
