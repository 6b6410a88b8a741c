package events

import app.eventbus.EventBus

/** Bus of plan changes (classic, pro, pro plus); the menu re-reads its type on each event. */
object Classic {
    val instance: EventBus<Any> by lazy { EventBus<Any>("Classic", 0) }
}
