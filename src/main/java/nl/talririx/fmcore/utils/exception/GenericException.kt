/*
 * Wraps a caller-supplied message as an exception; equal messages make equal instances.
 */
package nl.talririx.fmcore.utils.exception

data class GenericException(override val message: String) :
    Exception(message)
