package com.norvivio.execution;

/**
 * This interface should be implemented by any class wishing to be able to listen
 * to changes in a {@link Test}'s state.
 */
public interface StateChangeListener {
    
    /**
     * Called when a {@link Test}'s state changes.
     * 
     * @param state The state the {@link Test} has changed to.
     */
    public void change(TestState state);

}
