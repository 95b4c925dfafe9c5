package com.dralabex.module.common.reflect;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Fluent reflection on an object, or on a class for its static members. Fields and methods are
 * looked up in the class and its superclasses, whatever their visibility. Failures throw
 * ReflectException.
 */
public class Reflect {

    private final Object object;
    private final Class<?> type;

    private Reflect(Class<?> type, Object object) {
        this.type = type;
        this.object = object;
    }

    public static Reflect on(Object object) {
        return new Reflect(object == null ? Object.class : object.getClass(), object);
    }

    public static Reflect on(Class<?> clazz) {
        return new Reflect(clazz, clazz);
    }

    /**
     * The value of the field.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String name) {
        return (T) field(name).object;
    }

    /**
     * A Reflect on the value of the field.
     */
    public Reflect field(String name) {
        try {
            Field field = findField(name);
            Object value = field.get(target(field.getModifiers()));
            return on(value);
        } catch (IllegalAccessException e) {
            throw new ReflectException(e);
        }
    }

    public Reflect set(String name, Object value) {
        try {
            Field field = findField(name);
            if (Modifier.isFinal(field.getModifiers())) {
                throw new ReflectException("final field " + name);
            }
            field.set(target(field.getModifiers()), value);
            return this;
        } catch (IllegalAccessException e) {
            throw new ReflectException(e);
        }
    }

    /**
     * Calls the method whose parameters accept the arguments (primitives matching their boxes),
     * preferring one whose parameters are exactly the arguments' types, and returns a Reflect on
     * its result.
     */
    public Reflect call(String name, Object... args) {
        Method method = findMethod(name, args, true);
        if (method == null) {
            method = findMethod(name, args, false);
        }
        if (method == null) {
            throw new ReflectException("no method " + name + " in " + type.getName());
        }
        try {
            accessible(method);
            return on(method.invoke(target(method.getModifiers()), args));
        } catch (Exception e) {
            throw new ReflectException(e);
        }
    }

    private Method findMethod(String name, Object[] args, boolean exact) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.getName().equals(name) && accepts(method.getParameterTypes(), args, exact)) {
                    return method;
                }
            }
        }
        return null;
    }

    private Object target(int modifiers) {
        return Modifier.isStatic(modifiers) ? null : object;
    }

    private Field findField(String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                return accessible(c.getDeclaredField(name));
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new ReflectException("no field " + name + " in " + type.getName());
    }

    private static <T extends AccessibleObject> T accessible(T member) {
        member.setAccessible(true);
        return member;
    }

    private static boolean accepts(Class<?>[] params, Object[] args, boolean exact) {
        if (params.length != args.length) {
            return false;
        }
        for (int i = 0; i < params.length; i++) {
            if (args[i] != null && (exact ? box(params[i]) != args[i].getClass() : !box(params[i]).isInstance(args[i]))) {
                return false;
            }
            if (args[i] == null && params[i].isPrimitive()) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        if (type == char.class) return Character.class;
        return Void.class;
    }
}
