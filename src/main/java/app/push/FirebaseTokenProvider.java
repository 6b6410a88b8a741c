/*
 * Obtains a Firebase registration token and subscribes or unsubscribes tags through the
 * FirebaseMessaging singleton, checking at run time which Firebase methods exist and calling
 * several of them by reflection. fetchToken picks one of three token APIs. For the two
 * asynchronous ones, it blocks the calling thread on an Exchanger until one of the nested
 * listeners hands over the result or five seconds pass. subscribe and unsubscribe each invoke a
 * one-String method by name and only log failures. The instance fields carry the callback and
 * Context that PushTask and RemoveListenerTask use to add that callback to, and remove it from,
 * the ListenerRegistry.
 */
package app.push;

import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;

import logging.Logger2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Exchanger;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Subscribes to Firebase topics and retrieves the Firebase registration token.
 */
public final class FirebaseTokenProvider
{
    public static final Logger2 logger = Logger2.instance;
    /**
     * Class simple name, used as the log tag throughout. subscribe and unsubscribe take a
     * parameter also named tag, so they write FirebaseTokenProvider.tag to reach this field.
     */
    public static final String tag = FirebaseTokenProvider.class.getSimpleName();
    
    /**
     * Not read by this class itself. PushTask adds it to the ListenerRegistry and
     * RemoveListenerTask removes it again.
     */
    public final AutoStartHelper callback;
    /**
     * Passed by those tasks to ListenerRegistry.getInstance to find the registry.
     */
    public final Context context;
    
    public FirebaseTokenProvider(AutoStartHelper callback, Context context)
    {
        this.callback = callback;
        this.context = context;
    }
    
    /**
     * Looks up the public method "h" taking one String on FirebaseMessaging and calls it on the
     * singleton with the given tag. A missing or inaccessible method, or an exception raised
     * inside it, is logged and never thrown to the caller.
     */
    public static void subscribe(String tag)
    {
        try {
            FirebaseMessaging messaging = FirebaseMessaging.getInstance();
            Method method =
                FirebaseMessaging.class.getMethod("h", new Class[]{String.class});
            method.invoke(messaging, tag);
        } catch (IllegalAccessException ex) {
            logger.logError(FirebaseTokenProvider.tag, "Firebase subscription not accessible: " + ex.getMessage());
        } catch (InvocationTargetException ex) {
            // A cause with no message is swallowed without any log line.
            if (ex.getCause().getMessage() != null) {
                logger.logError(FirebaseTokenProvider.tag, "Firebase subscription invoke failed: " + ex.getCause().getMessage());
            }
        } catch (NoSuchMethodException ex) {
            logger.logError(FirebaseTokenProvider.tag, "Firebase subscription method not available: " + ex.getMessage());
        }
    }
    
    /**
     * Same pattern as subscribe but invokes the method "k"; the same three failures are logged and
     * swallowed.
     */
    public static void unsubscribe(String tag)
    {
        try {
            FirebaseMessaging messaging = FirebaseMessaging.getInstance();
            Method method =
                FirebaseMessaging.class.getMethod("k", new Class[]{String.class});
            method.invoke(messaging, tag);
        } catch (IllegalAccessException ex) {
            logger.logError(FirebaseTokenProvider.tag, "Firebase unsubscription not accessible: " + ex.getMessage());
        } catch (InvocationTargetException ex) {
            if (ex.getCause().getMessage() != null) {
                logger.logError(FirebaseTokenProvider.tag, "Firebase unsubscription invoke failed: " + ex.getCause().getMessage());
            }
        } catch (NoSuchMethodException ex) {
            logger.logError(FirebaseTokenProvider.tag, "Firebase unsubscription method not available: " + ex.getMessage());
        }
    }
    
