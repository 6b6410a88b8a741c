package animation

/** The side of its parent a view slides in from and out to. */
enum class Edge { LEFT, TOP, RIGHT, BOTTOM }
