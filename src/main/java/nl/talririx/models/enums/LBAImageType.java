/*
 * Image kinds, each carrying the lowercase string that getTypeValue returns.
 */
package nl.talririx.models.enums;

public enum LBAImageType {
    PIN("pin"),
    LOGO("logo");
    private final String typeValue;

    LBAImageType(String typeValue) {
        this.typeValue = typeValue;
    }

    public final String getTypeValue() {
        return typeValue;
    }
}
