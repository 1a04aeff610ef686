package com.norvivio.data;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Loads and extracts data from files, and from expressions
 * @note: variable expansion is taken care of
 * @note: variable type conversions are taken care of
 */

public class DataLoader {

	/**
	 * Month first, 24-hour clock, with seconds.
	 */
	private static final DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
	private final Session session;
	
	/**
	 * Creates loader for the given session (context of variables, test methods)
	 * @param session - the current session data
	 */
	public DataLoader(Session session) {
		this.session = session;
	}

	/**
	 * Loads data from file assuming it is comma deliminated or would be better called
	 * comma repeated data
	 * 
	 * @param file - the file to parse from, assumes comma deliminated
	 * @param dataTypes - the class types to read from the file, which must be type for type
	 * comma separated
	 * 
	 * @return a list of object datas, where each entry in the list contains the data of
	 * given type.  In other words for a row it contains and array of object whose length is the
	 * same as the dataTypes array, ie: (Object[dataTypes.length])
	 * 
	 * @throws IOException - problems reading the file
	 * @throws ParseException - problems breaking up the data or converting it to an appropriate type
	 */
	public List<Object[]> load(File file, Class<?>... dataTypes) throws IOException, ParseException{
		List<Object[]> data = new LinkedList<>();
		try(BufferedReader reader = new BufferedReader(new FileReader(file))){
			String line;
			// Each line becomes one row. An empty line splits into one empty token, so it passes the
			// count check only when one type is expected.
			while((line = reader.readLine()) != null){
				data.add(extractData(line, dataTypes));
			}
		}
		return data;
	}
	
	/**
	 * Takes a line of data deliminated by ',' and then driven by a class type to convert the data into the 
	 * correct java type
	 * @param line - a comma deliminated list of string data to convert to java type
	 * @param dataTypes - the java class types to convert to in the correct order
	 * 
	 * @return - an Object array each properly typed
	 * 
	 * @throws ParseException - if it cannot parse the data
	 */
	private Object[] extractData(String line, Class<?>... dataTypes) throws ParseException{
		// split drops trailing empty tokens, so "a,b," gives 2 tokens. Commas cannot appear inside
		// a value, which is why arrays use ';'.
		String[] tokens = line.split(",");
		if(tokens.length != dataTypes.length){
			throw new IllegalArgumentException("Incorect number of arguments, expected "+dataTypes.length+" and got "+tokens.length);
		}
		return extractData(tokens, dataTypes);
	}
	
	/**
	 * Extracts java types from string data line
	 * 
	 * @param strData - a line of data whose lenght is the same as Class array
	 * @param dataTypes - the typesof the data in the same order as the strings
	 * 
	 * @return - and object array with the fields of the properly parsed types
	 * 
	 * @throws ParseException - if it cannot parse the data correctly
	 */
	public Object[] extractData(String[] strData, Class<?>[] dataTypes) throws ParseException{
		// The length comes from strData, and this overload does not check it against dataTypes. A
		// shorter dataTypes throws ArrayIndexOutOfBoundsException.
		Object[] data = new Object[strData.length];
		for(int i = 0; i < strData.length;i++){ // use the class to figure out which extraction method to use
			Class<?> type = dataTypes[i];
			String token = strData[i];
			data[i] = extract(token, type);
		}
		return data;
	}

	/**
	 * Converts each line piece to the same as the given Class type.  Supports single data
	 * objects and array types, both with full at expression parsing
	 * 
	 * @param strData - the data to parse
	 * @param type - the type to convert to
	 * 
	 * @return - an object of the converted type
	 * 
	 * @throws ParseException - if it cannot parse the data in the correct manner
	 */
	private Object extract(String strData, Class<?> type) throws ParseException{
		// The trimmed literal null gives null for any type, so a String can never hold the text
		// "null".
		if(strData.trim().equals("null")){
			return null;
		}
		// ${...} is checked before the type, so the result's type comes from the expression. Only
		// the text up to the first '}' is used, e.g. " ${x[2]} " becomes "x[2]".
		if(strData.matches("^\\s*\\$\\{.*}\\s*$")){ // variable 
			return parseExpression(strData.substring(strData.indexOf('{')+1, strData.indexOf('}')));
		}else if(int.class.equals(type)){ // straight types
			return Integer.parseInt(strData.trim());
		}else if(double.class.equals(type)){
			return Double.parseDouble(strData.trim());
		}else if(String.class.equals(type)){
			// Strings are not trimmed, so the line "a, b" yields " b".
			return strData;
		}else if(Date.class.equals(type)){
			return dateFormat.parse(strData);
		}else if(type.isArray()){ // deal with arrays
			// A closing ']' is required, or substring gets -1 and throws. For example "[1;2;3]"
			// read as int[] gives {1,2,3}.
			String[] elements = strData.substring(strData.indexOf('[')+1, strData.lastIndexOf(']')).split(";");
			// "[]" splits into a single empty string, which is mapped to a zero-length array.
			if(elements.length == 1 && elements[0].isEmpty()){ // empty array
				return Array.newInstance(type.getComponentType(), 0);
			}
			Object data = Array.newInstance(type.getComponentType(), elements.length);	
			for(int i = 0; i < elements.length;i++){ // use the class to figure out which extraction method to use
				// Each element goes through extract again, so it may be "null" or ${...}. A null
				// stored into a primitive array makes Array.set throw.
				Array.set(data, i, extract(elements[i], type.getComponentType()));
			}
			return data;
		}else if(type.isEnum()){
			Object[] constants = type.getEnumConstants();
			for(Object constant : constants){
				// Matching uses toString() exactly: it is case-sensitive and the input is not
				// trimmed.
				if(constant.toString().equals(strData)){
					return constant;
				}
			}
			throw new IllegalArgumentException("No constant: "+strData+" found in enum: "+type);
		}else{
			throw new UnsupportedOperationException("Unhandled type: "+type);
		}
	}
	
