package welderex.hub;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import com.welderex.framework.repo.db.pojo.AppPromotionInfo;
import com.welderex.framework.ui.activity.AppLimitTimePurchaseActivity;

/**
 * Static helpers: combining a hash with a text style's hash, reading a purchase screen's promotion
 * condition, drawing a closed path segment, and applying a measure policy and composition locals
 * to a Compose layout node. applyNodeSettings goes through setImpl, which writes a value only
 * while inserting or when the remembered value differs.
 */
public final class UiHelpers {
    /**
     * Returns (hash + style hash) * multiplier. With hash=3, a style hash of 10 and multiplier=31,
     * the result is 403.
     */
    public static int combineHash(TextStyle textStyle, int hash, int multiplier) {
        return (hash + textStyle.hashCode()) * multiplier;
    }

    public static AppPromotionInfo.ConditionInfo getCondition(AppLimitTimePurchaseActivity appLimitTimePurchaseActivity) {
        AppPromotionInfo value = appLimitTimePurchaseActivity.getPromotionInfo();
        // Throws if the activity has no promotion info yet, so call this only after that info is
        // loaded.
        NullChecks.checkNotNull(value);
        return value.getCondition();
    }

    /**
     * Applies the measure policy first and the composition locals second. It returns the
     * composite-key-hash setter without applying it, so the caller must still apply that setter.
     */
    public static Function2 applyNodeSettings(ComposeUiNode.Companion companion, Composer composer, MeasurePolicy measurePolicy, Composer composer2, CompositionLocalMap compositionLocalMap) {
        setImpl(composer, measurePolicy, companion.getSetMeasurePolicy());
        setImpl(composer2, compositionLocalMap, companion.getSetResolvedCompositionLocals());
        return companion.getSetCompositeKeyHash();
    }

    /**
     * Draws a line to (x, y), moves dy vertically from there, then closes back to the subpath
     * start.
     */
    public static void addClosedLine(PathBuilder pathBuilder, float x, float y, float dy) {
        pathBuilder.lineTo(x, y);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.close();
    }

    /**
     * Updater.set 的展开：值变了（或正在插入）才记住新值并对节点执行 block。
     */
    private static void setImpl(Composer composer, Object value, Function2 block) {
        // Intrinsics.areEqual treats two nulls as equal, so passing null again leaves the node
        // untouched.
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, block);
        }
    }
}
