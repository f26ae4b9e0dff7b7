/*
 * Renders a horizontal row of RadioButtons styled as joined segments, built from an ordered
 * label-to-value map, and reports the value of the checked segment. Labels and values come from
 * XML attributes in the two-argument constructor or from setItems. The setters for items, colors,
 * default selection and sizing call update, which removes all children and rebuilds them from
 * itemMap. A selection change turns the checked button's text back into its value and passes it,
 * with the identifier, to the registered OnSelectionChangedListener. Because every lookup goes
 * through button text, labels should be unique.
 */
package com.torvilor.netgearup.core.wifianalytics.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.torvilor.netgearup.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public class AndroidSegmentedControlView extends RadioGroup {

    /**
     * Receives the identifier and the value mapped from the newly checked label; the value is null
     * when the label has no entry.
     */
    public interface OnSelectionChangedListener {
        void newSelection(@NonNull String identifier, @Nullable String value);
    }

    private Context mCtx;
    /**
     * Platform API level, cached in init and used to choose between the old and new background
     * setters.
     */
    private int mSdk;

    private int selectedColor = Color.parseColor("#0099CC");
    private int unselectedColor = 0;

    private int unselectedTextColor = Color.parseColor("#0099CC");
    private int defaultSelection = -1;
    private int selectedTextColor = -1;

    /**
     * stretch gives each button layout weight 1; equalWidth sets every button to one width derived
     * from the widest label.
     */
    private boolean stretch = false;
    private boolean equalWidth = false;

    private OnSelectionChangedListener mListener;
    private ColorStateList textColorStateList;
    private String identifier = "";
    /**
     * Keys are button labels and values are what callers receive. Insertion order sets button
     * order. A repeated label replaces the earlier value but keeps its first position, so it
     * yields only one button.
     */
    private LinkedHashMap<String, String> itemMap = new LinkedHashMap<>();
    private ArrayList<RadioButton> options;
    /**
     * Finds the checked button by id, then maps its text to a value through itemMap.
     */
    private OnCheckedChangeListener selectionChangedlistener = (group, checkedId) -> {
        if (mListener != null) {
            String title = ((RadioButton) group.findViewById(checkedId)).getText().toString();
            mListener.newSelection(identifier, itemMap.get(title));
        }
    };

    /**
     * No attributes are read, so itemMap starts empty and update adds no buttons until setItems is
     * called.
     */
    public AndroidSegmentedControlView(@Nullable Context context) {
        super(context, null);
        init(context);
        update();
    }

    public AndroidSegmentedControlView(@NonNull Context context, @NonNull AttributeSet attrs) throws Exception {
        super(context, attrs);
        init(context);

        // Attributes are read by their position within the styleable. The array is recycled in
        // finally, even when the size check throws.
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MultipleSelectionButton, 0, 0);
        try {
            selectedColor = array.getColor(4, selectedColor);
            selectedTextColor = array.getColor(5, selectedTextColor);
            unselectedColor = array.getColor(7, unselectedColor);
            unselectedTextColor = array.getColor(8, selectedColor);
            // The first state matches unchecked buttons and the second matches checked ones, so
            // text takes unselectedTextColor or selectedTextColor.
            textColorStateList = new ColorStateList(new int[][]{{-android.R.attr.state_checked}, {android.R.attr.state_checked}},
                    new int[]{unselectedTextColor, selectedTextColor});
            defaultSelection = array.getInt(0, defaultSelection);
            equalWidth = array.getBoolean(1, equalWidth);
            stretch = array.getBoolean(6, stretch);

            String identifierAttr = array.getString(2);
            identifier = identifierAttr != null ? identifierAttr : identifier;

            CharSequence[] labelSequence = array.getTextArray(3);
            CharSequence[] valuesSequence = array.getTextArray(9);

            // In the layout editor, placeholder labels replace whatever the attributes gave.
            if (isInEditMode()) {
                labelSequence = new CharSequence[4];
                labelSequence[0] = "YES";
                labelSequence[1] = "NO";
                labelSequence[2] = "MAYBE";
                labelSequence[3] = "DON'T KNOW";
            }

            if (labelSequence != null && valuesSequence != null && labelSequence.length != valuesSequence.length) {
                throw new Exception("Item labels and value arrays must be the same size");
            }
            // With labels only, each label is its own value; with no labels, the map stays empty.
            if (labelSequence != null) {
                if (valuesSequence != null) {
                    for (int i = 0; i < labelSequence.length; ++i) {
                        itemMap.put(labelSequence[i].toString(), valuesSequence[i].toString());
                    }
                } else {
                    for (CharSequence c : labelSequence) {
                        itemMap.put(c.toString(), c.toString());
                    }
                }
            }
        } finally {
            array.recycle();
        }
        update();
    }

    private void init(Context context) {
        mCtx = context;
        mSdk = Build.VERSION.SDK_INT;
        // Padding is 10 pixels on every side and is not scaled for density.
        setPadding(10, 10, 10, 10);
    }

    @SuppressWarnings("deprecation")
    private void update() {
        // The rebuild starts from scratch and discards the old buttons, so an earlier check is not
        // carried over. Only defaultSelection is applied again at the end.
        removeAllViews();

        // px is 2 dp in pixels, for example 4 at a density of 2. It serves as the stroke width, as
        // the negative left margin that overlaps neighbouring borders, and as the unit for the
        // minimum and equal widths.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics());

        setOrientation(HORIZONTAL);

        options = new ArrayList<>();

        int cntr = 0;
        float maxLabelWidth = 0;

        for (Map.Entry<String, String> entry : itemMap.entrySet()) {
            RadioButton rb = new RadioButton(mCtx);
            rb.setTextColor(textColorStateList);
            RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.MATCH_PARENT
            );

            if(stretch) {
                lp.weight = 1;
            }

            if(cntr > 0) {
                lp.setMargins(-px, 0, 0, 0);
            }

            rb.setLayoutParams(lp);
            // An empty StateListDrawable removes the radio circle, leaving only the segment
            // background.
            rb.setButtonDrawable(new StateListDrawable());

            // Index 0 gets the left shape, the last index gets the right shape and the rest get
            // the middle shape. With a single item, index 0 is also the last, and it gets the left
            // shape.
            if (cntr == 0) { /* left most */
                Drawable  d = ResourcesCompat.getDrawable(mCtx.getResources(), R.drawable.left_option,
                        mCtx.getTheme());
                // mutate gives this drawable its own state, so recoloring it does not change other
                // users of the same resource.
                GradientDrawable normalDrawable = (GradientDrawable) d.mutate();

                normalDrawable.setStroke(px, selectedColor);
                normalDrawable.setColor(unselectedColor);

                d = ResourcesCompat.getDrawable(mCtx.getResources(), R.drawable.left_option_selected,
                        mCtx.getTheme());
                GradientDrawable selectedDrawable = (GradientDrawable) d.mutate();

                selectedDrawable.setColor(selectedColor);
                selectedDrawable.setStroke(px, selectedColor);

                StateListDrawable states = new StateListDrawable();

                states.addState(new int[]{-android.R.attr.state_checked}, normalDrawable);
                states.addState(new int[]{android.R.attr.state_checked}, selectedDrawable);

                // setBackground exists only from API 16; older devices use the deprecated setter.
                if (mSdk < Build.VERSION_CODES.JELLY_BEAN) {
                    rb.setBackgroundDrawable(states);
                } else {
                    rb.setBackground(states);
                }
            } else if (cntr == itemMap.size() - 1) { /* right most */
                Drawable  d = ResourcesCompat.getDrawable(mCtx.getResources(), R.drawable.right_option,
                        mCtx.getTheme());
                GradientDrawable normalDrawable = (GradientDrawable) d.mutate();

                normalDrawable.setStroke(px, selectedColor);
                normalDrawable.setColor(unselectedColor);

                d = ResourcesCompat.getDrawable(mCtx.getResources(), R.drawable.right_option_selected,
                        mCtx.getTheme());
                GradientDrawable selectedDrawable = (GradientDrawable) d.mutate();

                selectedDrawable.setColor(selectedColor);
                selectedDrawable.setStroke(px, selectedColor);

                StateListDrawable states = new StateListDrawable();

                states.addState(new int[]{-android.R.attr.state_checked}, normalDrawable);
                states.addState(new int[]{android.R.attr.state_checked}, selectedDrawable);

                if (mSdk < Build.VERSION_CODES.JELLY_BEAN) {
                    rb.setBackgroundDrawable(states);
                } else {
                    rb.setBackground(states);
                }
            } else { /* interior only */
                Drawable  d = ResourcesCompat.getDrawable(mCtx.getResources(), R.drawable.middle_option,
                        mCtx.getTheme());
                GradientDrawable normalDrawable = (GradientDrawable) d.mutate();

                normalDrawable.setStroke(px, selectedColor);
                normalDrawable.setDither(true);
                normalDrawable.setColor(unselectedColor);

                d = ResourcesCompat.getDrawable(mCtx.getResources(), R.drawable.middle_option_selected,
                        mCtx.getTheme());
                GradientDrawable selectedDrawable = (GradientDrawable) d.mutate();

                selectedDrawable.setColor(selectedColor);
                selectedDrawable.setStroke(px, selectedColor);

                StateListDrawable states = new StateListDrawable();

                states.addState(new int[]{-android.R.attr.state_checked}, normalDrawable);
                states.addState(new int[]{android.R.attr.state_checked}, selectedDrawable);

                if (mSdk < Build.VERSION_CODES.JELLY_BEAN) {
                    rb.setBackgroundDrawable(states);
                } else {
                    rb.setBackground(states);
                }
            }

            rb.setLayoutParams(lp);

            // Minimum width is 10 px units, which is 20 dp.
            rb.setMinWidth(px * 10);

            rb.setGravity(Gravity.CENTER);
            rb.setTypeface(null, Typeface.BOLD);

            rb.setText(entry.getKey());

            // Tracks the widest label as measured with the button's paint, for use when equalWidth
            // is on.
            maxLabelWidth = Math.max(rb.getPaint().measureText(entry.getKey()), maxLabelWidth);

            options.add(rb);
            cntr++;
        }

        for (RadioButton rb : options) {
            if(equalWidth) {
                // Example: with px 4 and a widest label of 60 pixels, each button is 80 + 60 = 140
                // pixels wide.
                rb.setWidth((int)(px * 20 + maxLabelWidth));
            }

            addView(rb);
        }

        // The listener is attached after the buttons are added, so the default check below also
        // notifies mListener if one is set.
        this.setOnCheckedChangeListener(selectionChangedlistener);

        // A value of -1 means no initial check. Otherwise it is a child index, applied only when
        // it names an existing button.
        if (defaultSelection > -1 && defaultSelection < getChildCount()) {
            // This relies on RadioGroup giving each added child an id, because the buttons are
            // created without one.
            check(getChildAt(defaultSelection).getId());
        }
    }

    @NonNull
    public String[] getCheckedWithIdentifier() {
        RadioButton checked = (RadioButton) findViewById(getCheckedRadioButtonId());
        String label = checked == null ? null : checked.getText().toString();
        // With nothing checked the label is null, so the value slot is null; the identifier always
        // comes first.
        return new String[]{identifier, itemMap.get(label)};
    }

    @Nullable
    public String getChecked() {
        // Returns the value for the checked button's text, or null when nothing is checked or the
        // text has no entry.
        RadioButton checked = (RadioButton) findViewById(getCheckedRadioButtonId());
        if (checked == null) {
            return null;
        }
        String label = checked.getText().toString();
        return itemMap.get(label);
    }

    public void setItems(@NonNull String[] itemArray, @NonNull String[] valueArray) throws Exception {
        itemMap.clear();

        if (itemArray.length != valueArray.length) {
            throw new Exception("Item labels and value arrays must be the same size");
        }

        // The arrays pair by index; repeated labels collapse into one entry that holds the last
        // value.
        for (int i = 0; i < itemArray.length; i++) {
            itemMap.put(itemArray[i], valueArray[i]);
        }

        update();
    }

    public void setItems(@NonNull String[] items, @NonNull String[] values, int defaultSelection) throws Exception {
        // Only the upper bound is checked, so a negative index is accepted and leads to no initial
        // check in update. defaultSelection is stored before setItems so that the rebuild applies
        // it.
        if (defaultSelection > items.length - 1) {
            throw new Exception("Default selection cannot be greater than the number of items");
        }

        this.defaultSelection = defaultSelection;

        setItems(items, values);
    }

    public void setDefaultSelection(int defaultSelection) throws Exception {
        // The index is checked against the current item count, so items must be set first; with 3
        // items, 2 is the largest accepted index.
        if (defaultSelection > itemMap.size() - 1) {
            throw new Exception("Default selection cannot be greater than the number of items");
        }

        this.defaultSelection = defaultSelection;
        update();
    }

    /**
     * primaryColor fills the checked segment, draws every border and colors unselected text, while
     * secondaryColor fills unchecked segments and colors checked text.
     */
    public void setColors(int primaryColor, int secondaryColor) { /* `Selected<->Unselected` Color */
        selectedColor = primaryColor;
        selectedTextColor = secondaryColor;

        unselectedColor = secondaryColor;
        unselectedTextColor = primaryColor;

        textColorStateList = new ColorStateList(new int[][]{{-android.R.attr.state_checked}, {android.R.attr.state_checked}},
                new int[]{unselectedTextColor, selectedTextColor});

        update();
    }

    public void setColors(int selectedColor, int selectedTextColor, int unselectedColor, int unselectedTextColor) {
        this.selectedColor = selectedColor;
        this.selectedTextColor = selectedTextColor;

        this.unselectedColor = unselectedColor;
        this.unselectedTextColor = unselectedTextColor;

        textColorStateList = new ColorStateList(new int[][]{{-android.R.attr.state_checked}, {android.R.attr.state_checked}},
                new int[]{this.unselectedTextColor, this.selectedTextColor});

        update();
    }

    public void setByValue(@NonNull String value) {
        String passLabel = "";

        // The scan runs only when the exact value is present. Inside it, values are compared
        // ignoring case and the last matching label wins. A null stored value makes requireNonNull
        // throw.
        if (itemMap.containsValue(value)) {
            for (Map.Entry<String, String> entry : itemMap.entrySet()) {
                if (Objects.requireNonNull(itemMap.get(entry.getKey())).equalsIgnoreCase(value)) {
                    passLabel = entry.getKey();
                }
            }
        }

        // Buttons are matched by text ignoring case, and each match is checked in turn, so when
        // two labels differ only in case the last one stays checked.
        for (RadioButton rb : options) {
            if (rb.getText().toString().equalsIgnoreCase(passLabel)) {
                check(rb.getId());
            }
        }
    }

    public void setOnSelectionChangedListener(@NonNull OnSelectionChangedListener listener) {
        mListener = listener;
    }

    public void setIdentifier(@NonNull String identifier) {
        // The identifier is only stored here. It is read when a selection is reported and by
        // getCheckedWithIdentifier, so no rebuild is needed.
        this.identifier = identifier;
    }

    public void setEqualWidth(boolean equalWidth) {
        // Both sizing setters rebuild all buttons through update.
        this.equalWidth = equalWidth;

        update();
    }

    public void setStretch(boolean stretch) {
        this.stretch = stretch;

        update();
    }
}
