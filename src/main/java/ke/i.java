/*
 * Writes byte, short, int and long values as unsigned decimal text, through h when the quoted flag
 * is set and through f otherwise.
 */
package ke;

public final class i extends g {
    public final boolean c;

    public i(q_2 writer, boolean quoted) {
        super(writer);
        this.c = quoted;
    }

    @Override
    public final void b(byte value) {
        boolean quoted = this.c;
        // Masking with 255 reads the byte as unsigned, for example -1 becomes "255".
        String text = String.valueOf(value & 255);
        if (quoted) {
            this.h(text);
        } else {
            this.f(text);
        }

    }

    @Override
    public final void g(short value) {
        boolean quoted = this.c;
        // Masking with 0xFFFF turns, for example, short -1 into "65535".
        String text = String.valueOf(value & '\uffff');
        if (quoted) {
            this.h(text);
        } else {
            this.f(text);
        }

    }

    @Override
    public final void d(int value) {
        boolean quoted = this.c;
        // For example, int -1 becomes "4294967295" and long -1 becomes "18446744073709551615".
        String text = Integer.toUnsignedString(value);
        if (quoted) {
            this.h(text);
        } else {
            this.f(text);
        }

    }

    @Override
    public final void e(long value) {
        boolean quoted = this.c;
        String text = Long.toUnsignedString(value);
        if (quoted) {
            this.h(text);
        } else {
            this.f(text);
        }

    }
}
