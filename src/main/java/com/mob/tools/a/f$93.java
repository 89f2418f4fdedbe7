/*
 * Forwards b's arguments with a fixed string key through f.access$10000 on the enclosing f and
 * casts a's result to String.
 */
package com.mob.tools.a;

class f$93 extends f.a {

	final f this$0$;

	f$93(f dispatcher, Object... params) {
		dispatcher.super(params);
		this$0$ = dispatcher;
	}

	@Override
	Object b(Object[] params) {
		return a(params);
	}

	String a(Object[]params){
        return (String) a(f.access$10000(this$0$, "golgu", params));
	}
}
