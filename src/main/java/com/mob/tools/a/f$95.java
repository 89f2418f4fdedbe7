/*
 * Forwards b's arguments with a fixed string key through f.access$10000 on the enclosing f, then
 * casts a's result to HashMap.
 */
package com.mob.tools.a;

import java.util.HashMap;

class f$95 extends f.a {

	final f this$0$;

	f$95(f dispatcher, Object... params) {
		dispatcher.super(params);
		this$0$ = dispatcher;
	}

	@Override
	Object b(Object[] params) {
		return a(params);
	}

	HashMap a(Object[]params){
        return (HashMap) a(f.access$10000(this$0$, "gcuin", params));
	}
}
