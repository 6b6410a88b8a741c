package app.contracts;

import logging.LogCategory;
import org.slf4j.Logger;

/**
 * Hands out the logger of a log category (ServiceLocator.getEventTracker()).
 */
public interface EventTracker {
    Logger getLogger(LogCategory logType);
}
