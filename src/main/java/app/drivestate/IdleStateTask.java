/*
 * Timer task that, when it fires, sets the shared drive state to idle, or to idle while driving if
 * driving was detected, and then clears DriveStateService.drivingStopTimer.
 */
package app.drivestate;

import java.util.TimerTask;

import nl.talririx.fmcore.models.enums.DriveState;

public final class IdleStateTask extends TimerTask {
    @Override
    public final void run() {
        DriveState driveState = DriveStateService.drivingDetected ? DriveState.IDLE_WHILE_DRIVING : DriveState.IDLE;
        DriveStateService.setDriveState(driveState);
        DriveStateService.drivingStopTimer = null;
    }
}
