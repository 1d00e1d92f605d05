/*
 * Callback that takes a value and a continuation and returns an object.
 */
package app.coroutines.state;

public interface SuspendAction {
    Object invoke(Object value, m7.c_2 continuation);
}
