/*
 * Forwards b's arguments with a fixed string key through f.access$10000 on the enclosing f and
 * casts a's result to Boolean.
 */
package com.mob.tools.a;

class f$9 extends f.a {

	final f this$0$;

	f$9(f dispatcher, Object... params) {
		dispatcher.super(params);
		this$0$ = dispatcher;
	}

	@Override
	Object b(Object[] params) {
		return a(params);
	}

	Boolean a(Object[]params){
        return (Boolean) a(f.access$10000(this$0$, "ckpmsi", params));
	}
}
