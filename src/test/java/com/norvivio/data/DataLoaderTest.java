/*
 * Exercises DataLoader's conversion of annotation strings into typed arguments, its CSV loading,
 * and its small expression language over session variables. The loader shares the session field,
 * so variables added at the start of a test are visible to the calls that follow.
 */
package com.norvivio.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class DataLoaderTest {

	private final Session session = new Session();
	private final DataLoader loader = new DataLoader(session);

	@Test
	public void convertsValuesToTheParameterTypes() throws Exception {
		session.addVariable("n", 7);
		// Numbers are trimmed but String values are not. The date is read month-first, " null"
		// becomes null, and a lone ${n} yields the variable itself, so data[8] is Integer 7 rather
		// than "7".
		Object[] data = loader.extractData(
				new String[]{" 3", "2.5 ", " text", "01/02/2024 08:00:00", "[1;${n}]", "[]", "SECONDS", " null", "${n}"},
				new Class<?>[]{int.class, double.class, String.class, Date.class, int[].class, String[].class, TimeUnit.class, String.class, String.class});
		assertEquals(3, data[0]);
		assertEquals(2.5, data[1]);
		assertEquals(" text", data[2]);
		assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2024-01-02 08:00"), data[3]);
		assertArrayEquals(new int[]{1, 7}, (int[])data[4]);
		assertEquals(0, ((String[])data[5]).length);
		assertEquals(TimeUnit.SECONDS, data[6]);
		assertNull(data[7]);
		assertEquals(7, data[8]);
	}

	@Test
	public void loadsRowsAndRejectsBadValues() throws Exception {
		File file = File.createTempFile("rows", ".csv");
		file.deleteOnExit();
		Files.writeString(file.toPath(), "1,a\n2,b\n");
		List<Object[]> rows = loader.load(file, int.class, String.class);
		assertEquals(2, rows.size());
		assertArrayEquals(new Object[]{2, "b"}, rows.get(1));

		Files.writeString(file.toPath(), "1,a\n2\n");
		// A row with fewer values than types is rejected, as is an enum name with a trailing
		// space; long is not a supported type.
		assertThrows(IllegalArgumentException.class, () -> loader.load(file, int.class, String.class));
		assertThrows(IllegalArgumentException.class,
				() -> loader.extractData(new String[]{"HOURS "}, new Class<?>[]{TimeUnit.class}));
		assertThrows(UnsupportedOperationException.class,
				() -> loader.extractData(new String[]{"1"}, new Class<?>[]{long.class}));
	}

	@Test
	public void parsesExpressions() {
		session.addVariable("x", new Integer[]{4, 9, 16});
		session.addVariable("i", 1);
		assertEquals(5, loader.parseExpression("5"));
		assertEquals(1, loader.parseExpression(" i "));
		assertEquals(9, loader.parseExpression("x[i]"));
		// Index expressions nest: x.length-1 is 2, so this reads x[2], which is 16.
		assertEquals(16, loader.parseExpression("x[x.length-1]"));
		assertEquals(3, loader.parseExpression("x.length"));
		assertEquals(8, loader.parseExpression("x[1] - i"));
		assertEquals(12, loader.parseExpression("x[2]-x[0]"));
		assertThrows(IllegalArgumentException.class, () -> loader.parseExpression("x + 1"));
	}

}
