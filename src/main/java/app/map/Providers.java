package app.map;

import app.permissions.PermissionChecker;

public final class Providers {
    /**
     * The reference is read once when the class loads. Later reassignment of
     * PermissionChecker.INSTANCE is not seen here.
     */
    public static final PermissionChecker permissionChecker = PermissionChecker.INSTANCE;
}
