/*
 * Formats a constructor as text for messages.
 */
package jsonutil;

import java.lang.reflect.Constructor;

public final class ReflectionUtil {
    // Renders a constructor as Class#SimpleName(ParamType, ...).
    public static String describe(Constructor<?> constructor) {
        Class<?> owner = constructor.getDeclaringClass();
        // Uses the binary name before '#'. For example, ArrayList(int) gives
        // "java.util.ArrayList#ArrayList(int)", and a nested class gives "a.B$C#C(...)".
        StringBuilder sb = new StringBuilder(owner.getName()).append('#').append(owner.getSimpleName()).append('(');
        Class<?>[] params = constructor.getParameterTypes();
        for (int i = 0; i < params.length; i++) {
            // No separator goes before the first parameter, so a no-argument constructor ends in
            // "()".
            sb.append(i == 0 ? "" : ", ").append(params[i].getTypeName());
        }
        return sb.append(')').toString();
    }
}
