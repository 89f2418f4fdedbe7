/*
 * Maps route strings to classes in one static table shared by all callers.
 */
package com.calrovia.router;

import java.util.HashMap;
import java.util.Map;

public class RouteTable {
    private static Map<String, Class>  routeMaps = new HashMap<String, Class>();
    
    public static Class match(String route) {
        // Returns null for a route that was never registered.
        return routeMaps.get(route);
    }
    
    public static void register(String route, Class clazz) {
        // Registering an existing route replaces its class.
        routeMaps.put(route, clazz);
    }
}
