/*
 * Parses dependency text through Tokenizer and Parser and checks the resulting test map, rendered
 * as one "namespace.name < dependencies" line per test. The tests cover imports, chained and
 * nested blocks, the implicit root namespace test.Main, errors with their line numbers, an
 * explicit end, and names that begin with import.
 */
package com.norvivio.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.norvivio.ast.TestDescriptor;
import com.norvivio.ast.TestMapBuilder;
import com.norvivio.exceptions.DependencyParseException;

import java.io.StringReader;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.junit.Test;

public class ParserTest {

    /**
     * Parse the text as TreeTestTester does and list each test as "namespace.name < dependencies".
     */
    private static List<String> parse(String text) throws Exception {
        return lines(new Parser().parse(new Tokenizer(new StringReader(text))));
    }

    private static List<String> lines(TestMapBuilder testMap) {
        List<String> lines = new LinkedList<>();
        for (TestDescriptor test : testMap.getTests()) {
            // A line ending in "<" marks a test with no dependencies; below, only test.Main.start
            // has none.
            StringBuilder line = new StringBuilder(test.getNamespace() + "." + test.getName() + " <");
            for (TestDescriptor dependency : test.getDependencies())
                line.append(" " + dependency.getNamespace() + "." + dependency.getName());
            lines.add(line.toString());
        }
        return lines;
    }

    @Test
    public void parsesTreeInDependencyOrder() throws Exception {
        String text = "import example.more\n\n"
                + "pkg.Calc {\n"
                + "    add -> sub : Other.prep\n"
                + "    -> Inner { x }\n"
                + "}\n"
                + "Other { prep }\n";
        TestMapBuilder testMap = new Parser().parse(new Tokenizer(new StringReader(text)));
        assertEquals(Arrays.asList("example.more"), testMap.getImports());
        // Every block gets start and end. A block's first test depends on its start, each -> link
        // depends on the previous test, ": Other.prep" adds a dependency, and end depends on the
        // last link. Top-level namespaces depend on test.Main.start, and test.Main.end waits for
        // every top-level end.
        assertEquals(Arrays.asList(
                "test.Main.start <",
                "pkg.Calc.start < test.Main.start",
                "pkg.Calc.add < pkg.Calc.start",
                "pkg.Calc.sub < pkg.Calc.add Other.prep",
                "Inner.start < pkg.Calc.sub",
                "Inner.x < Inner.start",
                "Inner.end < Inner.x",
                "pkg.Calc.end < Inner.end",
                "Other.start < test.Main.start",
                "Other.prep < Other.start",
                "Other.end < Other.prep",
                "test.Main.end < pkg.Calc.end Other.end"), lines(testMap));
    }

    @Test
    public void reportsErrorsWithTheirLine() {
        DependencyParseException e = assertThrows(DependencyParseException.class,
                () -> parse("Calc {\n    add ->\n}\n"));
        assertEquals("Error on line 3: Expected token type: NAME.  Got char '}' instead.", e.getMessage());

        e = assertThrows(DependencyParseException.class, () -> parse("Calc {\n    add\n"));
        assertEquals("Error on line 3: Expected token type: NAME.  Got char EOF instead.", e.getMessage());
    }

    @Test
    public void endElementClosesItsChain() throws Exception {
        assertEquals(Arrays.asList(
                "test.Main.start <",
                "test.Main.a < test.Main.start",
                "test.Main.end < test.Main.a"), parse("a -> end"));
        // Naming end closes the chain, so linking past it throws.
        assertThrows(IllegalStateException.class, () -> parse("a -> end -> b"));
    }

    @Test
    public void nameMayBeginWithImport() throws Exception {
        // Names that begin with import, or with part of it, are still read as test names.
        assertEquals("test.Main.importantTest < test.Main.start", parse("importantTest").get(1));
        assertEquals("test.Main.impx < test.Main.start", parse("impx").get(1));
    }

}
