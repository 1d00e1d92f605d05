package m0;

/** Stand-in for a library class (build name m0.m_2): a DataStore update block; plain. */
public class m_2 {
    public m_2(Object store, Object owner, Object continuation) {
    }
}
