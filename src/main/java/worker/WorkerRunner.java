/*
 * Contract for running a value-returning task on a worker thread.
 */
package worker;

import androidx.annotation.WorkerThread;

@WorkerThread
public interface WorkerRunner {

    public interface Task2<T> {
        T execute();
    }

    <T> T runTask(Task2<T> task);
}
