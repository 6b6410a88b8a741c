/*
 * ASN.1 pair of an algorithm object identifier and its parameters, read from a sequence and
 * written back as a two-element DER sequence.
 */
package asn1.structure;

import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;

public final class AlgorithmIdentifier
        extends ASN1Object
{
    public ASN1ObjectIdentifier   algorithm;
    public ASN1Encodable parameters;

    public AlgorithmIdentifier()
    {
    }

    /**
     * Reuses an existing instance. Otherwise the input is read as a sequence: element 0 must be an
     * object identifier, or the cast throws, and element 1 must exist, because both positions are
     * read with no size check.
     */
    public static AlgorithmIdentifier getInstance2(ASN1Encodable obj)
    {
        if (obj instanceof AlgorithmIdentifier)
        {
            return (AlgorithmIdentifier)obj;
        }
        else if (obj != null)
        {
            AlgorithmIdentifier identifier = new AlgorithmIdentifier();
            ASN1Sequence seq = ASN1Sequence.getInstance(obj);
            identifier.algorithm = (ASN1ObjectIdentifier)seq.getObjectAt(0);
            identifier.parameters = seq.getObjectAt(1);
            return identifier;
        }

        // Null input throws here, unlike AlgorithmIdentifiers.getInstance, which returns null.
        throw new IllegalArgumentException("null value in getInstance()");
    }

    /**
     * Encodes the identifier and its parameters as a two-element sequence.
     */
    @Override
    public ASN1Primitive toASN1Primitive()
    {
        ASN1EncodableVector v = new ASN1EncodableVector(2);

        // Order matters: the identifier is written first and the parameters second, matching the
        // positions getInstance2 reads.
        v.add(algorithm);
        v.add(parameters);

        return new DERSequence(v);
    }
}
