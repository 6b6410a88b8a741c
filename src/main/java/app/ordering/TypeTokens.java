/*
 * Holds one shared anonymous subclass whose generic superclass records the type argument.
 */
package app.ordering;

import pb.a_2;
import yb.m_2;

public final class TypeTokens {

    public static final a_2.a_3<m_2> typeToken = new a_2.a_3<m_2>(){};
}
