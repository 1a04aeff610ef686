package com.norvivio.parser;

import java.io.EOFException;
import java.io.IOException;
import java.io.Reader;
import java.util.LinkedList;
import java.util.Queue;

/**
 * This class acts as a wrapper for Readers that allows characters that were read
 * but not consumed to be read again.
 */
public class ReadAheadReader implements AutoCloseable {

    private final Reader reader;
    /**
     * Chars pushed back by clear(). They are read before the wrapped reader is read again.
     */
    private final Queue<Integer> behindBuffer;
    /**
     * Every char read since the last clear(). Each must be consumed or pushed back.
     */
    private final Queue<Integer> aheadBuffer;

    private int lineNum;

    /**
     * Create a new ReadAheadReader with the reader that will be wrapped.
     * 
     * @param reader The reader to wrap.
     */
    public ReadAheadReader(Reader reader) {
        this.reader = reader;
        this.behindBuffer = new LinkedList<>();
        this.aheadBuffer = new LinkedList<>();
        lineNum = 1;
    }

    /**
     * Read the next character from the reader.
     * 
     * @return The read character.
     * @throws IOException if an I/O error occurs.
     * @throws EOFException if the end of the stream is reached.
     */
    public char read() throws IOException {
        // Reader.read() returns -1 at end of stream, which becomes 0xFFFF when cast to char. A
        // real U+FFFF in the input is therefore also taken as end of stream.
        int c = behindBuffer.isEmpty() ? (char)reader.read() : behindBuffer.remove();
        if (c == 0xFFFF)
            throw new EOFException();

        // Counted on every read, re-reads included. clear() subtracts each newline it pushes back,
        // so the count follows consumed input.
        if (c == '\n')
            lineNum++;
        aheadBuffer.add(c);

        return (char)c;
    }

    /**
     * Remove what has been consumed, push the rest back so it can be read again,
     * and clear the read buffer.
     * 
     * @param amount The amount of characters that has been consumed.
     * @return The String consumed.
     */
    public String clear(int amount) {
        StringBuilder builder = new StringBuilder("");

        // amount must not exceed the chars read since the last clear(), or remove() throws
        // NoSuchElementException.
        for (int i = 0; i < amount; i++)
            builder.append((char)(int)aheadBuffer.remove());
        // clear(0) pushes back everything read since the last clear().
        int unread = behindBuffer.size();
        aheadBuffer.forEach((c) -> {
            if (c == '\n')
                lineNum--;
            behindBuffer.add(c);
        });
        // Chars pushed back earlier and not read again yet go after these, keeping the input's order.
        for (int i = 0; i < unread; i++)
            behindBuffer.add(behindBuffer.remove());

        aheadBuffer.clear();
        return builder.toString();
    }

    /**
     * Get the current line number that the reader is reading from.
     * 
     * @return The current line in the reader.
     */
    public int getLineNum() {
        return lineNum;
    }

    /**
     * Close the underneath reader.
     */
    @Override
    public void close() throws Exception {
        reader.close();
    }

}