    /**
     * Returns the token, or null on any failure or timeout. The asynchronous branches rely on the
     * Task delivering its listener on another thread. Tasks deliver listeners added this way on
     * the main thread, so a call made from the main thread waits the full five seconds and returns
     * null.
     */
    public static String fetchToken() {
        String token = null;
        
        boolean useNewTokenApi = false;
        
        // getMethods lists public methods including inherited ones, and only the name is compared,
        // so an overload of getToken with any parameters also selects this branch.
        Method[] methods = FirebaseMessaging.class.getMethods();
        
        // Check if the method getToken() of FirebaseMessaging is available.
        for (Method value : methods) {
            if (value.getName().equals("getToken")) {
                useNewTokenApi = true;
                break;
            }
        }
        
        // API >= 20.3.0
        if (useNewTokenApi) {
            logger.logInfo(tag, "Using API >= 20.3.0 to request token");
            
            // The exchanger is used to block the current thread to retrieve firebase
            // callback results.
            Exchanger<String> exchanger = new Exchanger<>();
            try {
                // Asks for the no-argument getToken specifically. If the scan above matched only
                // another overload, this throws NoSuchMethodException and the method returns null.
                Method getTokenMethod = FirebaseMessaging.class.getMethod("getToken");
    
                Object result = getTokenMethod.invoke(FirebaseMessaging.getInstance());
                
                // Set the listener to retrieve the result.
                // This call returns immediately, we have to block it with the
                // Exchanger.
                ((Task<String>) result).addOnCompleteListener(new TokenCompleteListener(exchanger));
            } catch (NoSuchMethodException e) {
                // token is still null at each of these returns, so every reflective failure yields
                // null.
                logger.logError(tag, "Non existing API >= 20.3.0.");
                return token;
            } catch (IllegalAccessException e) {
                logger.logError(tag, "Not able to access API >= 20.3.0.");
                return token;
            } catch (InvocationTargetException e) {
                logger.logError(tag, "Failed to invoke API >= 20.3.0.");
                return token;
            }
            
            // Block for 5 seconds
            try {
                // This thread offers null and receives whatever the listener offers: the token, or
                // null if the task failed. If no listener arrives within five seconds, token stays
                // null.
                token = exchanger.exchange(null, 5, TimeUnit.SECONDS);
            } catch (InterruptedException | TimeoutException e) {
                logger.logError(tag, "Could not retrieve the token.");
            }
        } else {
            // API >= 17.1.0
            Method[] instanceIdMethods = FirebaseInstanceId.class.getMethods();
            
            boolean useFirebaseInstanceIdWrapper = false;
            
            // Same name-only probe on FirebaseInstanceId, reached only when FirebaseMessaging has
            // no getToken.
            for (Method method : instanceIdMethods) {
                if (method.getName().equals("getInstanceId")) {
                    useFirebaseInstanceIdWrapper = true;
                    break;
                }
            }
            
            if (useFirebaseInstanceIdWrapper) {
                logger.logInfo(tag, "Using API >= 17.1.0 to request token");
                // The exchanger is used to block the current thread to retrieve firebase
                // callback results.
                Exchanger<String> exchanger = new Exchanger<>();
    
                // This call returns immediately, we have to block it with the
                // Exchanger.
                FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new InstanceIdTokenListener(exchanger));
                
                // Block for 5 seconds
                try {
                    // Same handshake as the newer branch, with InstanceIdTokenListener as the
                    // other party.
                    token = exchanger.exchange(null, 5, TimeUnit.SECONDS);
                } catch (InterruptedException | TimeoutException e) {
                    logger.logError(tag, "Could not retrieve the token.");
                }
            } else {
                // API <=17.0.0
                logger.logWarning(tag, "You are using an old version of Firebase <= 17.0.0");
                logger.logWarning(tag, "We are deprecating support for this version.");
                logger.logWarning(tag, "Please update to a new version soon.");
                try {
                    // Synchronous call. An IllegalStateException from it is logged and leaves
                    // token null.
                    token = FirebaseInstanceId.getInstance().getToken();
                } catch (IllegalStateException e) {
                    logger.logError(tag, "The application is not set up as a firebase application.");
                }
            }
        }
        return token;
    }
    
    /** Get the tag used for logging. */
    public static String getTag() {
        return tag;
    }
    
    /** Get the logger used to log. */
    public static Logger2 getLogger() {
        return logger;
    }
    
    /**
     * Implements a firebase listener which waits for the token callback and then
     * passes it on to the exchanger.
     */
    public static final class InstanceIdTokenListener implements OnCompleteListener<InstanceIdResult>
    {
        /**
         * One Exchanger per fetchToken call, shared only with the thread waiting in that call.
         */
        public final Exchanger<String> exchanger;
        
        /** Create a listener and pass an [Exchanger] to communicate with the listener. */
        public InstanceIdTokenListener(Exchanger<String> exchanger) {
            this.exchanger = exchanger;
        }
        
        /**
         * On success takes the token from the InstanceIdResult; otherwise keeps null and logs the
         * failure. It then offers the value to the waiting thread. If fetchToken has already timed
         * out, no partner arrives, so this waits five more seconds and logs that the token could
         * not be provided.
         */
        @Override
        public void onComplete(Task<InstanceIdResult> task) {
            String token = null;
            
            if (task.isSuccessful()) {
                token = task.getResult().getToken();
            } else {
                getLogger().logError(getTag(), "Getting a token did not succeed.");
            }
            
            try {
                exchanger.exchange(token, 5, TimeUnit.SECONDS);
            } catch (InterruptedException | TimeoutException e) {
                getLogger().logError(getTag(), "Not able to provide the token.");
            }
        }
    }
    
    /**
     * Implements a firebase listener which waits for the token callback and then
     * passes it on to the exchanger.
     */
    public static final class TokenCompleteListener implements OnCompleteListener<String>
    {
        /**
         * Exchanger shared with the fetchToken call that created this listener.
         */
        public final Exchanger<String> exchanger;
        
        /** Create a listener and pass an [Exchanger] to communicate with the listener. */
        public TokenCompleteListener(Exchanger<String> exchanger) {
            this.exchanger = exchanger;
        }
        
        /**
         * Same handshake as InstanceIdTokenListener, except that the Task result is the token
         * string itself.
         */
        @Override
        public void onComplete(Task<String> task) {
            String token = null;
            
            if (task.isSuccessful()) {
                token = task.getResult();
            } else {
                logger.logError(tag, "Getting a token did not succeed.");
            }
            
            try {
                exchanger.exchange(token, 5, TimeUnit.SECONDS);
            } catch (InterruptedException | TimeoutException e) {
                logger.logError(tag, "Not able to provide the token.");
            }
        }
    }
}
