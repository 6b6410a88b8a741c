/*
 * A plain Exception subclass whose only content is a message string.
 */
package nl.talririx.repositories.push

class FirebaseMessagingTokenFailedException(message: String) : Exception(message)
