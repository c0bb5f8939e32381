/*
 * Runnable whose action is picked by kind: kinds 0 to 2 make one call on payload or target, and
 * any other kind runs payload and then each Runnable that target's v() returns, storing each one
 * in payload.
 */
package app.concurrent;

import bd.a0_2;
import bd.g_2;

import cd.d_2;

import d8.b_2;

import gd.o_2;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kc.k_2;

import kotlin.Unit;

public final class TaskRunnable implements Runnable {
	public final int kind;
	public final Object target;
	public Object payload;

	public TaskRunnable(int kind, Object target, Object payload) {
		this.kind = kind;
		this.target = target;
		this.payload = payload;
	}

	public TaskRunnable(Object payload, Object target, int kind) {
		this.kind = kind;
		this.payload = payload;
		this.target = target;
	}

	@Override
	public final void run() {
		int kind = this.kind;
		Object target = this.target;
		switch (kind) {
			case 0:
				((lb.a_2) this.payload).f(null);
				return;
			case 1:
				((g_2) target).m((a0_2) this.payload, Unit.INSTANCE);
				return;
			case 2:
				((g_2) this.payload).m((d_2) target, Unit.INSTANCE);
				return;
			default:
				{
					// Runs queued tasks; after every 16 it hands itself back to the dispatcher when asked to
					int count = 0;
					o_2 queue;
					a0_2 dispatcher;
					while (true) {
						try {
							((Runnable) this.payload).run();
						} catch (Throwable e) {
							b_2.D(k_2.a, e);
						}
						queue = (o_2) target;
						AtomicIntegerFieldUpdater updater = o_2.g;
						Runnable next = queue.v();
						if (next == null) {
							return;
						}
						this.payload = next;
						// count is never reset, so from the 16th task on, u() is checked after
						// every task.
						if (++count < 16) {
							continue;
						}
						dispatcher = queue.b;
						if (dispatcher.u()) {
							break;
						}
					}
					// Hands this runnable, whose payload already holds the next task, to s along
					// with target.
					dispatcher.s(queue, this);
					return;
				}
		}
	}
}
