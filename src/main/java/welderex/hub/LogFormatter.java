package welderex.hub;

public final class LogFormatter {
    public static final String formatTag(Object obj, String str) {
        Class cls;
        String concat4;
        if (obj instanceof String) {
            concat4 = (String) obj;
        } else {
            if (obj instanceof Class) {
                cls = (Class) obj;
            } else {
                cls = obj.getClass();
            }
            String name = cls.getName();
            String[] split = name.split("\\.");
            int length = split.length;
            if (length == 0) {
                concat4 = "";
            } else {
                concat4 = split[length - 1];
            }
        }
        return Util2.concat4("[", concat4, "] ", str);
    }
}
