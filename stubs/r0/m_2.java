package r0;

import java.util.concurrent.ThreadPoolExecutor;

/** Stand-in for an EmojiCompat loader callback (build name r0.m_2); plain. */
public class m_2 {
    public m_2(q6.g_2 callback, ThreadPoolExecutor executor) {
    }
}
