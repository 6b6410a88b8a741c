/*
 * Turns five string maps into Crashlytics custom keys on a KeyValueBuilder, rewriting each key
 * with replaceSeparators using a space and a hyphen as separators. The class is itself a function
 * of the builder, so it can be passed wherever a (KeyValueBuilder) -> Unit block is expected.
 */
package app.service

import app.util.replaceSeparators
import com.google.firebase.crashlytics.KeyValueBuilder

class CustomKeysSetter(
    private val userAttributes: HashMap<String, String>,
    private val sessionAttributes: HashMap<String, String>,
    private val deviceAttributes: HashMap<String, String>,
    private val appAttributes: HashMap<String, String>,
    private val extraAttributes: HashMap<String, String>
) : (KeyValueBuilder) -> Unit {
    override fun invoke(it: KeyValueBuilder) {
        // The maps are written in the fixed order user, session, device, app, extra; values pass
        // through unchanged.
        userAttributes.forEach { (key, value) -> it.key(key.replaceSeparators(listOf(" ", "-")), value) }
        sessionAttributes.forEach { (key, value) -> it.key(key.replaceSeparators(listOf(" ", "-")), value) }
        deviceAttributes.forEach { (key, value) -> it.key(key.replaceSeparators(listOf(" ", "-")), value) }
        appAttributes.forEach { (key, value) -> it.key(key.replaceSeparators(listOf(" ", "-")), value) }
        extraAttributes.forEach { (key, value) -> it.key(key.replaceSeparators(listOf(" ", "-")), value) }
    }
}
