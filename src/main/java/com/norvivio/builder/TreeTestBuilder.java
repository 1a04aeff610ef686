/*
 * Registers tests keyed by their Method. Each Test is built and stored inside the callback given
 * to AsyncHashMap.getAll for its dependency methods. done() throws when the map still reports
 * pending callbacks, which it treats as tests never defined.
 */
package com.norvivio.builder;

import com.norvivio.execution.Test;
import com.norvivio.util.AsyncHashMap;
import com.norvivio.util.Callback;

import java.lang.reflect.Method;
import java.util.List;

public class TreeTestBuilder {

	private final AsyncHashMap<Method, Test> testMap;
	
	public TreeTestBuilder(){
		testMap = new AsyncHashMap<>();
	}
	
	public void addTest(Callback<Test> readyListener, Class<?> testClass,
			Method test, List<Method> dependencies) {
		testMap.getAll(dependencies, (List<Test> deps) -> testMap.put(test, new Test(readyListener,testClass,test,deps)));
	}

	public void done() {
		if(testMap.callbacksRemaining()){
			throw new IllegalStateException("Not all tests defined");
		}
	}
	
}
