package r0;

/** Stand-in for a library class (build name r0.m_2). */
public class m_2 {
}
