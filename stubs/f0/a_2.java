package f0;

/** Stand-in for androidx.core.util.Consumer (build name f0.a_2); plain. */
public interface a_2 {
    void accept(Object value);
}
