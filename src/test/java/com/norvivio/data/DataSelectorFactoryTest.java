/*
 * Checks which annotation DataSelectorFactory takes its data from and how many argument rows each
 * one yields, using the empty annotated methods of this class as subjects that read the array
 * variable p.
 */
package com.norvivio.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.norvivio.junit.DataFile;
import com.norvivio.junit.ParameterValues;
import com.norvivio.junit.ParameterVariables;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.List;

import org.junit.Test;

/**
 * Methods annotated as test methods are; prices.csv is the example's data file.
 */
public class DataSelectorFactoryTest {

	private final Session session = new Session();

	@DataFile("prices.csv")
	@ParameterValues({"pear", "1", "null"})
	@ParameterVariables("p")
	public void fromFile(String item, double price, Date since) { }

	@ParameterValues({"pear", "1"})
	@ParameterValues({"plum", "2"})
	@ParameterVariables("p")
	public void fromValues(String item, int count) { }

	@ParameterVariables(value = {"i", "p[i]"}, loopFrom = "1", loopTo = "p.length-1")
	public void fromLoop(int i, String item) { }

	@ParameterVariables("p")
	public void fromArray(String item) { }

	public void fromNothing() { }

	/**
	 * getMethods lists only public methods, so each subject must stay public.
	 */
	private List<Object[]> data(String name) throws Exception {
		for (Method m : getClass().getMethods())
			if (m.getName().equals(name))
				return new DataSelectorFactory(session).create(m).getData();
		throw new NoSuchMethodException(name);
	}

	@Test
	public void picksAnnotationsInOrder() throws Exception {
		session.addVariable("p", new String[]{"apple", "pear", "plum"});
		// DataFile wins over the other two annotations: the rows come from prices.csv, two of
		// them, starting with apple.
		List<Object[]> file = data("fromFile");
		assertEquals("apple", file.get(0)[0]);
		assertEquals(2, file.size());

		// ParameterValues wins over ParameterVariables; each annotation is one row, with "1"
		// converted to the int parameter.
		List<Object[]> values = data("fromValues");
		assertArrayEquals(new Object[]{"pear", 1}, values.get(0));
		assertArrayEquals(new Object[]{"plum", 2}, values.get(1));

		// loopFrom 1 to p.length-1, which is 2, gives i = 1 and 2, each paired with p[i].
		List<Object[]> loop = data("fromLoop");
		assertEquals(2, loop.size());
		assertArrayEquals(new Object[]{1, "pear"}, loop.get(0));
		assertArrayEquals(new Object[]{2, "plum"}, loop.get(1));

		// Without a loop, an array variable yields one row per element.
		List<Object[]> array = data("fromArray");
		assertEquals(3, array.size());
		assertArrayEquals(new Object[]{"plum"}, array.get(2));

		// A method with no data annotation still gets one empty row, so it runs once.
		List<Object[]> none = data("fromNothing");
		assertEquals(1, none.size());
		assertEquals(0, none.get(0).length);
	}

}
