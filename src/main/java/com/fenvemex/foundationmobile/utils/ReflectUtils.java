package com.fenvemex.foundationmobile.utils;

import java.lang.reflect.Method;

public class ReflectUtils {

    /**
     * Calls the named method, public or not, declared by the object's class or a superclass. Gives
     * its result, or null when there is no such method or the call fails.
     */
    public static Object invokeMethod(Object object, String methodName, Object[] args, Class<?>[] parameterTypes) {
        for (Class<?> cls = object.getClass(); cls != null; cls = cls.getSuperclass()) {
            try {
                Method method = cls.getDeclaredMethod(methodName, parameterTypes);
                method.setAccessible(true);
                return method.invoke(object, args);
            } catch (NoSuchMethodException e) {
                // look in the superclass
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }
}
