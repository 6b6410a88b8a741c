/*
 * Chooses the coroutine main dispatcher once, during static initialization. Candidate factories
 * come from a fixed list that holds one AndroidDispatcherFactory, not from a service-loader scan.
 * The first factory in the list creates the dispatcher. If no factory is found the class fails to
 * initialize, and Java reports that on first use as an ExceptionInInitializerError.
 */
package coroutines;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import coroutinescore.MainDispatcher;
import dispatchers.AndroidDispatcherFactory;
import sequences.SequenceBuilders;
import sequences.SequenceOperations;

public final class MainDispatcherLoader {

    public static final MainDispatcher mainDispatcher;

    static {
        // Reading the processor count makes sure CpuInfo is initialised first.
        int processorCount = CpuInfo.processorCount;
        String str;
        try {
            // Reading a system property can throw SecurityException. That case is handled the same
            // way as an unset property.
            str = System.getProperty("kotlinx.coroutines.fast.service.loader");
        } catch (SecurityException e) {
            str = null;
        }
        if (str != null) {
            Boolean.parseBoolean(str);
        }
        Iterator it;
        try {
            // Any failure while building the factory list is rethrown as
            // ServiceConfigurationError, with the original throwable kept as its cause.
            it = Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
        Iterator factories = ((Iterable) SequenceOperations.toList(SequenceBuilders.asSequence(it))).iterator();
        // When there are several factories, the first in list order is the one used. An empty list
        // leaves factory null, which the check below turns into an error.
        MainDispatcherFactory factory = (MainDispatcherFactory) (!factories.hasNext() ? null : factories.next());
        if (factories.hasNext()) {
            factory.getClass();
            do {
                ((MainDispatcherFactory) factories.next()).getClass();
            } while (factories.hasNext());
        }
        if (factory == null) {
            throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
        }
        mainDispatcher = factory.createDispatcher();
    }
}
