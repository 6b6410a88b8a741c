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

/**
 * The code that called the logger: the first stack frame outside the logging classes, so a log
 * line names the class, method and line it comes from.
 */
fun findCaller(): CallerInfo {
    val frame = Throwable().stackTrace.firstOrNull {
        !it.className.startsWith("logging2.") && !it.className.startsWith("logging.")
    }
    return if (frame == null) CallerInfo("AppLogger", "unknown", 0)
    else CallerInfo(frame.className.substringAfterLast('.'), frame.methodName, frame.lineNumber)
}
