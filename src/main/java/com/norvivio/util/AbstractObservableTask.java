/*
 * Collects done listeners and, each time a subclass calls done(), notifies every one of them in
 * the order they were added.
 */
package com.norvivio.util;

import java.util.LinkedList;
import java.util.List;

public abstract class AbstractObservableTask implements ObservableTask
{	
	private List<Listener> listeners;
	
	public AbstractObservableTask()
	{
		listeners = new LinkedList<Listener>();
	}

	@Override
	public void addDoneListener(Listener listener)
	{
		listeners.add(listener);
	}
	
	protected void done()
	{
		for(Listener listener : listeners)
			listener.onEvent();
	}
}
