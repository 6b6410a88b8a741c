package permissions

/**
 * The name the compiled lambdas give the inner notification stream that `flatMap { it }` passes
 * on as it is (RxAndroidBle's setupNotification emits an Observable of Observables).
 */
typealias PermissionHost = io.reactivex.Observable<*>
