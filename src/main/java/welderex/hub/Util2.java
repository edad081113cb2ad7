package welderex.hub;

public final class Util2 {
    public static final int[] EMPTY_INTS = {};

    public static boolean equalsChecked(int i, int i2) {
        if (i != 0) {
            return i == i2;
        }
        throw null;
    }

    public static int decrementNonZero(int status) {
        if (status != 0) {
            return status - 1;
        }
        throw null;
    }

    public static String concat4(String oldFileBasePath, String attachDirExtension, String nameExtension, String typeExtension) {
        return new StringBuilder(oldFileBasePath)
                .append(attachDirExtension)
                .append(nameExtension)
                .append(typeExtension)
                .toString();
    }

    public static void logError(Exception ex, StringBuilder stringBuilder, String logTag) {
        stringBuilder.append(ex.getMessage());
        LogUtil.error(logTag, stringBuilder.toString());
    }

    public static int[] copyPrefix(int newLength) {
        int[] result = new int[newLength];
        System.arraycopy(EMPTY_INTS, 0, result, 0, newLength);
        return result;
    }
}
