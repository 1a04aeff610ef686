/*
 * Builds a namespace block bracketed by a start test and an end test. Each chain begins at the
 * start test, and the end test depends on the last test of every chain. getTests flattens
 * everything into one list ordered start, chain tests, end.
 */
package com.norvivio.ast;

import java.util.LinkedList;
import java.util.List;

public class NamespaceBuilder{
	private final String name;
	private final TestDescriptor startTest;
	private final TestDescriptor endTest;
	private final List<ChainBuilder> chains;
	
	NamespaceBuilder(String name){
		this.name = name;
		startTest = new TestDescriptor(name,"start");
		endTest = new TestDescriptor(name,"end");
		chains = new LinkedList<>();
	}
	
	public ChainBuilder newChain(){
		// Every chain shares this one start test object, so each chain's first element depends on
		// it.
		ChainBuilder chainBuilder =  new ChainBuilder(name,startTest);
		chains.add(chainBuilder);
		return chainBuilder;
	}

	public List<TestDescriptor> getTests() {
		List<TestDescriptor> tests = new LinkedList<>();
		tests.add(startTest);
		if(chains.isEmpty()){
			// With no chains, the end test still waits on the start test.
			endTest.getDependencies().add(startTest);
		}else{
			for(ChainBuilder chain : chains){
				if(chain.isEndChain()){
					// The chain's own "end" element is left out, and endTest copies its
					// dependencies in its place.
					List<TestDescriptor> chainTests = chain.getTests();
					tests.addAll(chainTests.subList(0, chainTests.size()-1));
					endTest.getDependencies().addAll(chain.getEnd().getDependencies());
				}else{
					tests.addAll(chain.getTests());
					endTest.getDependencies().add(chain.getEnd());
				}
			}
		}
		tests.add(endTest);
		return tests;
	}

	public void addStartDependencies(List<TestDescriptor> dependencies) {
		startTest.getDependencies().addAll(dependencies);
	}

	public TestDescriptor getEnd() {
		return endTest;
	}

}
