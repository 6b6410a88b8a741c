/*
 * Copies stored attribute bytes onto a file on disk, choosing a branch by the lower-cased os.name
 * property. Windows gets DOS flags, while macOS and Linux get a PosixFilePermission set built bit
 * by bit through addPermissionIfSet. A null or empty array, zero flag bytes or any other system
 * leave the file untouched, and an IOException is swallowed so the caller never sees it.
 */
package files.util;

import app.context.ApplicationResolver;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.attribute.DosFileAttributeView;
import java.nio.file.attribute.PosixFilePermission;
import java.util.HashSet;

public final class FilePermissions {
    /**
     * Adds permission to the set only when ApplicationResolver.isBitSet reports that bit of value;
     * otherwise the set stays as it was.
     */
    public static final void addPermissionIfSet(byte value, int bit, HashSet<PosixFilePermission> permissions, PosixFilePermission permission) {
        if (ApplicationResolver.isBitSet(value, bit)) {
            permissions.add(permission);
        }
    }

    public static final void applyFileAttributes(Path path, byte[] attributes) {
        if (attributes != null) {
            try {
                if (attributes.length == 0) {
                    return;
                }
                if (System.getProperty("os.name").toLowerCase().contains("win")) {
                    // The first byte holds the DOS flags.
                    if (attributes[0] != 0) {
                        LinkOption[] options = {LinkOption.NOFOLLOW_LINKS};
                        DosFileAttributeView fileAttributeView = Files.getFileAttributeView(path, DosFileAttributeView.class, options);
                        // Bits 0, 1, 2 and 5 map to read-only, hidden, system and archive. Every
                        // flag is written, so a clear bit also clears that flag.
                        fileAttributeView.setReadOnly(ApplicationResolver.isBitSet(attributes[0], 0));
                        fileAttributeView.setHidden(ApplicationResolver.isBitSet(attributes[0], 1));
                        fileAttributeView.setSystem(ApplicationResolver.isBitSet(attributes[0], 2));
                        fileAttributeView.setArchive(ApplicationResolver.isBitSet(attributes[0], 5));
                        return;
                    }
                    return;
                }
                // Matching "nux" covers Linux; any other system falls through to the plain return
                // with nothing changed.
                if (System.getProperty("os.name").toLowerCase().contains("mac") || System.getProperty("os.name").toLowerCase().contains("nux")) {
                    // The third and fourth bytes hold the Unix permission bits.
                    if (attributes[2] != 0 || attributes[3] != 0) {
                        HashSet<PosixFilePermission> permissions = new HashSet<>();
                        // Owner read is bit 0 of the fourth byte, and owner write down to others
                        // execute are bits 7 to 0 of the third byte. For example, a third byte of
                        // 0xA4 with a fourth byte of 1 gives rw-r--r--.
                        addPermissionIfSet(attributes[3], 0, permissions, PosixFilePermission.OWNER_READ);
                        addPermissionIfSet(attributes[2], 7, permissions, PosixFilePermission.OWNER_WRITE);
                        addPermissionIfSet(attributes[2], 6, permissions, PosixFilePermission.OWNER_EXECUTE);
                        addPermissionIfSet(attributes[2], 5, permissions, PosixFilePermission.GROUP_READ);
                        addPermissionIfSet(attributes[2], 4, permissions, PosixFilePermission.GROUP_WRITE);
                        addPermissionIfSet(attributes[2], 3, permissions, PosixFilePermission.GROUP_EXECUTE);
                        addPermissionIfSet(attributes[2], 2, permissions, PosixFilePermission.OTHERS_READ);
                        addPermissionIfSet(attributes[2], 1, permissions, PosixFilePermission.OTHERS_WRITE);
                        addPermissionIfSet(attributes[2], 0, permissions, PosixFilePermission.OTHERS_EXECUTE);
                        // Replaces the file's whole permission set, so any permission not added
                        // above is removed.
                        Files.setPosixFilePermissions(path, permissions);
                        return;
                    }
                    return;
                }
                return;
            } catch (IOException ignored) {
                return;
            }
        }
    }
}
