/*
 * Parameterless notification hook that done() invokes on each registered listener.
 */
package com.norvivio.util;

public interface Listener
{
	public void onEvent();
}
