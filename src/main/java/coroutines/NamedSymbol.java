/*
 * Marker object identified by its name. toString wraps the name in angle brackets, so a value of
 * DONE prints as <DONE>.
 */
package coroutines;

public final class NamedSymbol {
    public final String value;

    public NamedSymbol(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("<");
        return sb.append(this.value).append('>').toString();
    }
}
