/*
 * Base for a one-shot task. execute stores the callback and runs the subclass's onExecute; the
 * subclass calls finish when done, which marks the task finished and notifies the callback once.
 */
package app.service2;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import callback2.Callback;

public abstract class BaseTask {
    private boolean mIsFinished = false;
    private Callback mCallback;
    private Executor mExecutor;

    public void destroy() {
        // After destroy, finish still marks the task finished but notifies nobody.
        mCallback = null;
    }

    public void execute(Callback callback) {
        mIsFinished = false;
        mCallback = callback;
        onExecute();
    }

    public void finish(boolean success) {
        mIsFinished = true;
        if (mCallback != null) {
            mCallback.onResult();
        }
        mCallback = null;
    }

    public Executor getExecutor() {
        if (mExecutor == null) {
            // Created on first use and then reused, so jobs submitted through it run one at a
            // time.
            mExecutor = Executors.newSingleThreadExecutor();
        }
        return mExecutor;
    }

    public abstract String getName();

    public boolean isFinished() {
        return mIsFinished;
    }

    public abstract void onExecute();
}
