package crypto;

import java.security.SecureRandom;

import org.bouncycastle.crypto.InvalidCipherTextException;

/**
 * Block padding as PaddingWriter implements it: fill a block from an offset, read the pad length
 * back, and take the random source for the filler.
 */
public interface Padding2 {

    int addPadding(int offset, byte[] block);

    int padCount(byte[] block) throws InvalidCipherTextException;

    void setRandom(SecureRandom random);
}
