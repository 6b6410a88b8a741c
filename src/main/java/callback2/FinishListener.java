package callback2;

/**
 * Told once that the launch tasks of an AbstractLaunchManager have finished.
 */
public interface FinishListener {
    void onFinished();
}
