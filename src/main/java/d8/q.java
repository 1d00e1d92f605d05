package d8;

import android.telephony.SmsMessage;

import kotlin.jvm.functions.Function1;

/** kind 1: the body of one SMS part (null as ""), for joining the parts of a long message. */
public final class q implements Function1<SmsMessage, CharSequence> {
    public final int kind;

    public q(int kind) {
        this.kind = kind;
    }

    @Override
    public final CharSequence invoke(SmsMessage part) {
        String body = part.getMessageBody();
        return body == null ? "" : body;
    }
}
