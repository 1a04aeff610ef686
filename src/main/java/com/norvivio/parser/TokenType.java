package com.norvivio.parser;

/**
 * This enum holds all of the token types to be used when parsing for dependencies.
 */
public enum TokenType {
    /**
     * Each constant owns one stateful Matcher that every Tokenizer shares, so only one input can
     * be tokenized at a time.
     */
    WHITESPACE  (new RegexMatcher("\\s+")),
    SEMICOLON   (new LiteralMatcher(";")),
    /**
     * A name cannot start with a digit.
     */
    NAME        (new RegexMatcher("[a-zA-Z_]\\w*")),
    DOT         (new LiteralMatcher(".")),
    COLON       (new LiteralMatcher(":")),
    COMMA       (new LiteralMatcher(",")),
    LBRACE      (new LiteralMatcher("{")),
    RBRACE      (new LiteralMatcher("}")),
    ARROW       (new LiteralMatcher("->")),
    IMPORT      (new LiteralMatcher("import"));

    private final Matcher matcher;

    TokenType(Matcher matcher) {
        this.matcher = matcher;
    }

    /**
     * Get the {@link Matcher} object associated with this TokenType.
     * 
     * @return The {@link Matcher} object associated with this TokenType.
     */
    public Matcher getMatcher() {
        return matcher;
    }
}
