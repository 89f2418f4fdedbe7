/*
 * Forwards b's arguments with a fixed string key through f.access$10000 on the enclosing f and
 * casts a's result to Integer.
 */
package com.mob.tools.a;

class f$99 extends f.a {

	final f this$0$;

	f$99(f dispatcher, Object... params) {
		dispatcher.super(params);
		this$0$ = dispatcher;
	}

	@Override
	Object b(Object[] params) {
		return a(params);
	}

	Integer a(Object[]params){
        return (Integer) a(f.access$10000(this$0$, "gsnbtmd", params));
	}
}
