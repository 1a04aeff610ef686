/*
 * Builds a TestMapBuilder from a token stream by recursive descent. parse stores the tokenizer in
 * a field that every helper reads, parses the leading import lines, and then parses everything
 * left as the top-level namespace. A namespace is a run of chains. A chain is one or more dotted
 * names joined by arrows, each with optional colon-separated dependencies, and each followed by
 * either a braced nested namespace or nothing, which makes it a test.
 */
package com.norvivio.parser;

import com.norvivio.ast.ChainBuilder;
import com.norvivio.ast.DependencyBuilder;
import com.norvivio.ast.ElementBuilder;
import com.norvivio.ast.NamespaceBuilder;
import com.norvivio.ast.TestMapBuilder;
import com.norvivio.exceptions.DependencyParseException;

import java.io.IOException;

/**
 * This class implements IParser to parse a test file and find dependencies.
 */
public class Parser implements IParser {

    private ITokenizer tokenizer;

    public Parser() { }

    @Override
    public TestMapBuilder parse(ITokenizer tokenizer) throws DependencyParseException, IOException {
        // The field is replaced on every call, so the private helpers read whichever tokenizer was
        // passed last.
        this.tokenizer = tokenizer;
        TestMapBuilder testMap = new TestMapBuilder();
        // Imports must come first; after the first non-import token, all remaining input is parsed
        // as chains.
        parseImports(testMap);
        parseNamespace(testMap, true);
        return testMap;
    }

    private void parseImports(TestMapBuilder testMap) throws IOException, DependencyParseException {
        tokenizer.safeConsume(TokenType.WHITESPACE);
        
        while (tokenizer.safeConsume(TokenType.IMPORT)) {
            // Whitespace after the keyword and after the name are both required through consume,
            // so a last import with no text after it throws DependencyParseException.
            tokenizer.consume(TokenType.WHITESPACE);
            String name = tokenizer.consume(TokenType.NAME).getValue();
            
            while (tokenizer.safeConsume(TokenType.DOT))
                name += "." + tokenizer.consume(TokenType.NAME).getValue();
            
            testMap.addImport(name);
            tokenizer.consume(TokenType.WHITESPACE);
        }
    }

    private void parseNamespace(NamespaceBuilder namespace, boolean main) throws IOException, DependencyParseException {
        tokenizer.safeConsume(TokenType.WHITESPACE);
        
        // The top level ends at end of input, while a nested namespace ends when its closing brace
        // is consumed by this loop test.
        while (main ? tokenizer.hasNext() : !tokenizer.safeConsume(TokenType.RBRACE)) {
            tokenizer.safeConsume(TokenType.WHITESPACE);
            parseChain(namespace.newChain());
            tokenizer.safeConsume(TokenType.WHITESPACE);
        }
    }

    private void parseChain(ChainBuilder chainBuilder) throws DependencyParseException, IOException {
        // The last dotted segment is kept apart from the rest. For a.b.c, the loop leaves name as
        // a.b and lastPart as c, while a lone a leaves lastPart null, which selects the
        // one-argument builder calls below.
        String name = tokenizer.consume(TokenType.NAME).getValue();
        String lastPart = null;
        while (tokenizer.safeConsume(TokenType.DOT)) {
            if (lastPart != null)
                name += "." + lastPart;
            lastPart = tokenizer.consume(TokenType.NAME).getValue();
        }

        ElementBuilder elementBuilder = chainBuilder.addElement(name);
        parseDependencies(elementBuilder.addDependencies());
        tokenizer.safeConsume(TokenType.WHITESPACE);
        if (tokenizer.safeConsume(TokenType.LBRACE)) {
            if (lastPart == null)
                parseNamespace(elementBuilder.makeNamespace(), false);
            else
                parseNamespace(elementBuilder.makeNamespace(lastPart), false);
        } else {
            if (lastPart == null)
                elementBuilder.makeTest();
            else
                elementBuilder.makeTest(lastPart);
        }
        
        tokenizer.safeConsume(TokenType.WHITESPACE);
        // An arrow continues the same chain, so a -> b -> c adds three elements to one
        // ChainBuilder through recursion.
        if (tokenizer.safeConsume(TokenType.ARROW)) {
            tokenizer.safeConsume(TokenType.WHITESPACE);
            parseChain(chainBuilder);
        }
    }

    private void parseDependencies(DependencyBuilder dependencyBuilder) throws IOException, DependencyParseException {
        tokenizer.safeConsume(TokenType.WHITESPACE);
        // Dependencies are optional; after a colon, comma-separated names are read and each is
        // split the same way as in parseChain.
        if (tokenizer.safeConsume(TokenType.COLON)) {
            do {
                tokenizer.safeConsume(TokenType.WHITESPACE);
                String name = tokenizer.consume(TokenType.NAME).getValue();
                String lastPart = null;
                while (tokenizer.safeConsume(TokenType.DOT)) {
                    if (lastPart != null)
                        name += "." + lastPart;
                    lastPart = tokenizer.consume(TokenType.NAME).getValue();
                }

                if (lastPart == null)
                    dependencyBuilder.addTest(name);
                else
                    dependencyBuilder.addTest(name, lastPart);

                tokenizer.safeConsume(TokenType.WHITESPACE);
            } while (tokenizer.safeConsume(TokenType.COMMA));
        }
    }

}
