package m0;

/** Stand-in for a library class (build name m0.m_2). */
public class m_2 {
}
