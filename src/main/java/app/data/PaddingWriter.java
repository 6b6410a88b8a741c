/*
 * Pads a block by filling it from a given offset and storing the pad length in the last byte, and
 * reads that length back with a bound check. It also writes length-prefixed big-endian values into
 * a byte buffer.
 */
package app.data;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.SecureRandom;

import org.bouncycastle.crypto.InvalidCipherTextException;

import crypto.Padding2;

public final class PaddingWriter implements Padding2 {
	// Holds the output buffer, or the padding's random source once one is set.
	public Object b;

	public PaddingWriter() {
		this.b = new ByteArrayOutputStream();
	}

	@Override
	public final int addPadding(int i, byte[] bArr) {
		// For a 16-byte block and i = 10 the length is 6: bytes 10 to 14 are filled and byte 15
		// holds 6.
		byte length = (byte) (bArr.length - i);
		while (i < bArr.length - 1) {
			SecureRandom secureRandom = (SecureRandom) this.b;
			if (secureRandom == null)
				bArr[i] = 0;
			else
				bArr[i] = (byte) secureRandom.nextInt();
			i++;
		}
		bArr[i] = length;
		return length;
	}

	@Override
	public final int padCount(byte[] bArr) throws InvalidCipherTextException {
		// The last byte is read unsigned, so 0xF0 means 240. A count larger than the block is
		// rejected.
		int count = bArr[bArr.length - 1] & 255;
		if (count > bArr.length)
			throw new InvalidCipherTextException("pad block corrupted");
		return count;
	}

	public final void writeBigInteger(BigInteger bigInteger) {
		writeBytes(bigInteger.toByteArray());
	}

	public final void writeBytes(byte[] bArr) {
		writeInt(bArr.length);
		try {
			((ByteArrayOutputStream) this.b).write(bArr);
		} catch (IOException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	public final void writeInt(int i) {
		ByteArrayOutputStream byteArrayOutputStream = (ByteArrayOutputStream) this.b;
		// Big-endian order: 258 is written as 00 00 01 02.
		byteArrayOutputStream.write(i >>> 24 & 255);
		byteArrayOutputStream.write((i >>> 16) & 255);
		byteArrayOutputStream.write((i >>> 8) & 255);
		byteArrayOutputStream.write((i >>> 0) & 255);
	}

	@Override
	public final void setRandom(SecureRandom secureRandom) {
		this.b = secureRandom;
	}

	public PaddingWriter(int i) {
	}
}
