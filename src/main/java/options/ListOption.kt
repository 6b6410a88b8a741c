package options

/** An option picked from a list; NavigationLambda kind 1 takes one and only checks its type. */
interface ListOption
