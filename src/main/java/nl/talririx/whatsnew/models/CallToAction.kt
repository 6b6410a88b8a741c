package nl.talririx.whatsnew.models

/** The button of an item: its label per language code and the link it opens. */
data class CallToAction(val label: Map<String, String>, val link: String)
