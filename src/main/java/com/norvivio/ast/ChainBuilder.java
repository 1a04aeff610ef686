/*
 * Builds one ordered chain of tests in a namespace, where each added element depends on whatever
 * ended the chain before it, starting from the given start test. Adding an element named "end"
 * closes the chain, and any later add throws.
 */
package com.norvivio.ast;

import java.util.LinkedList;
import java.util.List;

public class ChainBuilder{

	private final String namespace;
	private final TestDescriptor start;
	private final List<ElementBuilder> elements;
	private boolean endChain;
	
	public ChainBuilder(String namespace, TestDescriptor start){
		this.namespace = namespace;
		this.start = start;
		elements = new LinkedList<>();
		endChain = false;
	}

	public ElementBuilder addElement(String name){
		if(endChain){
			throw new IllegalStateException("this is the end of the chain.  Cannot add to it anymore");
		}
		// getEnd() is read before the new element is added, so the new element depends on the
		// previous last one.
		ElementBuilder elementBuilder = new ElementBuilder(namespace,name,getEnd());
		elements.add(elementBuilder);
		if(name.equals("end")){
			endChain = true;
		}
		return elementBuilder;
	}

	public TestDescriptor getEnd(){
		// For a namespace element the last test is that namespace's end test.
		return elements.isEmpty() ?  start : elements.get(elements.size()-1).getLast();
	}
	public List<TestDescriptor> getTests(){
		List<TestDescriptor> tests = new LinkedList<>();
		for(ElementBuilder element : elements){
			tests.addAll(element.getTests());
		}
		return tests;
	}

	public boolean isEndChain() {
		return endChain;
	}
}
