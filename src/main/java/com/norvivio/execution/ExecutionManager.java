package com.norvivio.execution;

import com.norvivio.data.Session;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

/**
 * This class is responsible for the actual running of the tests.
 */
public class ExecutionManager {

    private final Session session;

    private final Queue<Test> readyTests;
    /**
     * Holds one instance per test class, created on first use by running a constructor as a test.
     * Every test method of that class then shares that instance and its state.
     */
    private final Map<Class<?>, Object> testObjects;

    /**
     * Sets up initial variable needed for an instance of {@link ExecutionManager}
     * to successfully run.
     */
    public ExecutionManager() {
        session = new Session();
        readyTests = new LinkedList<>();
        testObjects = new HashMap<>();
    }

    /**
     * Add a test that is ready to be ran.
     * 
     * @param test The test to be ran.
     */
    public void addReadyTest(Test test) {
        readyTests.add(test);
    }

    /**
     * Run all tests currently in the queue.
     * 
     * @throws Exception If one of the tests fails.
     */
    public void runTests() throws Exception {
        // Tests run in queue order. The first exception ends the loop and leaves the remaining
        // tests queued.
        while (!readyTests.isEmpty()) {
            Test test = readyTests.remove();
            runTest(test, false);
        }
    }

    /**
     * Get the object that the test is run on.  If there is no object for this test's
     * class yet, create one.
     *
     * @param test The test in question.
     * @return The instance of the test's class.
     * @throws Exception If an error occurs.
     */
    private Object getTestObj(Test test) throws SecurityException, Exception {
        Class<?> testClass = test.getTestClass();
        Object testObj = testObjects.get(testClass);

        if (testObj == null) {
            // Needs at least one public constructor, and getConstructors() gives no fixed order
            // when there are several. The wrapper has no listener, so it is never queued itself.
            testObj = runTest(new Test(null, testClass,
                    testClass.getConstructors()[0], null), true);
            testObjects.put(testClass, testObj);
        }

        return testObj;
    }

    /**
     * Run a test.
     *
     * @param test The test in question.
     * @param isConstructor If false, then the testObj will be found and used.
     * @return The result of running the test.
     * @throws Exception If an error occurs.
     */
    private Object runTest(Test test, boolean isConstructor) throws Exception {
        System.out.println("Running test: " + test.getTestClass().getName() + "." + test.getName());
        Object testObj = null;

        if (!isConstructor)
            testObj = getTestObj(test);

        Object returnData = test.run(session, testObj);

        // Only a constructor's result is returned, and it becomes the cached instance. Method
        // results are dropped here.
        return isConstructor ? returnData : null;
    }

}
