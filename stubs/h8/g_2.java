package h8;

/** Stand-in for kotlinx.coroutines.flow.internal.FusibleFlow (build name h8.g_2); plain. */
public interface g_2 {
}
