package calc;

import com.norvivio.junit.ReturnVariable;

/**
 * The namespace Source: its test stores a value for later tests.
 */
public class Source {

    public void start() { }

    @ReturnVariable("squares")
    public Integer[] squares() {
        System.out.println("squares: 1 4 9");
        return new Integer[] { 1, 4, 9 };
    }

    public void end() { }

}
