package m0;

/** Plain stand-in for a DataStore class (build name m0.m_2): a DataStore update block; plain. */
public class m_2 {
    public m_2(Object store, Object owner, Object continuation) {
    }
}
