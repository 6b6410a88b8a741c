/*
 * Trip filters, each holding the query parameter string that getQueryParam returns. ALL's string
 * is empty, and the combined type joins both values with a comma.
 */
package nl.talririx.models.enums;

public enum ExportTripType {
    ALL(""),
    BUSINESS("BUSINESS"),
    PRIVATE("PRIVATE"),
    BUSINESS_AND_PRIVATE("PRIVATE,BUSINESS");
    private final String queryParam;

    ExportTripType(String queryParam) {
        this.queryParam = queryParam;
    }

    public final String getQueryParam() {
        return queryParam;
    }
}
