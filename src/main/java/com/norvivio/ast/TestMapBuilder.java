/*
 * Root namespace builder fixed to "test.Main" that also records import strings in the order they
 * are added.
 */
package com.norvivio.ast;

import java.util.LinkedList;
import java.util.List;

public class TestMapBuilder extends NamespaceBuilder{

	private final List<String> imports;
	
	public TestMapBuilder(){
		super("test.Main");
		imports = new LinkedList<>();
	}
	
	public void addImport(String imprt){
		imports.add(imprt);
	}
	
	public List<String> getImports(){
		return imports;
	}
}
