package shared.app.core.events.buses

import rx.subjects.BehaviorSubject

/**
 * Carries the first-generation onboarding's location-permission answer (true: granted) to
 * whoever subscribes; a late subscriber gets the last answer.
 */
class SignInSubject {
    @JvmField
    val subject: BehaviorSubject<Boolean> = BehaviorSubject.create()
}
