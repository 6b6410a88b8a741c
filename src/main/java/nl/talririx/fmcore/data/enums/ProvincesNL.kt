/*
 * Dutch provinces paired with their ISO 3166-2 subdivision codes; no lookup by code is provided.
 */
package nl.talririx.fmcore.data.enums

enum class ProvincesNL(val code : String) {
    DRENTHE("NL-DR"),
    FLEVOLAND("NL-FL"),
    FRIESLAND("NL-FR"),
    GELDERLAND("NL-GE"),
    GRONINGEN("NL-GR"),
    LIMBURG("NL-LI"),
    NOORD_BRABANT("NL-NB"),
    NOORD_HOLLAND("NL-NH"),
    OVERIJSSEL("NL-OV"),
    UTRECHT("NL-UT"),
    ZEELAND("NL-ZE"),
    ZUID_HOLLAND("NL-ZH");
}
