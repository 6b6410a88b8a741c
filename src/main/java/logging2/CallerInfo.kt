package logging2

data class CallerInfo(
    val className: String,
    val methodName: String,
    val lineNumber: Int
) {
    /**
     * Prints as "Caller(...)" rather than the data class's default "CallerInfo(...)".
     */
    override fun toString(): String =
        "Caller(className=$className, methodName=$methodName, lineNumber=$lineNumber)"
}
