// Stand-in for AndroidEventBus (org.simple.eventbus), not served here: the annotation that marks a
// one-argument method as a receiver of events of its parameter's type.
package org.simple.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscriber {
}
