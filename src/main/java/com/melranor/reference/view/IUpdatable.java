/*
 * Lets a caller request an update and hand in a Boolean supplier through setMayLoading.
 */
package com.melranor.reference.view;

import com.annimon.stream.function.Supplier;

public interface IUpdatable {
	public void makeUpdate();
	public void setMayLoading(Supplier<Boolean> mayLoading);
}
