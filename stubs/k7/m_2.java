package k7;

/** Stand-in for a library class (build name k7.m_2). */
public class m_2 {
}
