package app.contracts;

import logging.LogCategory;

import org.slf4j.Logger;

/**
 * Hands out the app's logger of each log category (ServiceLocator.getEventTracker).
 */
public interface EventTracker {
    Logger getLogger(LogCategory logType);
}
