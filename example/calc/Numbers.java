/*
 * Example namespace whose test methods check arithmetic and data values, print one line per
 * passing call and throw IllegalArgumentException when a check fails. sum, price and roots get
 * their arguments from annotations: literal rows, a CSV file, and a loop over the squares variable
 * that Source stores.
 */
package calc;

import com.norvivio.junit.DataFile;
import com.norvivio.junit.ParameterValues;
import com.norvivio.junit.ParameterVariables;

import java.util.Arrays;
import java.util.Date;

/**
 * The namespace Numbers: one instance is made through its constructor, and its tests take
 * their data from annotations.
 */
public class Numbers {

    public enum Sign { PLUS, MINUS }

    private final int base;

    @ParameterValues({ "10" })
    public Numbers(int base) {
        // Only base 10 is accepted, and price scales every price by this field.
        if (base != 10)
            throw new IllegalArgumentException("base " + base);
        this.base = base;
        System.out.println("base: " + base);
    }

    public void start() { }

    @ParameterValues({ "3", "three", "[1;2]", "PLUS" })
    @ParameterValues({ "-1", "minus one", "[1;2]", "MINUS" })
    public void sum(int expected, String name, int[] terms, Sign sign) {
        // Only the first two terms count: with [1;2], PLUS gives 3 and MINUS gives -1, which
        // matches the two rows.
        int sum = sign == Sign.PLUS ? terms[0] + terms[1] : terms[0] - terms[1];
        if (sum != expected || name.isEmpty())
            throw new IllegalArgumentException(name + ": " + sum + " is not " + expected);
        System.out.println("sum: " + name + " = " + Arrays.toString(terms) + " " + sign);
    }

    @DataFile("prices.csv")
    public void price(String item, double price, Date since) {
        if (price <= 0 || since == null)
            throw new IllegalArgumentException(item + " " + price + " " + since);
        System.out.println("price: " + item + " " + price * base + " since " + String.format("%tF %<tR", since));
    }

    @ParameterVariables(value = { "i", "squares[i]" }, loopFrom = "0", loopTo = "squares.length-1")
    public void roots(int i, int square) {
        // i runs from 0 to squares.length-1, so the squares {1, 4, 9} pass as the squares of 1, 2
        // and 3.
        if (square != (i + 1) * (i + 1))
            throw new IllegalArgumentException("squares[" + i + "] = " + square);
        System.out.println("roots: " + square + " = " + (i + 1) + " squared");
    }

    public void end() { }

}
