/*
 * Runnable that carries up to three untyped arguments and runs one of several unrelated jobs,
 * picked by kind. The jobs are: fetching prices and refreshing every widget, passing a message on
 * to a handler or to FlutterFirebaseMessagingBackgroundService, scheduling a transport event,
 * calling an ExternalParser helper, loading the EmojiCompat font, ending a view transition, or
 * handing an intent to a messaging service. run() casts first, second and third to the types its
 * case expects. A caller of the generic constructor must therefore match that order for the chosen
 * kind, or run() fails with ClassCastException.
 */
package app.card;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.i0_2;

import com.google.firebase.messaging.FirebaseMessagingService;

import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;

import java.io.InputStream;
import java.util.LinkedHashSet;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Logger;

import org.apache.tika.metadata.Metadata;
import org.apache.tika.parser.external.ExternalParser;

import w0.t0_2;

public final class BackgroundTask implements Runnable {
    /** Selects which of the tasks in {@link #run()} is performed. */
    public final int kind;
    /**
     * The type and meaning of first, second and third depend on kind. See the casts at the top of
     * each case in run().
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Kind 0 expects (Context, LinkedHashSet of codes, PendingResult or null). Kind 3 expects
     * (ExternalParser, InputStream, Metadata). Kind 4 expects (c3.b_2, q6.g_2,
     * ThreadPoolExecutor). Kind 5 expects (ViewGroup, View, w0.f_2). Any other value expects
     * (FirebaseMessagingService, Intent, n3.i_2).
     */
    public BackgroundTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Builds a kind-2 task, with the scheduler, transport context and event in first, second and
     * third.
     */
    public BackgroundTask(j2.a_2 scheduler, e2.j transportContext, a5.b_2 callback, e2.i_2 event) {
        this.kind = 2;
        this.first = scheduler;
        this.second = transportContext;
        this.third = event;
    }

    /**
     * Builds a kind-1 task. The context goes into first and the message into second, the reverse
     * of the parameter order, to match the casts in case 1.
     */
    public BackgroundTask(y4.t_2 remoteMessage, Context context, BroadcastReceiver.PendingResult pendingResult) {
        this.kind = 1;
        this.second = remoteMessage;
        this.first = context;
        this.third = pendingResult;
    }

    @Override
    public final void run() {
        // Only case 1 sets this, from the message's priority fields.
        boolean highPriority = false;
        switch (this.kind) {
            case 0:
                Context context = (Context) this.first;
                LinkedHashSet codes = (LinkedHashSet) this.second;
                BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) this.third;
                try {
                    PriceFetcher.fetchPrices(context, codes);
                } finally {
                    WidgetRefresher.updateAll(context, false);
                    if (pendingResult != null) {
                        pendingResult.finish();
                    }
                }
                return;
            case 1:
                y4.t_2 remoteMessage = (y4.t_2) this.second;
                Context messageContext = (Context) this.first;
                BroadcastReceiver.PendingResult messageResult = (BroadcastReceiver.PendingResult) this.third;
                try {
                    if (remoteMessage.c() != null) {
                        i0_2.x().I(remoteMessage);
                    }
                    // When b9.h_2.G is true, the message goes to the shared i6.i_2 instance, which
                    // is created on first use. Otherwise it is packed into an intent for the
                    // background service.
                    if (b9.h_2.G(messageContext)) {
                        if (i6.i_2.l == null) {
                            i6.i_2.l = new i6.i_2();
                        }
                        i6.i_2.l.f(remoteMessage);
                    } else {
                        Intent intent = new Intent(messageContext, FlutterFirebaseMessagingBackgroundService.class);
                        // The message is written into a Parcel, and the Parcel's raw bytes are
                        // stored under the notification extra.
                        Parcel parcel = Parcel.obtain();
                        remoteMessage.writeToParcel(parcel, 0);
                        intent.putExtra("notification", parcel.marshall());
                        BaseBundle bundle = remoteMessage.k;
                        // The original priority wins over the current one. For example, original
                        // normal with current high gives normal, so highPriority stays false. Only
                        // the exact string high sets the flag.
                        String priority = bundle.getString("google.original_priority");
                        if (priority == null) {
                            priority = bundle.getString("google.priority");
                        }
                        if ("high".equals(priority)) {
                            highPriority = true;
                        }
                        FlutterFirebaseMessagingBackgroundService.d(messageContext, intent, highPriority);
                    }
                } finally {
                    // finish() runs in finally, so the broadcast is released even when handing the
                    // message on throws.
                    messageResult.finish();
                }
                return;
            case 2:
                j2.a_2 scheduler = (j2.a_2) this.first;
                e2.j transportContext = (e2.j) this.second;
                String backendName = transportContext.a;
                e2.i_2 event = (e2.i_2) this.third;
                Logger logger = j2.a_2.f;
                try {
                    // A missing backend only logs a warning and drops the event. Any exception
                    // while looking up, decorating or scheduling is logged and not rethrown.
                    f2.e_2 backend = scheduler.c.a(backendName);
                    if (backend == null) {
                        String message = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(message);
                        new IllegalArgumentException(message);
                    } else {
                        e2.i_2 decorated = ((c2.c_2) backend).a(event);
                        // The event returned by the backend's a(...) is the one scheduled, not the
                        // original event.
                        scheduler.e.f(new i6.e_2(scheduler, transportContext, decorated, 1));
                    }
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                }
                return;
            case 3:
                ExternalParser.c((ExternalParser) this.first, (InputStream) this.second, (Metadata) this.third);
                return;
            case 4:
                c3.b_2 loader = (c3.b_2) this.first;
                q6.g_2 loaderCallback = (q6.g_2) this.second;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) this.third;
                try {
                    r0.q font = q3.m_2.j(loader.context);
                    // A null provider throws inside the try, so it reaches the catch below like
                    // any other failure.
                    if (font == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    r0.p_2 fontLoader = (r0.p_2) font.a;
                    // p is written while holding the lock of fontLoader.n, so code that locks the
                    // same object sees the executor.
                    synchronized (fontLoader.n) {
                        fontLoader.p = executor;
                    }
                    font.a.a(new r0.m_2(loaderCallback, executor));
                } catch (Throwable t) {
                    loaderCallback.r(t);
                    executor.shutdown();
                }
                return;
            case 5:
                ViewGroup group = (ViewGroup) this.first;
                View view = (View) this.second;
                w0.f_2 effect = (w0.f_2) this.third;
                group.endViewTransition(view);
                ((t0_2) effect.c.a).c(effect);
                return;
            // Every kind outside 0 to 5 lands here.
            default:
                FirebaseMessagingService service = (FirebaseMessagingService) this.first;
                Intent intent = (Intent) this.second;
                n3.i_2 completionSource = (n3.i_2) this.third;
                try {
                    service.b(intent);
                } finally {
                    // completionSource.b(null) is called whether or not service.b throws.
                    completionSource.b(null);
                }
                return;
        }
    }
}
