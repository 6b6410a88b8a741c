/*
 * Interface whose single method takes a boot-completed broadcast receiver to register.
 */
package app.boot;

import nl.talririx.receivers.bootcompleted.BootCompletedBroadcastReceiver;

public interface BootReceiverRegistry {
    void registerBootReceiver(BootCompletedBroadcastReceiver bootCompletedBroadcastReceiver);
}
