/*
 * Forwards b's arguments with a fixed string key through f.access$10000 on the enclosing f, then
 * casts what the inherited a returns to ArrayList.
 */
package com.mob.tools.a;

import java.util.ArrayList;

class f$96 extends f.a {

	final f this$0$;

	f$96(f dispatcher, Object... params) {
		dispatcher.super(params);
		this$0$ = dispatcher;
	}

	@Override
	Object b(Object[] params) {
		return a(params);
	}

	ArrayList a(Object[]params){
        return (ArrayList) a(f.access$10000(this$0$, "gtydvin", params));
	}
}
