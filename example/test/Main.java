package test;

import com.norvivio.junit.TreeTestManager;

/**
 * The root namespace of the example suite, test.Main.
 */
public class Main {

    public static void main(String[] args) throws Exception {
        TreeTestManager.run();
    }

    public void start() { }

    public void end() { }

}
