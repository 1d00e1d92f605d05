package i8;

import a.a_2;

public abstract class CoroutineDebug {

    public static final int FLAG;

    static {
        FLAG = 0;
        // Index 0 of this trace is the static initializer, so the element takes this file and
        // line.
        Throwable th = new Exception();
        String simpleName = a_2.class.getSimpleName();
        StackTraceElement stackTraceElement = th.getStackTrace()[0];
        new StackTraceElement("_COROUTINE.".concat(simpleName), "_", stackTraceElement.getFileName(), stackTraceElement.getLineNumber());
        // Class names fall back to fixed values when they cannot be resolved
        Object canonicalName;
        try {
            canonicalName = o7.a_2.class.getCanonicalName();
        } catch (Throwable th2) {
            // A failure is wrapped in j7.d_2, so j7.e_2.a can tell it apart from a resolved name.
            canonicalName = new j7.d_2(th2);
        }
        String baseContinuationImplClassName = (String) (j7.e_2.a(canonicalName) != null
                ? "kotlin.coroutines.jvm.internal.BaseContinuationImpl" : canonicalName);
        Object canonicalName2;
        try {
            canonicalName2 = CoroutineDebug.class.getCanonicalName();
        } catch (Throwable th3) {
            canonicalName2 = new j7.d_2(th3);
        }
        String stackTraceRecoveryClassName = (String) (j7.e_2.a(canonicalName2) != null
                ? "kotlinx.coroutines.internal.StackTraceRecoveryKt" : canonicalName2);
    }
}
