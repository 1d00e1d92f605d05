package app.biometric;

import java.util.ArrayList;

/** The stored background-SMS config; senders holds (address variants, name) pairs. */
public final class Config {
    public final boolean enabled;
    public final ArrayList senders;
    public final String title;
    public final String hint;
    public final String channelName;

    public Config(boolean enabled, ArrayList senders, String title, String hint, String channelName) {
        this.enabled = enabled;
        this.senders = senders;
        this.title = title;
        this.hint = hint;
        this.channelName = channelName;
    }
}
