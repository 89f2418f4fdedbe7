/*
 * Runs the subclass's l() through the Callable M wrapped in the FutureTask N, with M setting the
 * thread priority to O first. Results return on the main thread: handler x, on message code 1,
 * passes the first element of an a holder to onPostExecute and then sets the owner's state L to
 * b.W.
 */
package com.sina.weibo.sdk.a;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public abstract class c<Params, Progress, Result> {

	Params[] P;

	/**
	 * Starts at b.U; volatile so a state written by one thread is seen by the others.
	 */
	volatile int L = b.U;

	int O = 5;

	final d<Params, Result> M = new d<Params, Result>() {
		@Override
		public Result call() {
			// 在正式执行之前，先设置线程的优先级
			Process.setThreadPriority(O);
			return l();
		}
	};

	final FutureTask<Result> N = new c$3(this, M);

	public static final class b {
		public static final int U = 0x0001;
		public static final int V = 0x0002;
		public static final int W = 0x0003;
		private static final int[] X = { U, V, W };
		public static int[] m() {
			// Returns a copy, so callers cannot alter the shared X array.
			return X.clone();
		}

		protected b() {
		}
	}

	abstract static class d<Params, Result> implements Callable<Result> {
		Params[] Y;
		/**
		 * Thread.NORM_PRIORITY is 5, so this default is 10.
		 */
		int priority = Thread.NORM_PRIORITY * 2;
	}

	abstract class c_2 extends FutureTask<Result> implements Comparable<Object> {
		int priority;

		@SuppressWarnings("unchecked")
		public c_2(d callable) {
			super(callable);
			priority = callable.priority;
		}
	}

	Handler x = new Handler(android.os.Looper.getMainLooper()) {
		@Override
		public final void handleMessage(Message msg) {
			a<Result> result = (a<Result>) msg.obj;
			switch (msg.what) {
			case 0x0001:// 退出
				result.S.onPostExecute(result.T[0]);
				result.S.L = b.W;
				// Drops the holder so the recycled Message no longer references the owner or its
				// data.
				msg.obj = null;
				break;
			}
		}
	};

	static final class a<Data> {
		final c S;
		final Data[] T;

		a(c owner, Data... data) {
			this.S = owner;
			this.T = data;
		}

	}

	protected abstract Result l();

	protected void onPostExecute(Result result) {
	}


}
