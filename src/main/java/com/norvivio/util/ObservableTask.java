package com.norvivio.util;

public interface ObservableTask
{	
	/**
	 * AbstractObservableTask calls each registered listener from its done() method.
	 */
	public void addDoneListener(Listener listener);
}
