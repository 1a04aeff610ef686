/*
 * Receives one value; its single method lets lambdas implement it.
 */
package com.norvivio.util;

public interface Callback<T>
{	
	public void handle(T value);
}
