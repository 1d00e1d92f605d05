package app.biometric;

/** One sender in getRecentSenders: its latest message and how many messages it has. */
public final class Snapshot {
    public final String address;
    public final String preview;
    public final long date;
    public int count = 1;

    public Snapshot(String address, String preview, long date) {
        this.address = address;
        this.preview = preview;
        this.date = date;
    }
}
