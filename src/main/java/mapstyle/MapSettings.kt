package mapstyle

/** Settings a map screen gives its map controller. */
object MapSettings {

    /** The screen a map is styled for; the route select map shows routes without following the user. */
    enum class Style {
        ROUTE_SELECT,
    }
}
