/*
 * Forwards b's arguments with a fixed string key through f.access$10000 on the enclosing f; the
 * Void cast lets only null come back.
 */
package com.mob.tools.a;

class f$97 extends f.a {

	final f this$0$;

	f$97(f dispatcher, Object... params) {
		dispatcher.super(params);
		this$0$ = dispatcher;
	}

	@Override
	Object b(Object[] params) {
		return a(params);
	}

	Void a(Object[]params){
        return (Void) a(f.access$10000(this$0$, "gbtrstt", params));
	}
}
