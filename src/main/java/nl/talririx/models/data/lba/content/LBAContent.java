/*
 * Marker interface with no members, giving LBA content classes one shared type.
 */
package nl.talririx.models.data.lba.content;

public interface LBAContent {
}
