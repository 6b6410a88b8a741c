package app.push;

/** Callback when to receive a token. */
public interface TokenReceiver
{
    /** Called when a token is retrieved. */
    void receiveToken(String token);
}
