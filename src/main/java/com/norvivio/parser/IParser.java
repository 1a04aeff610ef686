package com.norvivio.parser;

import com.norvivio.ast.TestMapBuilder;
import com.norvivio.exceptions.DependencyParseException;

import java.io.IOException;

/**
 * An interface for parsing files.
 */
public interface IParser {
    
    /**
     * Parse for dependencies and return the map built from the resulting TestDescriptors.
     * 
     * @param tokenizer The tokenizer to use for tokens.
     * @return An instance of TestMapBuilder containing the new tests.
     * @throws DependencyParseException If an error occurs while parsing.
     * @throws IOException if an I/O error occurs.
     */
    TestMapBuilder parse(ITokenizer tokenizer) throws DependencyParseException, IOException;

}
