package com.norvivio.parser;

import com.norvivio.exceptions.DependencyParseException;

import java.io.IOException;

/**
 * An interface for use when parsing tests for dependencies.
 */
public interface ITokenizer {
    
    /**
     * Check if there is a next token in the stream.
     * 
     * @return True if there is a next token.
     * @throws IOException if an I/O error occurs.
     */
    boolean hasNext() throws IOException;

    /**
     * Get the next token and require that it match the given type.  If it does not
     * match, {@link DependencyParseException} will be thrown.
     * 
     * @param type The type required of the token.
     * @return The token requested.
     * @throws DependencyParseException If the next token does not match the given type.
     * @throws IOException if an I/O error occurs.
     */
    Token consume(TokenType type) throws DependencyParseException, IOException;

    /**
     * Consume the next token if it matches the given type.
     * 
     * If it does not match, the token will not be consumed and false will be returned.
     * 
     * @param type The type required of the token.
     * @return True if the tokens match and next token was consumed; false otherwise.
     * @throws IOException if an I/O error occurs.
     */
    boolean safeConsume(TokenType type) throws IOException;

}
