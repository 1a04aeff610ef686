package com.norvivio.data;

import com.norvivio.junit.DataFile;
import com.norvivio.junit.ParameterValues;
import com.norvivio.junit.ParameterVariables;

import java.io.File;
import java.lang.reflect.Executable;
import java.util.LinkedList;
import java.util.List;

public class DataSelectorFactory {

	private final Session session;
	private final DataLoader loader;
	/**
	 * Creates new data selector factor that prepoulates the given session, and
	 * returns new data selectors to load the data into the session
	 * @param session - the session for loading data
	 */
	public DataSelectorFactory(Session session) {
		this.session = session;
		loader = new DataLoader(session);
	}

	/**
	 * Creates a new data selector from the given method, which reperesents a test
	 * method
	 * 
	 * @param method - the test method to create for
	 * 
	 * @return - A data selectory, based on annotations.  The annotations are in order
	 * from highest to lowest
	 * @see DataFile
	 * @see ParameterValues 
	 * @see ParameterVariables
	 */
	public DataSelector create(Executable method){
		// The parameter types drive conversion in every branch except ParameterVariables, whose
		// expression results are used as they are.
		Class<?>[] dataTypes = method.getParameterTypes();
		DataFile dataFile = method.getAnnotation(DataFile.class);
		if(dataFile != null){ // DataFile over rides everything else
			// The file is read only when getData runs. A relative path resolves against the
			// working directory.
			return () -> loader.load(new File(dataFile.value()), dataTypes);
		}
		
		ParameterValues[] parameterValuesArray = method.getAnnotationsByType(ParameterValues.class);
		// Each repeated annotation gives one row.
		if(parameterValuesArray.length != 0){ // array of ParamterValues is like many files
			return ()->{
				List<Object[]> data = new LinkedList<>();
				for(ParameterValues paramValues : parameterValuesArray){
					String[] values = paramValues.value();
					data.add(loader.extractData(values, dataTypes));
				}
				return data;
			};
		}

		ParameterVariables parameterVariables = method.getAnnotation(ParameterVariables.class);
		if(parameterVariables != null){ // loop loading with variables
			return () ->{
				List<Object[]> allData = new LinkedList<>();
				Object value;
				// With one value, both bounds "0", a non-array first parameter, and an array
				// result, each element becomes its own row. For example xs = {a,b,c} gives three
				// rows. A method with no parameters throws at dataTypes[0], and a primitive array
				// throws at the cast.
				if(parameterVariables.value().length == 1 &&  // special case for nin variable loop, and one element and the expression is a array variable
						parameterVariables.loopFrom().equals("0") && parameterVariables.loopTo().equals("0")
							&& !(dataTypes[0].isArray()) && (value = loader.parseExpression(parameterVariables.value()[0])).getClass().isArray()){
					for(Object run : (Object[])value){ // each element gets a value
						allData.add(new Object[]{run});
					}
				}else{ // expand the loop
					// Both bounds are inclusive: "0" to "2" gives three rows with i = 0, 1, 2. If
					// from is greater than to, there are no rows.
					int fromIndex = loader.parseExpression(parameterVariables.loopFrom(), Integer.class);
					int toIndex = loader.parseExpression(parameterVariables.loopTo(), Integer.class);
			
					for(int index = fromIndex;index <= toIndex;index++){
						// This overwrites any existing "i", and the variable stays set after the
						// loop.
						session.addVariable("i", index);
						String[] expressions = parameterVariables.value();
						Object[] data = new Object[expressions.length];
						for(int i = 0;i < expressions.length;i++){
							data[i] = loader.parseExpression(expressions[i]);
						}
						allData.add(data);
					}
				}
				return allData;
			};
		}
		// default if nothing found is no params
		return () -> {List<Object[]> data = new LinkedList<>(); data.add(new Object[]{}); return data;};
	}


	
}
