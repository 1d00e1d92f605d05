package q3;

/** Stand-in for a library class (build name q3.m_2). */
public class m_2 {
}
