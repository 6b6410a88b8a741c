/*
 * Groups the driving and resting figures of one reply: eight entries are ServiceDrivingTime and
 * six are ServiceRestingTime, one per period such as daily, weekly or two-week.
 */
package landeto.cits.sdk.core.model.response

/**
 * Every property is non-null, so all fourteen values are needed to construct it.
 */
data class ServicesTimes(
    val drivingTime : ServiceDrivingTime,
    val dailyDrivingTime: ServiceDrivingTime,
    val weeklyDrivingTime: ServiceDrivingTime,
    val biWeeklyDrivingTime: ServiceDrivingTime,
    val dailyAmplitude: ServiceDrivingTime,
    val daysConsecutiveDriving: ServiceDrivingTime,
    val daysDrivingMoreThan9Hours: ServiceDrivingTime,
    val daysOfReducedRest: ServiceDrivingTime,
    val restingTime : ServiceRestingTime,
    val dailyRestingTime: ServiceRestingTime,
    val weeklyRestTime: ServiceRestingTime,
    val weeklyRestTimeM1: ServiceRestingTime,
    val weeklyRestTimeM2: ServiceRestingTime,
    val weeklyRestTimeM3: ServiceRestingTime,
)
