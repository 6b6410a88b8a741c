package ke;

public class e {

    public final ma.k<char[]> a = new ma.k<>();

    /**
     * Every new instance starts with b at zero.
     */
    public int b = 0;
}
