/*
 * Fires done once every given dependency has reported done, tracking pending dependencies as bits
 * of a long that each listener clears by its own index.
 */
package com.norvivio.util;

import java.util.List;

public class DependencyManager extends AbstractObservableTask
{
	// One bit per dependency that has not finished yet
	private long finished;
	
	public DependencyManager(List<? extends ObservableTask> dependencies)
	{
		if(dependencies.size() > 62)
			throw new IllegalArgumentException("Must have fewer than 63 dependiencies.  " + dependencies.size() + " is not fewer than 63.");
		
		// Three dependencies give (1L << 3) - 1 = 0b111; an empty list gives 0, so done never
		// fires.
		finished = (1L << dependencies.size()) - 1;
		
		for(int i = 0; i < dependencies.size(); i++)
		{
			ObservableTask dependency = dependencies.get(i);
			int index = i;
			
			dependency.addDoneListener(() -> { finished &= ~(1L << index);
				
				if(finished == 0)
					done();});
		}
	}
}
