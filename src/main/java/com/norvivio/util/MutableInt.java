/*
 * Wraps an int in a public field, so any holder of the reference can change it.
 */
package com.norvivio.util;

public class MutableInt
{
	public int value;
	
	public MutableInt(int value)
	{
		this.value = value;
	}
}
