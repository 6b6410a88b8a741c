package asn1.structure;

import x20.b0_2;
import x20.s;
import x20.x_2;

public final class AlgorithmIdentifiers
        extends s
{
    public b0_2 sequence;

    public AlgorithmIdentifiers()
    {
    }

    /**
     * Unlike AlgorithmIdentifier.getInstance2, null input returns null instead of throwing.
     */
    public static AlgorithmIdentifiers getInstance(Object obj)
    {
        if (obj instanceof AlgorithmIdentifiers)
        {
            return (AlgorithmIdentifiers)obj;
        }
        else if (obj != null)
        {
            AlgorithmIdentifiers identifiers = new AlgorithmIdentifiers();
            identifiers.sequence = b0_2.u(obj);
            return identifiers;
        }
        else
        {
            return null;
        }


    }

    @Override
    public x_2 f()
    {
        // The wrapped sequence is itself the encoding.
        return sequence;
    }

    public AlgorithmIdentifier getFirst()
    {
        // An empty sequence gives null instead of an index error.
        if (sequence.a.length == 0)
        {
            return null;
        }

        return AlgorithmIdentifier.getInstance2(sequence.a[0]);
    }

    public AlgorithmIdentifier[] getAlgorithms()
    {
        AlgorithmIdentifier[] ids = new AlgorithmIdentifier[sequence.a.length];
        for (int i = 0; i != ids.length; i++)
        {
            ids[i] = AlgorithmIdentifier.getInstance2(sequence.a[i]);
        }

        return ids;
    }
}
