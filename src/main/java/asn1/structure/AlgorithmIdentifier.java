package asn1.structure;

import x20.a0_2;
import x20.g;
import x20.h;
import x20.p1_2;
import x20.s;
import x20.u_2;
import x20.x_2;

/**
 * An algorithm paired with parameters, read from and written as a two-element sequence.
 */
public final class AlgorithmIdentifier
        extends s
{
    public u_2   algorithm;
    public g parameters;

    public AlgorithmIdentifier()
    {
    }

    public static AlgorithmIdentifier getInstance2(g obj)
    {
        // An existing instance is returned unchanged, and null input throws.
        if (obj instanceof AlgorithmIdentifier)
        {
            return (AlgorithmIdentifier)obj;
        }
        else if (obj != null)
        {
            AlgorithmIdentifier identifier = new AlgorithmIdentifier();
            a0_2 seq = a0_2.v(obj);
            // Element 0 must already be a u_2, or the cast throws ClassCastException.
            identifier.algorithm = (u_2)seq.x(0);
            identifier.parameters = seq.x(1);
            return identifier;
        }

        throw new IllegalArgumentException("null value in getInstance()");
    }

    /**
     * Encodes the identifier and its parameters as a two-element sequence.
     */
    @Override
    public x_2 f()
    {
        h v = new h(2);

        v.a(algorithm);
        v.a(parameters);

        return new p1_2(v);
    }
}
