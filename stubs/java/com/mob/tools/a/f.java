// Stand-in for MobTools' dispatcher class com.mob.tools.a.f (MobSDK), not served here.
// Its coded method names stay as the callers give them: a call is looked up by that name on the
// dispatcher's own class and answers null when no such method exists.
package com.mob.tools.a;

import java.lang.reflect.Method;

public class f {

    abstract class a {
        final Object[] params;

        a(Object... params) {
            this.params = params;
        }

        abstract Object b(Object[] p);

        Object a(Object result) {
            return result;
        }
    }

    static Object access$10000(f owner, String name, Object[] params) {
        for (Method method : owner.getClass().getDeclaredMethods()) {
            if (method.getName().equals(name) && method.getParameterTypes().length == (params == null ? 0 : params.length)) {
                try {
                    method.setAccessible(true);
                    return method.invoke(owner, params);
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return null;
    }
}
