package com.norvivio.execution;

/**
 * This enum represents the state of a {@link Test}
 */
public enum TestState {
    /**
     * Values passed to StateChangeListener.change.
     */
    SKIPPED,    // The test was skipped.
    RUNNING,    // The test is currently running.
    PASSED,     // The test passed.
    FAILED;     // The test failed.
}
