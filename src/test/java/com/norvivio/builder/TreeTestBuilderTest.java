/*
 * Checks that done throws IllegalStateException while a test depends on one never added, and
 * succeeds once that dependency is added; the Object methods hashCode and toString identify the
 * two tests.
 */
package com.norvivio.builder;

import static org.junit.Assert.assertThrows;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class TreeTestBuilderTest {

	@Test
	public void doneFailsWhileADependencyIsUndefined() throws Exception {
		Method first = Object.class.getMethod("hashCode");
		Method second = Object.class.getMethod("toString");
		TreeTestBuilder builder = new TreeTestBuilder();
		builder.addTest(t -> {}, Object.class, second, Arrays.asList(first));
		assertThrows(IllegalStateException.class, builder::done);

		builder.addTest(t -> {}, Object.class, first, Collections.emptyList());
		builder.done();
	}

}
