package com.norvivio.parser;

/**
 * This class matches generic Strings.
 */
public class LiteralMatcher implements Matcher {

    private final String literal;
    private StringBuilder builder;

    /**
     * Create a new LiteralMatcher with a String to compare against.
     * 
     * @param literal the String to compare against.
     */
    public LiteralMatcher(String literal) {
        this.literal = literal;
        this.builder = new StringBuilder();
    }

    @Override
    public boolean addChar(char c) {
        builder.append(c);
        // Returns false once the buffer reaches the literal's length or a char differs, which
        // stops reading. For "->", '-' gives true, '>' gives false, and matches() then returns 2.
        return builder.length() < literal.length() && literal.charAt(builder.length() - 1) == c;
    }

    @Override
    public int matches() {
        String testStr = builder.toString();
        // Reset before comparing, so each call starts a fresh match whatever the result.
        builder = new StringBuilder();

        if (literal.equals(testStr))
            return literal.length();
        else
            return 0;
    }

}
