/*
 * Collects the tests one element depends on, seeded with its predecessor in the chain when that is
 * not null. Names given without a namespace take the builder's namespace.
 */
package com.norvivio.ast;

import java.util.LinkedList;
import java.util.List;

public class DependencyBuilder{
	private final String namespace;
	private final List<TestDescriptor> dependencies;
	
	DependencyBuilder(String namespace, TestDescriptor firstDependency){
		this.namespace = namespace;
		dependencies = new LinkedList<>();
		if(firstDependency != null){
			dependencies.add(firstDependency);
		}
	}

	public void addTest(String name){
		dependencies.add(new TestDescriptor(namespace,name));
	}

	public void addTest(String namespace, String name){
		dependencies.add(new TestDescriptor(namespace,name));
	}

	public List<TestDescriptor> getDependencies() {
		// Returns the field itself, so callers adding to it change this builder.
		return dependencies;
	}
}
