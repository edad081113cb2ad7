/*
 * Does arithmetic modulo 929 using lookup tables. expTable[i] holds 3^i mod 929 and logTable
 * inverts it, so multiply adds logs mod 928 and inverse reads exp at 928 minus the log.
 */
package welderex.hub;

public final class GaloisField {

    public static final GaloisField INSTANCE = new GaloisField();
    public final int[] expTable = new int[929];
    public final int[] logTable = new int[929];
    public final FieldPolynomial zero;
    public final FieldPolynomial one;

    public GaloisField() {
        int x = 1;
        for (int i = 0; i < 929; i++) {
            expTable[i] = x;
            x *= 3;
            x %= 929;
        }
        for (int i = 0; i < 928; i++) {
            logTable[expTable[i]] = i;
        }
        zero = new FieldPolynomial(this, new int[]{0});
        one = new FieldPolynomial(this, new int[]{1});
    }

    public final int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        // Example: multiply(3, 9) adds logs 1 and 2 and returns expTable[3], which is 27. Both
        // arguments must lie in 0..928.
        return expTable[(logTable[a] + logTable[b]) % 928];
    }

    public final int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        }
        return expTable[929 - logTable[a] - 1];
    }

}
