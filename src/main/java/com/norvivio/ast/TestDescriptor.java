/*
 * Identifies a test by namespace and name and holds the tests it depends on, which builders fill
 * directly through getDependencies.
 */
package com.norvivio.ast;

import java.util.LinkedList;
import java.util.List;

public class TestDescriptor{

	private final String namespace;
	private final String name;
	private final List<TestDescriptor> dependencies;

	public TestDescriptor(String namespace, String name){
		this.namespace = namespace;
		this.name = name;
		dependencies = new LinkedList<>();
	}
	public String getNamespace(){
		return namespace;
	}
	public String getName(){
		return name;
	}
    
	public List<TestDescriptor> getDependencies(){
		return dependencies;
	}
}
