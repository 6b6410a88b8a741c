package app.push;

/**
 * onToken delivers the token; onError reports a failure without any detail.
 */
public interface PushListener {
    void onToken(String token);
    void onError();
}
