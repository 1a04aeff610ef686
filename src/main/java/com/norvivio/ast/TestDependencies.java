/*
 * Declares an empty public class with no members or behavior.
 */
package com.norvivio.ast;

public class TestDependencies{

}
