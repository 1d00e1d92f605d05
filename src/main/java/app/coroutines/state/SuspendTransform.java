/*
 * Function that takes a SuspendAction and a continuation and returns an object.
 */
package app.coroutines.state;

public interface SuspendTransform {
    Object invoke(SuspendAction suspendAction, m7.c_2 continuation);
}
