package com.norvivio.junit;

import com.norvivio.ast.TestDescriptor;
import com.norvivio.ast.TestMapBuilder;
import com.norvivio.builder.TreeTestBuilder;
import com.norvivio.execution.ExecutionManager;
import com.norvivio.parser.IParser;
import com.norvivio.parser.Parser;
import com.norvivio.parser.Tokenizer;

import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.List;

/**
 * This class is used to load the tests into the ExecutionManager so that the tests
 * can actually be ran.  It uses several other classes such as the TestMapBuilder and
 * the TreeTestBuilder.
 */
public class TreeTestManager {
    
    /**
     * Set before the work starts, so a run that throws is not retried by later calls.
     */
    private static boolean run;
    
    /**
     * "Private" constructor so the ExecutionManager is not loaded and run more than once.
     * 
     * @throws Exception If anything goes wrong.
     */
    private TreeTestManager() throws Exception {
        ExecutionManager manager = new ExecutionManager();
        TreeTestBuilder builder = new TreeTestBuilder();
        IParser parser = new Parser();
        // The relative path is resolved against the process working directory.
        TestMapBuilder testMap;
        try (FileReader input = new FileReader("test.txt")) {
            testMap = parser.parse(new Tokenizer(input));
        }
        
        for (TestDescriptor test : testMap.getTests()) {
            Class<?> testClass = getClass(testMap.getImports(), test);
            Method m = findMethod(testClass, test.getName());
            List<Method> dependencies = new LinkedList<>();
            
            // Each dependency is resolved to a Method the same way as the test itself, using the
            // same imports.
            for (TestDescriptor dependency : test.getDependencies()) {
                Class<?> dependencyClass = getClass(testMap.getImports(), dependency);
                dependencies.add(findMethod(dependencyClass, dependency.getName()));
            }
            
            // Tests are handed over as Methods. The callback queues a test on the manager when it
            // becomes ready.
            builder.addTest(t -> manager.addReadyTest(t), testClass, m, dependencies);
        }

        // Nothing runs until every test has been added to the builder.
        builder.done();
        manager.runTests();
    }
    
    /**
     * Find the class from a namespace by searching the imports.
     * 
     * @param imports The imports to search.
     * @param test The test to search for the namespace.
     * @return The class associated with the test.
     * @throws Exception If no class is found.
     */
    private Class<?> getClass(List<String> imports, TestDescriptor test) throws Exception {
        try {
            // Tries the namespace as a full class name first, then prefixed by each import in
            // order, and the first class that loads wins. Namespace Foo with import a.b tries Foo,
            // then a.b.Foo.
            return Class.forName(test.getNamespace());
        } catch (ClassNotFoundException e) {
            for (String imprt : imports) {
                try {
                    return Class.forName(imprt + "." + test.getNamespace());
                } catch (ClassNotFoundException e1) {
                    continue;
                }
            }
        }
        
        // Reached only when the plain name and every import prefix fail to load.
        throw new Exception("Cannot find class " + test.getNamespace());
    }
    
    /**
     * Find the method we are looking for in the class.  There should be no duplicated
     * method names.
     * 
     * @param testClass The class to search.
     * @param name The name of the method to find.
     * @return The method found.
     * @throws RuntimeException If no method can be found.
     */
    private Method findMethod(Class<?> testClass, String name) throws ClassNotFoundException {
        // getMethods() lists public methods only, inherited ones included, in no fixed order. With
        // overloads, any one of them may be returned.
        for (Method m : testClass.getMethods())
            if (m.getName().equals(name))
                return m;
        throw new RuntimeException("Method not found");
    }
    
    /**
     * Setup the tests to be ran and run them.
     * 
     * @throws Exception It is not known what kind of exceptions may be thrown so Exception
     *                   is thrown if anything goes wrong.
     */
    public static void run() throws Exception {
        if (!run) {
            run = true;
            new TreeTestManager();
        }
    }
    
}
