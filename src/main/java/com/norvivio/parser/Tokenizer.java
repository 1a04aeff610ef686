package com.norvivio.parser;

import com.norvivio.exceptions.DependencyParseException;

import java.io.EOFException;
import java.io.IOException;
import java.io.Reader;

/**
 * This class splits the input into tokens.
 */
public class Tokenizer implements ITokenizer, AutoCloseable {

    private final ReadAheadReader reader;
    private Token lastToken;
    
    /**
     * Create a new tokenizer with the reader that will be used for input.
     * 
     * @param input The reader used for input.
     */
    public Tokenizer(Reader input) {
        reader = new ReadAheadReader(input);
    }
    
    @Override
    public boolean hasNext() throws IOException {
        try {
            // Peeks one char and pushes it back with clear(0), so nothing is consumed.
            reader.read();
            reader.clear(0);
            return true;
        } catch (EOFException e) {
            return false;
        }
    }

    @Override
    public Token consume(TokenType type) throws DependencyParseException, IOException {
        if (!safeConsume(type)) {
            try {
                char c = reader.read();
                reader.clear(0);
                // The offending char is read only for the message, then pushed back.
                throw new DependencyParseException(reader.getLineNum(), "Expected token type: " + type + ".  Got char '" + c + "' instead.");
            } catch (EOFException e) {
                throw new DependencyParseException(reader.getLineNum(), "Expected token type: " + type + ".  Got char EOF instead.");
            }
        }
        
        return lastToken;
    }

    @Override
    public boolean safeConsume(TokenType type) throws IOException {
        Matcher matcher = type.getMatcher();

        try {
            while (matcher.addChar(reader.read()));
        } catch (EOFException e) {}

        int amtConsumed = matcher.matches();
        // A keyword followed by a name char is the start of a name, as in "importantTest".
        try {
            if (type == TokenType.IMPORT && amtConsumed > 0 && String.valueOf(reader.read()).matches("\\w"))
                amtConsumed = 0;
        } catch (EOFException e) {}
        // Returns the matched prefix and pushes every other read char back, so a failed match
        // consumes nothing.
        String value = reader.clear(amtConsumed);
        
        if (amtConsumed > 0) {
            // The line is taken after the token is consumed, so a token spanning newlines reports
            // its last line.
            lastToken = new Token(type, reader.getLineNum(), value);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Close the underneath reader.
     */
    @Override
    public void close() throws Exception {
        reader.close();
    }

}
