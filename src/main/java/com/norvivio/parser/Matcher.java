package com.norvivio.parser;

/**
 * An interface that can be used to match certain tokens.
 */
public interface Matcher {
    
    /**
     * Add a character to the next String to be compared.
     * 
     * @param c The character to add.
     * @return True if there is any chance the String will match.  
     * False will be returned only when it is certain that the String can no longer
     * match the given pattern and no characters will ever have to be passed here.
     */
    boolean addChar(char c);

    /**
     * Check if the current String matches the given pattern.  Calling this will reset
     * the String so more characters can be used.
     * 
     * @return The number of characters that match the given pattern.
     */
    int matches();

}
