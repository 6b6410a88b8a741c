/*
 * Maps the numeric codes 0, 8 and 99 to compression methods.
 */
package app.archive.zip;

import net.lingala.zip4j.exception.ZipException;

public enum CompressionMethod {
  STORE(0x0),

  DEFLATE(0x8),

  AES_INTERNAL_ONLY(99);

  private int code;

  CompressionMethod(int code) {
    this.code = code;
  }

  /**
   * Scans the three constants in turn. Any other code, such as 12, raises a ZipException of type
   * UNKNOWN_COMPRESSION_METHOD instead of returning null.
   */
  public static CompressionMethod fromCode(int code) throws ZipException {
    for (CompressionMethod compressionMethod : CompressionMethod.values()) {
      if (compressionMethod.code == code) {
        return compressionMethod;
      }
    }

    throw new ZipException("Unknown compression method", ZipException.Type.UNKNOWN_COMPRESSION_METHOD);
  }
}
