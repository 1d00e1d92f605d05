/*
 * Builds the main-thread dispatcher once, when the class loads, and keeps it in mainDispatcher.
 * The provider list holds a single e8.a_2. It is wrapped into a once-only sequence and copied into
 * a list, and only its first element is taken. With a provider and a main Looper the result is an
 * e8.c_2 built from that Looper; otherwise y3.c_2.d is called with a message and null is returned.
 */
package i8;

import android.os.Looper;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlin.sequences.SequencesKt;

public abstract class MainDispatcherLoader {
    public static final e8.c_2 mainDispatcher = loadMainDispatcher();

    private static e8.c_2 loadMainDispatcher() {
        int ignored = t_2.a;
        Object factory = null;
        String property = null;
        try {
            // A SecurityException from reading the property is ignored and leaves property null.
            property = System.getProperty("kotlinx.coroutines.fast.service.loader");
        } catch (SecurityException unused) {
        }
        if (property != null) {
            Boolean.parseBoolean(property);
        }
        Iterator<e8.a_2> providers;
        try {
            providers = Arrays.asList(new e8.a_2[]{new e8.a_2()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
        Iterator<e8.a_2> factories = SequencesKt.toList(SequencesKt.constrainOnce(SequencesKt.asSequence(providers))).iterator();
        if (factories.hasNext()) {
            factory = factories.next();
            // Any further providers are read and skipped; only the first one counts.
            if (factories.hasNext()) {
                do {
                    factories.next();
                } while (factories.hasNext());
            }
        }
        if (factory != null) {
            Looper mainLooper = Looper.getMainLooper();
            if (mainLooper != null) {
                return new e8.c_2(e8.d_2.a(mainLooper), false);
            }
            y3.c_2.d("The main looper is not available");
        } else {
            y3.c_2.d("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
        }
        return null;
    }
}
