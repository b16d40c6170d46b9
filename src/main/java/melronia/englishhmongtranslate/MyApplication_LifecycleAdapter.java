package melronia.englishhmongtranslate;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Sends process lifecycle events to MyApplication; only ON_START reaches onMoveToForeground.
 */
public class MyApplication_LifecycleAdapter {
    public final MyApplication mReceiver;

    public MyApplication_LifecycleAdapter(MyApplication myApplication) {
        this.mReceiver = myApplication;
    }

    public final void callMethods(Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Calls for the any-event pass are ignored, because no method here listens to every event.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (hasLogger) {
                // each method is called only once per logger
                Integer integer = (Integer) logger.a.get("onMoveToForeground");
                int intValue;
                if (integer != null) {
                    intValue = integer;
                } else {
                    intValue = 0;
                }
                // Bit 1 marks an earlier call. The first call stores 1 and continues, and any
                // later call with the same logger returns. Without a logger, the method runs every
                // time.
                boolean alreadyCalled = (intValue & 1) != 0;
                logger.a.put("onMoveToForeground", intValue | 1);
                if (alreadyCalled) {
                    return;
                }
            }
            mReceiver.onMoveToForeground();
        }
    }
}
