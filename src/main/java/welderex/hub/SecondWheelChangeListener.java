package welderex.hub;

import java.util.List;

/**
 * 第二级滚轮选中变化：按第一级当前项与所选第二级下标，换上对应的第三级列表（与 WheelLinkageListener 同样的联动规则）
 */
public final class SecondWheelChangeListener implements com.contrarywind.listener.OnItemSelectedListener {

    public final WheelOptions state;

    public SecondWheelChangeListener(WheelOptions wheelOptions) {
        this.state = wheelOptions;
    }

    @Override
    public void onItemSelected(int index) {
        if (state.options3Items == null) {
            return;
        }
        List thirdLevel = (List) state.options3Items.get(state.wheel1.getCurrentItem());
        // 第二级下标超出该项的第三级分组时按 0
        int secondIndex = index > thirdLevel.size() - 1 ? 0 : index;
        List items = (List) thirdLevel.get(secondIndex);
        int currentItem = 0;
        // 非循环滚轮保留原位置（不超过新列表末项）；循环滚轮回到 0
        if (!state.cyclic) {
            currentItem = state.wheel3.getCurrentItem();
            if (currentItem >= items.size() - 1) {
                currentItem = items.size() - 1;
            }
        }
        state.wheel3.setAdapter(new WheelAdapter(items));
        state.wheel3.setCurrentItem(currentItem);
    }
}
