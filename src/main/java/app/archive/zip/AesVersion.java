/*
 * Maps the version numbers 1 and 2 to AES version constants. fromVersionNumber scans all the
 * values and throws IllegalArgumentException for any other number, such as 3.
 */
package app.archive.zip;

public enum AesVersion {
  ONE(1), TWO(2);

  private int versionNumber;

  AesVersion(int versionNumber) {
    this.versionNumber = versionNumber;
  }

  public static AesVersion fromVersionNumber(int versionNumber) {
    for (AesVersion aesVersion : AesVersion.values()) {
      if (aesVersion.versionNumber == versionNumber) {
        return aesVersion;
      }
    }

    throw new IllegalArgumentException("Unsupported Aes version");
  }
}
