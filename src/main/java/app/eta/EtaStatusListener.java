/*
 * Socket event listener that ignores its arguments. When fired, it emits an eta-status event
 * carrying the stored status and the driving description. It then restarts the client's periodic
 * updates by replacing the client's Timer with a new one. The new Timer runs a LocationUpdateTask
 * at once and then every 1000 ms.
 */
package app.eta;

import java.util.Timer;

import nl.talririx.models.enums.EtaStatusEnum;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

public final class EtaStatusListener implements Emitter.Listener {
    public final Socket $analytics;
    public final String $status;
    public final EtaWebSocketClient this$0;

    public EtaStatusListener(EtaWebSocketClient etaWebSocketClient, String status, Socket n_2Var) {
        this.$analytics = n_2Var;
        this.$status = status;
        this.this$0 = etaWebSocketClient;
    }

    @Override
    public final void call(Object[] objArr) {
        String etaStatusEnum = EtaStatusEnum.DRIVING.getDescription();
        String status = this.$status;
        this.$analytics.emit("eta-status", new Object[]{status, etaStatusEnum});
        EtaWebSocketClient etaWebSocketClient = this.this$0;
        // A cancelled Timer refuses new tasks, so a fresh Timer is created; cancelling first also
        // stops the earlier task, so repeated events leave only one update loop running.
        etaWebSocketClient.timer.cancel();
        etaWebSocketClient.timer = new Timer();
        etaWebSocketClient.timer.schedule(etaWebSocketClient.new LocationUpdateTask(status, this.$analytics), 0L, 1000L);
    }
}
