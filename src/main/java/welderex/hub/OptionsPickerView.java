/*
 * Builds a picker that slides in from the bottom, has up to three linked wheels, and reports the
 * chosen indexes. The constructor inflates the base picker frame and then fills it in one of two
 * ways: the default title bar with submit and cancel buttons, or a custom layout handed to
 * customListener. It then styles all three wheels of a WheelOptions from pickerOptions.
 * setPickerData installs the item lists for each level, shows or hides the lower wheels, wires
 * linkage listeners and resets every wheel to index 0. A button click submits or cancels and then
 * always dismisses.
 */
package welderex.hub;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import com.contrarywind.view.WheelView;

import java.util.List;

public final class OptionsPickerView<T> extends BasePickerView implements View.OnClickListener {
    /**
     * Created in the constructor; setPickerData and submitSelection both read and write its lists
     * and wheels.
     */
    public WheelOptions<T> wheels;

    public OptionsPickerView(PickerOptions options) {
        super(options.context);
        this.pickerOptions = options;
        Context context = options.context;
        Context layoutContext = options.context;
        // The layout is full width with wrap-content height and bottom gravity, matching the
        // slide-in and slide-out animations loaded below.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        LayoutInflater inflater = LayoutInflater.from(context);
        PickerOptions currentOptions = this.pickerOptions;
        // Without a given decor view, the context must be an Activity, or the cast fails. Its
        // window's decor view is stored back into pickerOptions so later uses share the same
        // parent.
        if (currentOptions.decorView == null) {
            Activity activity = (Activity) context;
            currentOptions.decorView = (ViewGroup) activity.getWindow().getDecorView();
        }
        // attachToRoot is false, so the decor view only supplies layout params and rootView is not
        // yet shown; the next line then makes it fill the parent.
        ViewGroup rootGroup = (ViewGroup) inflater.inflate(R.layout.layout_basepickerview, this.pickerOptions.decorView, false);
        this.rootView = rootGroup;
        rootGroup.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ViewGroup container = (ViewGroup) this.rootView.findViewById(R.id.content_container);
        this.contentContainer = container;
        container.setLayoutParams(layoutParams);
        View view = this.rootView;
        // Focusable in touch mode so that keyListener receives key events while the picker has
        // focus.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.setOnKeyListener(this.keyListener);
        this.inAnim = AnimationUtils.loadAnimation(context, R.anim.pickerview_slide_in_bottom);
        this.outAnim = AnimationUtils.loadAnimation(context, R.anim.pickerview_slide_out_bottom);
        CustomLayoutListener customListener = this.pickerOptions.customListener;
        // Default path: layoutRes must contain tvTitle, rv_topbar, btnSubmit and btnCancel, or the
        // calls below throw NullPointerException.
        if (customListener == null) {
            LayoutInflater.from(layoutContext).inflate(this.pickerOptions.layoutRes, this.contentContainer);
            TextView titleView = (TextView) this.contentContainer.findViewById(R.id.tvTitle);
            RelativeLayout topBar = (RelativeLayout) this.contentContainer.findViewById(R.id.rv_topbar);
            Button submitButton = (Button) this.contentContainer.findViewById(R.id.btnSubmit);
            Button cancelButton = (Button) this.contentContainer.findViewById(R.id.btnCancel);
            // onClick decides between submit and cancel by these tags.
            submitButton.setTag("submit");
            cancelButton.setTag("cancel");
            submitButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);
            // TextUtils.isEmpty(null) is true, so the buttons always get the resource strings and
            // the title always becomes empty.
            submitButton.setText(TextUtils.isEmpty(null) ? layoutContext.getResources().getString(R.string.pickerview_submit) : null);
            cancelButton.setText(TextUtils.isEmpty(null) ? layoutContext.getResources().getString(R.string.pickerview_cancel) : null);
            titleView.setText(TextUtils.isEmpty(null) ? "" : null);
            // Fixed colors are given as packed ARGB ints; the buttons share one color and the top
            // bar gets another.
            submitButton.setTextColor(-16417281);
            cancelButton.setTextColor(-16417281);
            titleView.setTextColor(Color.BLACK);
            topBar.setBackgroundColor(-657931);
            submitButton.setTextSize(17);
            cancelButton.setTextSize(17);
            titleView.setTextSize(18);
        } else {
            // Custom path: the inflated view is passed to customListener, and no tags, click
            // listeners or styling are applied here.
            customListener.customLayout(LayoutInflater.from(layoutContext).inflate(this.pickerOptions.layoutRes, this.contentContainer));
        }
        // Both paths need an optionspicker LinearLayout inside layoutRes to host the wheels.
        LinearLayout optionsLayout = (LinearLayout) this.contentContainer.findViewById(R.id.optionspicker);
        optionsLayout.setBackgroundColor(Color.WHITE);
        this.wheels = new WheelOptions<>(optionsLayout, this.pickerOptions.linkage);
        float textSize = this.pickerOptions.textSizeContent;
        this.wheels.wheel1.setTextSize(textSize);
        this.wheels.wheel2.setTextSize(textSize);
        this.wheels.wheel3.setTextSize(textSize);
        int visibleCount = this.pickerOptions.itemsVisibleCount;
        this.wheels.wheel1.setItemsVisibleCount(visibleCount);
        this.wheels.wheel2.setItemsVisibleCount(visibleCount);
        this.wheels.wheel3.setItemsVisibleCount(visibleCount);
        // The three wheels always get identical settings: no alpha gradient, no text x offset, and
        // no wrap-around scrolling.
        this.wheels.wheel1.setAlphaGradient(false);
        this.wheels.wheel2.setAlphaGradient(false);
        this.wheels.wheel3.setAlphaGradient(false);
        this.wheels.wheel1.setTextXOffset(0);
        this.wheels.wheel2.setTextXOffset(0);
        this.wheels.wheel3.setTextXOffset(0);
        this.wheels.wheel1.setCyclic(false);
        this.wheels.wheel2.setCyclic(false);
        this.wheels.wheel3.setCyclic(false);
        Typeface typeface = this.pickerOptions.font;
        this.wheels.wheel1.setTypeface(typeface);
        this.wheels.wheel2.setTypeface(typeface);
        this.wheels.wheel3.setTypeface(typeface);
        View outerView = this.rootView;
        // Touches on the outermost container go to outsideTouchListener.
        if (outerView != null) {
            outerView.findViewById(R.id.outmost_container).setOnTouchListener(this.outsideTouchListener);
        }
        WheelOptions<T> wheelOptions = this.wheels;
        wheelOptions.wheel1.setDividerColor(-2763307);
        wheelOptions.wheel2.setDividerColor(-2763307);
        wheelOptions.wheel3.setDividerColor(-2763307);
        this.wheels.wheel1.setDividerType(this.pickerOptions.dividerType);
        this.wheels.wheel2.setDividerType(this.pickerOptions.dividerType);
        this.wheels.wheel3.setDividerType(this.pickerOptions.dividerType);
        float lineSpacing = this.pickerOptions.lineSpacingMultiplier;
        this.wheels.wheel1.setLineSpacingMultiplier(lineSpacing);
        this.wheels.wheel2.setLineSpacingMultiplier(lineSpacing);
        this.wheels.wheel3.setLineSpacingMultiplier(lineSpacing);
        WheelOptions<T> outerColorWheels = this.wheels;
        outerColorWheels.wheel1.setTextColorOut(-5723992);
        outerColorWheels.wheel2.setTextColorOut(-5723992);
        outerColorWheels.wheel3.setTextColorOut(-5723992);
        WheelOptions<T> centerColorWheels = this.wheels;
        centerColorWheels.wheel1.setTextColorCenter(-14013910);
        centerColorWheels.wheel2.setTextColorCenter(-14013910);
        centerColorWheels.wheel3.setTextColorCenter(-14013910);
        WheelOptions<T> labelWheels = this.wheels;
        boolean centerLabel = this.pickerOptions.centerLabel;
        labelWheels.wheel1.h = centerLabel;
        labelWheels.wheel2.h = centerLabel;
        labelWheels.wheel3.h = centerLabel;
    }

    /**
     * Does nothing when no optionsSelectListener is set. The first index is passed as-is, and the
     * lower two are clamped against the lists under the current selection.
     */
    public final void submitSelection() {
        if (this.pickerOptions.optionsSelectListener != null) {
            WheelOptions<T> wheelOptions = this.wheels;
            int[] selected = new int[3];
            selected[0] = wheelOptions.wheel1.getCurrentItem();
            List<List<T>> secondItems = wheelOptions.options2Items;
            WheelView secondWheel = wheelOptions.wheel2;
            // With no second-level data, the raw wheel index is reported unchanged.
            if (secondItems == null || secondItems.size() <= 0) {
                selected[1] = secondWheel.getCurrentItem();
            } else {
                // An index past the end of the group under selected[0] becomes 0. For example, if
                // group 2 holds 3 items and wheel2 is at 5, then 5 > 2, so 0 is reported.
                selected[1] = secondWheel.getCurrentItem() > wheelOptions.options2Items.get(selected[0]).size() - 1 ? 0 : secondWheel.getCurrentItem();
            }
            List<List<List<T>>> thirdItems = wheelOptions.options3Items;
            WheelView thirdWheel = wheelOptions.wheel3;
            if (thirdItems == null || thirdItems.size() <= 0) {
                selected[2] = thirdWheel.getCurrentItem();
            } else {
                // The same clamp one level deeper uses the group at [selected[0]][selected[1]], so
                // that group must exist.
                selected[2] = thirdWheel.getCurrentItem() > wheelOptions.options3Items.get(selected[0]).get(selected[1]).size() - 1 ? 0 : thirdWheel.getCurrentItem();
            }
            this.pickerOptions.optionsSelectListener.onOptionSelected(selected[0], selected[1], selected[2]);
        }
    }

    /**
     * Either lower list may be null, which hides its wheel. A non-null list must have a first
     * group, and thirdList must have [0][0], or get(0) throws. Returns this so calls can be
     * chained.
     */
    public final OptionsPickerView<T> setPickerData(List<T> list, List<List<T>> secondList, List<List<List<T>>> thirdList) {
        WheelOptions<T> wheelOptions = this.wheels;
        wheelOptions.options1Items = list;
        wheelOptions.options2Items = secondList;
        wheelOptions.options3Items = thirdList;
        WheelAdapter wheelAdapter = new WheelAdapter(list);
        WheelView wheelView = wheelOptions.wheel1;
        wheelView.setAdapter(wheelAdapter);
        wheelView.setCurrentItem(0);
        List<List<T>> secondItems = wheelOptions.options2Items;
        WheelView secondWheel = wheelOptions.wheel2;
        if (secondItems != null) {
            // The second wheel starts with the items of group 0, matching wheel1's index 0.
            secondWheel.setAdapter(new WheelAdapter(secondItems.get(0)));
        }
        // Re-applies the current index so it takes effect on the new adapter.
        secondWheel.setCurrentItem(secondWheel.getCurrentItem());
        List<List<List<T>>> thirdItems = wheelOptions.options3Items;
        WheelView thirdWheel = wheelOptions.wheel3;
        if (thirdItems != null) {
            thirdWheel.setAdapter(new WheelAdapter(thirdItems.get(0).get(0)));
        }
        thirdWheel.setCurrentItem(thirdWheel.getCurrentItem());
        wheelView.setIsOptions(true);
        secondWheel.setIsOptions(true);
        thirdWheel.setIsOptions(true);
        if (wheelOptions.options2Items == null) {
            // A level without data hides its wheel.
            secondWheel.setVisibility(View.GONE);
        } else {
            secondWheel.setVisibility(View.VISIBLE);
        }
        if (wheelOptions.options3Items == null) {
            thirdWheel.setVisibility(View.GONE);
        } else {
            thirdWheel.setVisibility(View.VISIBLE);
        }
        // Linkage listeners are attached only for levels whose list is non-null. The second-wheel
        // listener is also stored on wheelOptions as changeListener.
        WheelLinkageListener wheelLinkageListener = new WheelLinkageListener(wheelOptions);
        wheelOptions.changeListener = new SecondWheelChangeListener(wheelOptions);
        if (list != null) {
            wheelView.setOnItemSelectedListener(wheelLinkageListener);
        }
        if (secondList != null) {
            secondWheel.setOnItemSelectedListener(wheelOptions.changeListener);
        }
        WheelOptions<T> currentWheels = this.wheels;
        if (currentWheels != null) {
            PickerOptions options = this.pickerOptions;
            options.getClass();
            options.getClass();
            options.getClass();
            // Resets every wheel to index 0 and rebuilds the lower adapters from group 0, so the
            // picker always starts at 0, 0, 0 whatever was selected before.
            if (currentWheels.options1Items != null) {
                currentWheels.wheel1.setCurrentItem(0);
            }
            List<List<T>> resetSecondItems = currentWheels.options2Items;
            if (resetSecondItems != null) {
                WheelAdapter secondAdapter = new WheelAdapter(resetSecondItems.get(0));
                WheelView resetSecondWheel = currentWheels.wheel2;
                resetSecondWheel.setAdapter(secondAdapter);
                resetSecondWheel.setCurrentItem(0);
            }
            List<List<List<T>>> resetThirdItems = currentWheels.options3Items;
            if (resetThirdItems != null) {
                WheelAdapter thirdAdapter = new WheelAdapter(resetThirdItems.get(0).get(0));
                WheelView resetThirdWheel = currentWheels.wheel3;
                resetThirdWheel.setAdapter(thirdAdapter);
                resetThirdWheel.setCurrentItem(0);
            }
        }
        return this;
    }

    /**
     * Submit reports the selection and cancel reports nothing. Both, and any other tagged view
     * using this listener, end in dismiss.
     */
    @Override
    public final void onClick(View view) {
        // The clicked view must carry a String tag; a missing tag makes equals throw
        // NullPointerException.
        String tag = (String) view.getTag();
        if (tag.equals("submit")) {
            submitSelection();
        } else if (tag.equals("cancel")) {
            this.pickerOptions.getClass();
        }
        dismiss();
    }
}
