package q6;

/** Stand-in for EmojiCompat's MetadataRepoLoaderCallback (build name q6.g_2); plain. */
public class g_2 {
    /** onFailed: nothing to do. */
    public void r(Throwable throwable) {
    }
}
