package app.contracts;

/**
 * Declares no methods. Implementing it only tags a type (ServiceLocator.getNotifier).
 */
public interface Notifier {

}
