package com.norvivio.exceptions;

/**
 * An exception class that can be thrown when parsing dependencies from the file.
 */
public class DependencyParseException extends Exception {
    
    private static final long serialVersionUID = 1L;

    /**
     * Create a new exception with a specific line number and message;
     * 
     * @param lineNum The line the exception took place on.
     * @param message The actual message for the exception.
     */
    public DependencyParseException(int lineNum, String message) {
        // The line number is prefixed, so line 3 with "bad" gives "Error on line 3: bad".
        super(String.format("Error on line %d: %s", lineNum, message));
    }

}
