/*
 * Holds two parallel arrays, values and elements, both allocated with the same size.
 */
package i8;

public final class SelectBuilderState {

    public final Object[] values;
    public final d8.o_2[] elements;

    public SelectBuilderState(int size, m7.g_2 context) {
        this.values = new Object[size];
        this.elements = new d8.o_2[size];
    }
}
