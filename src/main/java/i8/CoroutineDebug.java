/*
 * Static initialization sets FLAG to 0, builds a stack trace element at this initializer's own
 * location under a name made from a_2, and resolves two canonical class names, each with a fixed
 * fallback.
 */
package i8;

import a.a_2;

public abstract class CoroutineDebug {

    public static final int FLAG;

    static {
        FLAG = 0;
        Throwable trace = new Exception();
        String simpleName = a_2.class.getSimpleName();
        // Element 0 is the frame of this static initializer, because the Exception was created
        // right here.
        StackTraceElement stackTraceElement = trace.getStackTrace()[0];
        new StackTraceElement("_COROUTINE.".concat(simpleName), "_", stackTraceElement.getFileName(), stackTraceElement.getLineNumber());
        // Class names fall back to fixed values when they cannot be resolved
        Object canonicalName;
        try {
            canonicalName = o7.a_2.class.getCanonicalName();
        } catch (Throwable failure) {
            canonicalName = new j7.d_2(failure);
        }
        // The fixed Kotlin class name is chosen whenever j7.e_2.a gives a non-null value for the
        // lookup result.
        String baseContinuationImplClassName = (String) (j7.e_2.a(canonicalName) != null
                ? "kotlin.coroutines.jvm.internal.BaseContinuationImpl" : canonicalName);
        Object ownCanonicalName;
        try {
            ownCanonicalName = CoroutineDebug.class.getCanonicalName();
        } catch (Throwable failure) {
            ownCanonicalName = new j7.d_2(failure);
        }
        String stackTraceRecoveryClassName = (String) (j7.e_2.a(ownCanonicalName) != null
                ? "kotlinx.coroutines.internal.StackTraceRecoveryKt" : ownCanonicalName);
    }
}
