/*
 * Custom Tab callback that passes each navigation event code to the dispatcher given at
 * construction. With a null dispatcher the events are dropped, and the extras Bundle is never
 * passed on.
 */
package app.notification;

import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsCallback;

import app.lambdas.AppLambdaDispatcher;

/**
 * Forwards Custom Tab navigation events to a listener.
 */
public final class CustomTabsNavigationCallback extends CustomTabsCallback {

	public final AppLambdaDispatcher navigationListener;

	public CustomTabsNavigationCallback(AppLambdaDispatcher callback) {
		super();
		navigationListener = callback;
	}

	@Override
	public void onNavigationEvent(int navigationEvent, Bundle extras) {
		if (null != navigationListener) {
			navigationListener.invoke(navigationEvent);
		}
	}
}
