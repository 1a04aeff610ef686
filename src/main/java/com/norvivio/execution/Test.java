package com.norvivio.execution;

import com.norvivio.data.DataSelector;
import com.norvivio.data.DataSelectorFactory;
import com.norvivio.data.Session;
import com.norvivio.junit.ReturnVariable;
import com.norvivio.util.AbstractObservableTask;
import com.norvivio.util.Callback;
import com.norvivio.util.DependencyManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * This class is used to run tests.
 */
public class Test extends AbstractObservableTask {
    
    private final Class<?> testClass;
    /**
     * Either a Method or a Constructor; run(Object, Object...) throws for any other kind.
     */
    private final Executable test;

    /**
     * Creates a new {@link Test} object that will call the readyListener when it is
     * ready to be ran (when all dependencies are satisfied).
     * 
     * @param readyListener The {@link Callback} that should be called once all dependencies
     *                are finished.
     * @param testClass The class the test belongs to.
     * @param test The test that should be ran.
     * @param dependencies The tests that must finish before this test can be ran.
     */
    public Test(Callback<Test> readyListener, Class<?> testClass, Executable test, List<Test> dependencies) {
        this.testClass = testClass;
        this.test = test;

        // A null listener means the caller runs the test directly, as ExecutionManager does for
        // constructors, and no dependency tracking is set up.
        if (readyListener != null) {
            if (dependencies != null && dependencies.size() > 0) {
                DependencyManager dependencyManager = new DependencyManager(dependencies);
                dependencyManager.addDoneListener(() -> readyListener.handle(this));
            } else {
                // With no dependencies the listener fires inside this constructor. Only testClass
                // and test are set by then.
                readyListener.handle(this);
            }
        }
    }
    
    /**
     * Get the name of the test that this object is going to run.  This is the same
     * as the method's name.
     *
     * @return The name of the test method.
     */
    public String getName() {
        return test.getName();
    }

    /**
     * Run the test.  This will automatically set the return variable if one is specified.
     * 
     * @param session The current session.
     * @param testObj The instance of an object to run the test on.
     * @return The value returned from running the test.
     * @throws Exception If an error occurs while running the test.
     */
    public Object run(Session session, Object testObj) throws Exception {
        DataSelector dataSelector = new DataSelectorFactory(session).create(test);
        List<Object[]> data;
        Object returnData = null;

        try {
            // Any Throwable, Errors included, is wrapped so the message names the failing test.
            data = dataSelector.getData();
        } catch (Throwable t) {
            throw new Exception("Error while getting data for test: " + getName(), t);
        }

        try {
            // Exactly one row returns the plain result. Any other count returns an Object[] with
            // one result per row, so zero rows gives an empty array and the test is never invoked.
            if (data.size() == 1) {
                // The row array is passed as the varargs array, so its elements become the
                // individual arguments.
                returnData = run(testObj, data.get(0));
            } else {
                Object[] returnArray = new Object[data.size()];
                
                for (int i = 0; i < data.size(); i++)
                    returnArray[i] = run(testObj, data.get(i));
                returnData = returnArray;
            }
        } catch (Throwable t) {
            // An exception thrown inside the test arrives as InvocationTargetException and is kept
            // as the cause, not unwrapped.
            throw new Exception("Error while running test: " + getName(), t);
        }

        String varName = getReturnName();

        // The variable is stored before done() is called.
        if (varName != null)
            session.addVariable(varName, returnData);
        
        // Not reached if getting data or the call fails.
        done();
        return returnData;
    }

    /**
     * Run the actual test method.
     * 
     * @param testObj The instance to run the method on.
     * @param params The parameters to pass to the method.
     * @return The value returned from running the test method.
     */
    private Object run(Object testObj, Object ... params) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException, InstantiationException {
        if (test instanceof Constructor)
            return ((Constructor<?>)test).newInstance(params);
        else if (test instanceof Method)
            return ((Method)test).invoke(testObj, params);

        throw new IllegalStateException("test does not implement either Method or Constructor");
    }

    /**
     * Get the class that this test is going to be ran from.
     * 
     * @return The class that this test is found in.
     */
    public Class<?> getTestClass() {
        return testClass;
    }

    /**
     * Get the value used for the return variable.  Will be null if there is not one
     * specified.
     *
     * @return The value used for the return variable.
     */
    private String getReturnName() {
        ReturnVariable ret = test.getAnnotation(ReturnVariable.class);
        return ret == null ? null : ret.value();
    }
    
}
