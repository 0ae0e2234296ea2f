/*
 * Static checks that fail fast: a null test that returns its argument for inline use, and int
 * addition and multiplication that throw instead of wrapping.
 */
package app.checks;

public abstract class Preconditions {
    public static Object requireNonNull(Object obj, String str) {
        if (obj != null) {
            return obj;
        }
        throw new NullPointerException(str + " must not be null");
    }

    public static int addExact(int a, int b) {
        int sum = a + b;
        // Overflow only occurs when a and b share a sign and the sum's sign differs; MAX_VALUE + 1
        // wraps to MIN_VALUE and throws.
        if (((a ^ sum) >= 0) || ((a ^ b) < 0)) {
            return sum;
        }
        throw new ArithmeticException("Addition overflows an int: " + a + " + " + b);
    }

    public static int multiplyExact(int a, int b) {
        long product = ((long) a) * b;
        if (product >= Integer.MIN_VALUE && product <= Integer.MAX_VALUE) {
            return (int) product;
        }
        throw new ArithmeticException("Multiplication overflows an int: " + a + " * " + b);
    }
}
