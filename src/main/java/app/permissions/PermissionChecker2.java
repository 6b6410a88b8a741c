/*
 * Declares one check of whether a Context holds a named permission.
 */
package app.permissions;

import android.content.Context;

public interface PermissionChecker2 {
    boolean hasPermission(Context context, String permission);
}
