/*
 * Collects unrelated static helpers; the one tied to other screens is share, which gathers a
 * lesson's module info and opens the share dialog.
 */
package welderex.hub;

public final class Util2 {
    public static final int[] EMPTY_INTS = {};

    public static boolean equalsChecked(int value, int other) {
        // Zero is rejected, since throw null raises a NullPointerException; any other value is
        // compared plainly.
        if (value != 0) {
            return value == other;
        }
        throw null;
    }

    public static int decrementNonZero(int status) {
        // The same guard applies: e.g. 5 gives 4, while 0 throws NullPointerException.
        if (status != 0) {
            return status - 1;
        }
        throw null;
    }

    public static String concat4(String oldFileBasePath, String attachDirExtension, String nameExtension, String typeExtension) {
        // A null first argument throws from the StringBuilder constructor; null later arguments
        // are appended as the text null.
        return new StringBuilder(oldFileBasePath)
                .append(attachDirExtension)
                .append(nameExtension)
                .append(typeExtension)
                .toString();
    }

    public static void logError(Exception ex, StringBuilder stringBuilder, String logTag) {
        // Appends to the caller's builder in place; a null message appends the text null.
        stringBuilder.append(ex.getMessage());
        LogUtil.error(logTag, stringBuilder.toString());
    }

    public static int[] copyPrefix(int newLength) {
        int[] result = new int[newLength];
        // EMPTY_INTS has no elements, so nothing is copied and the result is newLength zeros; a
        // negative length throws NegativeArraySizeException.
        System.arraycopy(EMPTY_INTS, 0, result, 0, Math.min(EMPTY_INTS.length, newLength));
        return result;
    }

    /**
     * 课程模块页的分享：标题为课程名（没有时用书名），描述、图片取模块介绍，链接为带课程 dtype 的分享链接。
     */
    public static void share(cn.telleto.android.digitize.module.base.BaseActivity activity,
                             cn.telleto.android.digitize.repo.web.js.LessonJsInterface js) {
        // A null activity or interface shares nothing.
        if (activity == null || js == null) {
            return;
        }
        String dtype = js.getDtype();
        cn.telleto.android.digitize.pojo.HomeModuleInfo.HomeModuleIntroInfo intro =
                ModuleInfoHolder.ModuleInfoDao.parseIntroInfo(dtype, null);
        String title = js.getDtypeName();
        // The book name is used only when the course name is missing or empty and intro exists;
        // otherwise title can stay null or empty.
        if ((title == null || title.isEmpty()) && intro != null) {
            title = intro.getBookName();
        }
        String description = intro == null ? null : intro.getIntroduction();
        String imageUrl = intro == null ? null : intro.getCover();
        String link = DeepLinkRouter.buildShareUri(dtype,
                com.welderex.framework.api.WelderexAppEnvApi.Companion.getChannel(), "home", 0L);
        DialogHelper.Companion.showShare(activity, title, description, link, imageUrl);
    }
}
