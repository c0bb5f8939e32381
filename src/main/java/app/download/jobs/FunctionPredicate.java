/*
 * Adapts a Kotlin Function1 into a java.util.function.Predicate by invoking it and unboxing the
 * result as a Boolean.
 */
package app.download.jobs;

import a2.a_2;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class FunctionPredicate implements Predicate {
	public final int mode;
	public final Function1 check;

	public FunctionPredicate(int mode, a_2 check) {
		this.mode = mode;
		this.check = check;
	}

	@Override
	public final boolean test(Object obj) {
		// All five branches are identical, so mode has no effect; a non-Boolean result throws
		// ClassCastException and a null one NullPointerException.
		switch (mode) {
			case 0:
				return ((Boolean) check.invoke(obj)).booleanValue();
			case 1:
				return ((Boolean) check.invoke(obj)).booleanValue();
			case 2:
				return ((Boolean) check.invoke(obj)).booleanValue();
			case 3:
				return ((Boolean) check.invoke(obj)).booleanValue();
			default:
				return ((Boolean) check.invoke(obj)).booleanValue();
		}
	}
}
