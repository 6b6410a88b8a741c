/*
 * Holds a sequence of AlgorithmIdentifiers sets with its DER encoding and an AttributeFormatter
 * that governs loose equality and toString. Parsing converts every element and reuses the input
 * encoding when nothing had to be converted. Equality first compares encodings, then falls back to
 * the formatter. The hash XORs the identifier and canonical parameter text of every pair and is
 * computed once.
 */
package asn1.structure;

import java.util.Enumeration;

import org.bouncycastle.asn1.x500.style.IETFUtils;

import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1Choice;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;

public final class Attributes
        extends ASN1Object
        implements ASN1Choice
{
    public static final org.bouncycastle.asn1.x500.style.BCStyle defaultContext = (org.bouncycastle.asn1.x500.style.BCStyle) org.bouncycastle.asn1.x500.style.BCStyle.INSTANCE;

    /**
     * Lazy hash cache; hashComputed guards cachedHash, and neither is copied by
     * getInstanceWithContext.
     */
    public boolean hashComputed;
    public int cachedHash;

    public AlgorithmIdentifiers[] items;
    public DERSequence encoding;
    /**
     * Used by equals, hashCode and toString, so it must be set before any of them is called.
     */
    public AttributeFormatter context;

    public Attributes()
    {
    }

    /**
     * An empty sequence leaves isDer true and gives a zero-length items array.
     */
    public Attributes(AttributeFormatter context, ASN1Sequence seq)
    {
        this.context = context;
        this.items = new AlgorithmIdentifiers[seq.size()];

        Enumeration e = seq.getObjects();
        int i = 0;
        boolean isDer = true;
        while (e.hasMoreElements())
        {
            Object o = e.nextElement();
            AlgorithmIdentifiers x509 = AlgorithmIdentifiers.getInstance(o);

            // getInstance hands back the same object only when the element already was an
            // AlgorithmIdentifiers, so isDer stays true only if no element needed converting.
            isDer &= (x509 == o);

            items[i++] = x509;
        }

        if (isDer)
        {
            this.encoding = (DERSequence)seq.r();
        }
        else
        {
            this.encoding = new DERSequence(items);
        }
    }

    public Attributes(ASN1Sequence seq)
    {
        this(defaultContext, seq);
    }

    public static Attributes getInstance(Object obj)
    {
        if (obj instanceof Attributes)
        {
            return (Attributes)obj;
        }
        else if (obj != null)
        {
            return new Attributes(ASN1Sequence.getInstance(obj));
        }

        return null;
    }

    /**
     * From an existing Attributes, the new object shares its items array and encoding and swaps
     * only the formatter.
     */
    public static Attributes getInstanceWithContext(AttributeFormatter format, Object obj)
    {
        if (obj instanceof Attributes)
        {
            Attributes x509Attributes = (Attributes)obj;

            Attributes v = new Attributes();

            v.context = format;
            v.items = x509Attributes.items;
            v.encoding = x509Attributes.encoding;

            return v;
        }
        else if (obj != null)
        {
            return new Attributes(format, ASN1Sequence.getInstance(obj));
        }

        return null;
    }

    @Override
    public boolean equals(Object dst)
    {
        if (dst == this)
        {
            return true;
        }

        // Only Attributes or raw sequences can be equal; any other type is false without further
        // work.
        if (!(dst instanceof Attributes) && !(dst instanceof ASN1Sequence))
        {
            return false;
        }

        ASN1Encodable other = (ASN1Encodable)dst;

        ASN1Primitive otherObject = other.toASN1Primitive();
        if (encoding.p(otherObject))
        {
            return true;
        }

        try
        {

            // The other side is rebuilt with the default context, and this object's formatter
            // decides the match; any parse or match exception ends in false.
            Attributes x509 = new Attributes(ASN1Sequence.getInstance(((ASN1Encodable)dst).toASN1Primitive()));

            if (context.matches(this, x509))
            {
                return true;
            }
        }
        catch (Exception e)
        {
            // ignore
        }

        return false;
    }

    @Override
    public ASN1Primitive toASN1Primitive()
    {
        return encoding;
    }

    @Override
    public int hashCode()
    {
        // Computed on the first call only, so items must not change afterwards.
        if (hashComputed)
        {
            return cachedHash;
        }

        // fails with a ClassCastException for contexts of another type
        ((org.bouncycastle.asn1.x500.style.AbstractX500NameStyle)context).getClass();

        AlgorithmIdentifiers[] entries = copyItems();
        int hash = 0;
        for (int i = 0; i != entries.length; i++)
        {
            AlgorithmIdentifiers entry = entries[i];
            // Entries whose set's a array has more than one element mix in every pair; the rest
            // mix in only the first pair.
            if (entry.sequence.a.length > 1)
            {
                AlgorithmIdentifier[] pairs = entry.getAlgorithms();
                for (int j = 0; j != pairs.length; j++)
                {
                    // XOR ignores order, so a permuted sequence hashes the same; two identical
                    // pairs cancel to zero.
                    hash = hash ^ pairs[j].algorithm.a.hashCode() ^ IETFUtils.canonicalString(pairs[j].parameters).hashCode();
                }
            }
            else
            {
                hash = hash ^ entry.getFirst().algorithm.a.hashCode() ^ IETFUtils.canonicalString(entries[i].getFirst().parameters).hashCode();
            }
        }

        cachedHash = hash;
        hashComputed = true;

        return hash;
    }

    public AlgorithmIdentifiers[] copyItems()
    {
        // Shallow copy: the array is new but the entries are shared.
        return (AlgorithmIdentifiers[])items.clone();
    }

    @Override
    public String toString()
    {
        // Text form comes wholly from the formatter.
        return context.format(this);
    }
}
