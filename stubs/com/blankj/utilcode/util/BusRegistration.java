package com.blankj.utilcode.util;

import java.lang.reflect.Method;

/**
 * Stand-in for the bus build plugin, which BusUtils needs and Maven doesn't run: the plugin binds
 * each {@link BusUtils.Bus} method to its tag at build time (the annotation is gone at run time);
 * the app makes the same bindings through this when it starts.
 */
public class BusRegistration {

    public static void register(String tag, Class<?> subscriberClass, String methodName) {
        for (Method method : subscriberClass.getDeclaredMethods()) {
            if (method.getName().equals(methodName)) {
                Class<?>[] params = method.getParameterTypes();
                // Every binding is non-sticky, on the posting thread and at priority 0, whatever
                // the method's annotation asks; all overloads with this name are bound.
                BusUtils.registerBus4Test(tag, subscriberClass.getName(), methodName,
                        params.length == 0 ? "" : params[0].getName(), params.length == 0 ? "" : "arg",
                        false, BusUtils.ThreadMode.POSTING.name(), 0);
            }
        }
    }
}