	/**
	 * Parses expressions of type int, as in int values, and variable arrays as in x[3], or
	 * array lengths as in x.length, or even standard subtraction as in x[3]-4
	 * 
	 * @param expr - a valid expression in one of the Strings
	 * 
	 * @return - the object representing the value, as in Integer if is simple int, or the
	 * array type if it is an array or the variable type of whatever is in the variable
	 * 
	 * @throws IllegalArugmentException - subtraction doesn't result in an int, or the variable is
	 * not numeric, etc, etc, etc
	 */
	public Object parseExpression(String expr){
		// An empty or blank expression throws at charAt(0). A leading '-' is not a number, so
		// unary minus is not supported.
		expr = expr.trim();
		// A leading digit means a literal, so "3-1" fails in parseInt and never reaches the
		// subtraction branch.
		if(Character.isDigit(expr.charAt(0))){ // straight int
			return Integer.parseInt(expr);
		}
		if(expr.matches("^\\w+$")){ // regular variable
			// An unknown name returns null.
			return session.getVariable(expr);
		}else if(expr.matches("^\\w+\\[(?!.*\\][^\\]]*\\[).*\\]$")){ // array index
			// No index may close with another opening after it, so "x[2]-x[0]" is a subtraction.
			int firstBracket = expr.indexOf('[');
			String varName = expr.substring(0, firstBracket);
			// The index may itself be an expression. "x[y[0]]" gives the index expression "y[0]",
			// and "x[i]" reads session variable i.
			String indexExpr = expr.substring(firstBracket+1, expr.length()-1);
			int index = parseExpression(indexExpr, Integer.class);
			// assumes x[y] where y is int
			Object[] variable = (Object[])session.getVariable(varName);
			return variable[index];
		}else if(expr.matches("^\\w+\\.\\w+$")){ // array length or public field
			int dotIndex = expr.indexOf('.');
			String varName = expr.substring(0, dotIndex);
			String fieldName = expr.substring(dotIndex+1);
			Object variable = session.getVariable(varName);
			Class<?> varClass = variable.getClass();
			// "length" is read from arrays; any other name is looked up as a public field.
			if(varClass.isArray() && fieldName.equals("length")){
				return Array.getLength(variable);
			}
			try {
				Field field = varClass.getField(fieldName);
				return field.get(variable);
			} catch (NoSuchFieldException e) {
				throw new IllegalArgumentException("Cannot find field: '"+fieldName+"' on class: "+varClass.getName());
			} catch (SecurityException e) {
				throw new IllegalArgumentException("Field: '"+fieldName+"' on class: "+varClass.getName()+" is not accessable");
			} catch (IllegalArgumentException e) {
				// This case is only printed and then falls through to the "Cannot match" exception
				// below.
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				throw new IllegalArgumentException("Field: '"+fieldName+"' on class: "+varClass.getName()+" is not accessable");
			}
		}else if(expr.matches("^.*\\s*-\\s*.*$")){ // subtraction
			int minusIndex = expr.indexOf('-');
			String expr1 = expr.substring(0, minusIndex);
			String expr2 = expr.substring(minusIndex+1);
			return parseExpression(expr1,Integer.class) - parseExpression(expr2,Integer.class); 
		}
		throw new IllegalArgumentException("Cannot match expression: '"+expr+"' with a pettern");
	}
	
	/**
	 * Parses the following expression to the desired type,
	 * 
	 * @param expr - the expressin to parse
	 * @param type - the type of the data object to produce
	 * 
	 * @param <T> - the type to return
	 * @return - the gotten data in the correct given type
	 */
	public <T> T parseExpression(String expr, Class<T> type){
		// A null result is returned as null, and unboxing it into an int at the call site throws
		// NullPointerException.
		return type.cast(parseExpression(expr));
	}
	
}
