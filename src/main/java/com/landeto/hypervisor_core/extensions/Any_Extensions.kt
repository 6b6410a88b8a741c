package com.landeto.hypervisor_core.extensions

/**
 * This function receive two nullables objects and apply the block if all isn't null
 *
 * @param value1 first nullable object
 * @param value2 second nullable object
 * @param block block to apply function
 */
fun <T1 : Any, T2 : Any, R : Any> safeLet(value1: T1?, value2: T2?, block: (T1, T2) -> R?): R? {
    // Runs block only when both are non-null; block may itself return null.
    return if (value1 != null && value2 != null) block(value1, value2) else null
}
