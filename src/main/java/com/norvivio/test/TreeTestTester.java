/*
 * Parses test.txt into a test map with the project's Parser and Tokenizer, then prints each test
 * as namespace.name, its dependencies beneath it each indented by a tab, and a blank line after
 * each test.
 */
package com.norvivio.test;

import com.norvivio.ast.TestDescriptor;
import com.norvivio.ast.TestMapBuilder;
import com.norvivio.exceptions.DependencyParseException;
import com.norvivio.parser.IParser;
import com.norvivio.parser.Parser;
import com.norvivio.parser.Tokenizer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class TreeTestTester
{
	public static void main(String[] args)
    {
		IParser parser = new Parser();
		
		// test.txt is resolved against the working directory.
		try (FileReader input = new FileReader(new File("test.txt")))
		{
			TestMapBuilder testMap = parser.parse(new Tokenizer(input));
			
			for(TestDescriptor test : testMap.getTests())
			{
				System.out.println(test.getNamespace() + "." + test.getName());
				
				// A test with no dependencies prints only its own line and the blank line.
				for(TestDescriptor dependency : test.getDependencies())
					System.out.println("\t" + dependency.getNamespace() + "." + dependency.getName());
				
				System.out.println();
			}
		}
		catch (FileNotFoundException e)
		{
			// FileNotFoundException must be caught before IOException, its superclass, or the
			// later catch would not compile; every failure is only printed, and main then returns
			// normally.
			e.printStackTrace();
		}
		catch (DependencyParseException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
    }
}
