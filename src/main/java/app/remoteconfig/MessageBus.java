/*
 * A small reflective event bus. register scans an object's public methods for @Subscribe ones that
 * take one parameter. post delivers an event to every method whose parameter type accepts it,
 * supertypes included. Subscribers are held strongly, in registration order, until unregister.
 * post works on a snapshot, so registering or unregistering during a delivery affects only later
 * posts.
 */
package app.remoteconfig;

import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Calls each registered object's @Subscribe methods whose one parameter takes the posted event:
 * MAIN ones on the main thread, the others on the posting thread. A failing subscriber is logged.
 */
public class MessageBus {

    private static final MessageBus defaultBus = new MessageBus();

    /**
     * Keys are matched with equals, so registering an equal object again replaces its method list,
     * and no method is called twice for one post.
     */
    private final Map<Object, List<Method>> subscribers = new LinkedHashMap<>();

    public static MessageBus getDefault() {
        return defaultBus;
    }

    public synchronized void register(Object subscriber) {
        List<Method> methods = new ArrayList<>();
        // getMethods covers public methods only, inherited ones included; a private or
        // package-level @Subscribe method is never found.
        for (Method method : subscriber.getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class) && method.getParameterTypes().length == 1) {
                methods.add(method);
            }
        }
        subscribers.put(subscriber, methods);
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(final Object event) {
        Map<Object, List<Method>> current;
        synchronized (this) {
            // Copying under the lock and delivering outside it lets a subscriber register or
            // unregister from inside its own handler.
            current = new LinkedHashMap<>(subscribers);
        }
        for (final Map.Entry<Object, List<Method>> entry : current.entrySet()) {
            for (final Method method : entry.getValue()) {
                if (!method.getParameterTypes()[0].isInstance(event)) {
                    continue;
                }
                // A MAIN method posted from another thread is queued to the main looper and runs
                // later. On the main thread, and for every other mode, the call is direct on the
                // posting thread.
                if (method.getAnnotation(Subscribe.class).threadMode() == ThreadMode.MAIN
                        && Looper.myLooper() != Looper.getMainLooper()) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            invoke(entry.getKey(), method, event);
                        }
                    });
                } else {
                    invoke(entry.getKey(), method, event);
                }
            }
        }
    }

    private void invoke(Object subscriber, Method method, Object event) {
        try {
            method.invoke(subscriber, event);
        } catch (InvocationTargetException e) {
            // Unwraps the subscriber's own exception so that the log shows its stack trace rather
            // than the reflection wrapper.
            Logger.printError(e.getCause());
        } catch (IllegalAccessException e) {
            Logger.printError(e);
        }
    }
}
