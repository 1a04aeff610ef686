package com.norvivio.parser;

/**
 * A token split from the input by the {@link Tokenizer}.
 */
public class Token {

    private final TokenType type;
    private final int lineNum;
    private final String value;

    /**
     * Create a new token.
     * 
     * @param type The type the token matched.
     * @param lineNum The line the token was read on.
     * @param value The text of the token.
     */
    public Token(TokenType type, int lineNum, String value) {
        this.type = type;
        this.lineNum = lineNum;
        this.value = value;
    }

    /**
     * Get the text of this token.
     * 
     * @return The text of this token.
     */
    public String getValue() {
        return value;
    }

}
