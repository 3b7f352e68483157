/*
 * Rating widget contract: show a whole value from 0 to 5, or hide the widget.
 */
package com.melranor.reference.view;

import android.support.annotation.IntRange;

public interface IRatingBar 
{
	public void setValue(@IntRange(from = 0, to = 5) int value);
	public void setInvisible();
}
