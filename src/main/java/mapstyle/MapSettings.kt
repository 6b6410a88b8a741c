package mapstyle

/** Settings a map screen gives its map controller. */
object MapSettings {

    /**
     * The screen a map is styled for; the route select map shows routes without following the user,
     * the default one (the avoidance prompt) the same way.
     */
    enum class Style {
        ROUTE_SELECT,
        DEFAULT,
    }
}
