/*
 * Runs the whole example suite with System.out captured and compares the printed lines to a fixed
 * transcript, checking both the run order and the data each test received.
 */
package com.norvivio.junit;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import org.junit.Test;

/**
 * Runs the suite in example/, the working directory that the build gives the tests.
 */
public class TreeTestManagerTest {

    @Test
    public void runsExampleInDependencyOrderWithItsData() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush makes each println reach the buffer at once.
        System.setOut(new PrintStream(printed, true));
        try {
            TreeTestManager.run();
        } finally {
            // Restored in finally, so a failed run does not leave later output captured.
            System.setOut(out);
        }
        // Each namespace runs start, then its constructor as a test named after the class, then
        // its tests, then end; each printed price is the file price times base 10; \R splits on
        // any line-break style.
        assertEquals(Arrays.asList(
                "Running test: test.Main.start",
                "Running test: test.Main.test.Main",
                "Running test: calc.Numbers.start",
                "Running test: calc.Numbers.calc.Numbers",
                "base: 10",
                "Running test: calc.Source.start",
                "Running test: calc.Source.calc.Source",
                "Running test: calc.Numbers.sum",
                "sum: three = [1, 2] PLUS",
                "sum: minus one = [1, 2] MINUS",
                "Running test: calc.Source.squares",
                "squares: 1 4 9",
                "Running test: calc.Numbers.price",
                "price: apple 5.0 since 2024-01-02 08:00",
                "price: pear 7.5 since 2024-03-04 09:30",
                "Running test: calc.Source.end",
                "Running test: calc.Numbers.roots",
                "roots: 1 = 1 squared",
                "roots: 4 = 2 squared",
                "roots: 9 = 3 squared",
                "Running test: calc.Numbers.end",
                "Running test: test.Main.end"), Arrays.asList(printed.toString().split("\\R")));
    }

}
