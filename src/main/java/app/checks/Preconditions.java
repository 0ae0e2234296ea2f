package app.checks;

public abstract class Preconditions {
    public static Object requireNonNull(Object obj, String str) {
        if (obj != null) {
            return obj;
        }
        throw new NullPointerException(str + " must not be null");
    }

    public static int addExact(int i, int i2) {
        int i3 = i + i2;
        // Overflow is only possible when both operands share a sign and the sum's sign differs
        // from it. Integer.MAX_VALUE + 1 wraps to MIN_VALUE and throws.
        if (((i ^ i3) >= 0) || ((i ^ i2) < 0)) {
            return i3;
        }
        throw new ArithmeticException("Addition overflows an int: " + i + " + " + i2);
    }

    public static int multiplyExact(int i, int i2) {
        // The long product of two ints is always exact. 65536 * 65536 = 4294967296 exceeds the int
        // range and throws.
        long j = ((long) i) * ((long) i2);
        if (j >= -2147483648L && j <= 2147483647L) {
            return (int) j;
        }
        throw new ArithmeticException("Multiplication overflows an int: " + i + " * " + i2);
    }
}
