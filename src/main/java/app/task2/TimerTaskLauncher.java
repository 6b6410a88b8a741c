/*
 * Function2 that takes a TimerTask and a Long delay and launches TimerLoopCoroutine for them in
 * TaskScheduler.timer's scope. It returns Unit at once, without waiting for the coroutine.
 */
package app.task2;

import java.util.TimerTask;

import coroutines.ParkingPinScope;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;

import kotlin.jvm.functions.Function2;

public final class TimerTaskLauncher implements Function2 {
    @Override
    public Object invoke(Object timerTaskObj, Object delayMillis) {
        TimerTask timerTask = (TimerTask) timerTaskObj;
        long delayMillisVal = ((Long) delayMillis).longValue();

        ParkingPinScope parkingPinScope = TaskScheduler.timer;
        // If the scope is null, nothing is launched and the task is dropped silently.
        if (parkingPinScope != null) {
            BuildersKt.launch(
                parkingPinScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TimerLoopCoroutine(timerTask, delayMillisVal, null));
        }
        return Unit.INSTANCE;
    }
}
