package d.a.a.d;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the obfuscated BusUtils of a utility library: a tag-based event bus. Subscribers
 * mark public methods with {@link Bus}; a post calls them at once on the posting thread.
 */
public class f_2 {

    /** Marks a public subscriber method that takes the posted object (or nothing) for a tag. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface Bus {
        String tag();
    }

    static final List<Object> subscribers = new ArrayList<>();

    public static void d(Object subscriber) {
        synchronized (subscribers) {
            if (!subscribers.contains(subscriber)) {
                subscribers.add(subscriber);
            }
        }
    }

    public static void e(Object subscriber) {
        synchronized (subscribers) {
            subscribers.remove(subscriber);
        }
    }

    public static void b(String tag, Object arg) {
        Object[] copy;
        synchronized (subscribers) {
            copy = subscribers.toArray();
        }
        for (Object subscriber : copy) {
            for (Method method : subscriber.getClass().getMethods()) {
                Bus bus = method.getAnnotation(Bus.class);
                if (bus == null || !bus.tag().equals(tag)) {
                    continue;
                }
                Class<?>[] params = method.getParameterTypes();
                try {
                    method.setAccessible(true);
                    if (params.length == 0) {
                        method.invoke(subscriber);
                    } else if (params.length == 1 && (arg == null ? !params[0].isPrimitive() : params[0].isInstance(arg))) {
                        method.invoke(subscriber, arg);
                    }
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
