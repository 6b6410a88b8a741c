/*
 * Belgian provinces paired with their ISO 3166-2 subdivision codes; no lookup by code is provided.
 */
package nl.talririx.fmcore.data.enums

enum class ProvincesBE(val code : String) {
    ANTWERPEN("BE-VAN"),
    LIMBURG("BE-VLI"),
    OOST_VLAANDEREN("BE-VOV"),
    VLAAMS_BRABANT("BE-VBR"),
    WEST_VLAANDEREN("BE-VWV"),
    BRABANT_WALLON("BE-WBR"),
    HAINAUT("BE-WHT"),
    LIEGE("BE-WLG"),
    LUXEMBOURG("BE-WLX"),
    NAMUR("BE-WNA");
}
