package welderex.hub;

/**
 * 网页模块的单例：WelderexWebApi.init 只通过访问 a 让类完成加载与初始化。
 */
public final class cn1 {
    public static final cn1 a = new cn1();

    private cn1() {
    }
}
