package com.norvivio.data;

import java.util.HashMap;
import java.util.Map;

/**
 * A session is used to track the data, either to be read from files, or shared between tests
 */
public class Session {

	/**
	 * A later addVariable replaces the earlier value. A missing name and a stored null both read
	 * as null.
	 */
	private Map<String,Object> data =new HashMap<>();

	public void addVariable(String name, Object value) {
		data.put(name, value);
	} 
	
	public Object getVariable(String name) {
		return data.get(name);
	}
	
	

}
