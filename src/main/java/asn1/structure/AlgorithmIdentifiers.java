/*
 * Wraps an ASN.1 set and turns its elements into AlgorithmIdentifier pairs on demand, for the
 * first element or for all of them.
 */
package asn1.structure;

import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;

public final class AlgorithmIdentifiers
        extends ASN1Object
{
    public ASN1Set sequence;

    public AlgorithmIdentifiers()
    {
    }

    /**
     * Null input gives null rather than an exception; anything else must be readable as an
     * ASN1Set.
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
            identifiers.sequence = ASN1Set.getInstance(obj);
            return identifiers;
        }
        else
        {
            return null;
        }


    }

    @Override
    public ASN1Primitive toASN1Primitive()
    {
        // Returns the wrapped set itself, so encoding adds nothing beyond the parsed input.
        return sequence;
    }

    public AlgorithmIdentifier getFirst()
    {
        // An empty set gives null, so callers must check before reading fields.
        if (sequence.size() == 0)
        {
            return null;
        }

        return AlgorithmIdentifier.getInstance2(sequence.getObjectAt(0));
    }

    public AlgorithmIdentifier[] getAlgorithms()
    {
        AlgorithmIdentifier[] ids = new AlgorithmIdentifier[sequence.size()];
        // Each element is parsed anew on every call; no results are cached.
        for (int i = 0; i != ids.length; i++)
        {
            ids[i] = AlgorithmIdentifier.getInstance2(sequence.getObjectAt(i));
        }

        return ids;
    }
}
