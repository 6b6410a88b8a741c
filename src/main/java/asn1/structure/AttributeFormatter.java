/*
 * Strategy that decides whether two Attributes values match and renders one as text.
 */
package asn1.structure;

public interface AttributeFormatter
{

    boolean matches(Attributes l, Attributes r);

    String format(Attributes attr);
}
