/*
 * Describes one chain element, which becomes either a single test or a nested namespace, with the
 * dependencies it carries. getTests and getLast use whichever was made. If neither makeTest nor
 * makeNamespace was called, both throw a NullPointerException.
 */
package com.norvivio.ast;

import java.util.LinkedList;
import java.util.List;

public class ElementBuilder{

	private final String namespace;
	private final String name;
	private final DependencyBuilder dependencyBuilder;
	private TestDescriptor test;
	private NamespaceBuilder namespaceBuilder;
	
	ElementBuilder(String namespace, String name, TestDescriptor dependency){
		this.namespace = namespace;
		this.name = name;
		dependencyBuilder = new DependencyBuilder(namespace,dependency);
	}
	
	public DependencyBuilder addDependencies() {
		return dependencyBuilder;
	}
	public void makeTest(){
		test = new TestDescriptor(namespace,name);
	}
	public void makeTest(String name){
		// Here the element's name becomes the test's namespace, not the builder's namespace.
		test = new TestDescriptor(this.name,name);
	}

	public NamespaceBuilder makeNamespace() {
		namespaceBuilder = new NamespaceBuilder(name);
		return namespaceBuilder;
	}

	public NamespaceBuilder makeNamespace(String lastPart) {
		namespaceBuilder = new NamespaceBuilder(name+"."+lastPart);
		return namespaceBuilder;
	}

	List<TestDescriptor> getTests(){
		if(test==null){
			// For a namespace, the element's dependencies go onto its start test, so the whole
			// nested block waits on them.
			namespaceBuilder.addStartDependencies(dependencyBuilder.getDependencies());
			return namespaceBuilder.getTests();
		}
		List<TestDescriptor> tests = new LinkedList<>();
		test.getDependencies().addAll(dependencyBuilder.getDependencies());
		tests.add(test);
		return tests;
	}

	public TestDescriptor getLast(){
		if(test==null){ 
			return namespaceBuilder.getEnd(); 
		}
		return test;
	}

}
