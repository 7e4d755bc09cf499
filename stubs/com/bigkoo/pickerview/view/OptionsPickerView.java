// Stand-in for the Android-PickerView library's two-level picker, which no registry here serves: only what
// TimeFragment calls, built on the framework's Dialog and NumberPicker.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.List;

/**
 * A dialog with a title bar (cancel, title, confirm) over two wheels; the second wheel lists the
 * items that belong to the first wheel's choice.
 */
public class OptionsPickerView {

    private final Dialog dialog;
    private final NumberPicker options1Picker;
    private final NumberPicker options2Picker;
    private List<? extends List<?>> options2Items;

    public OptionsPickerView(final OptionsPickerBuilder builder) {
        dialog = new Dialog(builder.context);
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(builder.bgColor);

        LinearLayout titleBar = new LinearLayout(builder.context);
        titleBar.setBackgroundColor(builder.titleBgColor);
        TextView cancel = titleButton(builder.context, "取消", builder.cancelColor);
        TextView title = titleButton(builder.context, builder.titleText, builder.titleColor);
        title.setGravity(Gravity.CENTER);
        TextView submit = titleButton(builder.context, "确定", builder.submitColor);
        titleBar.addView(cancel);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(submit);
        root.addView(titleBar);

        LinearLayout wheels = new LinearLayout(builder.context);
        options1Picker = wheel(builder, wheels);
        options2Picker = wheel(builder, wheels);
        root.addView(wheels);
        dialog.setContentView(root);

        options1Picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(options2Picker, options2Items.get(newVal));
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                builder.listener.onOptionsSelect(options1Picker.getValue(), options2Picker.getValue(), 0, v);
            }
        });
    }

    private static TextView titleButton(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setPadding(30, 30, 30, 30);
        return view;
    }

    private static NumberPicker wheel(OptionsPickerBuilder builder, LinearLayout wheels) {
        NumberPicker picker = new NumberPicker(builder.context);
        picker.setTextColor(builder.textColorCenter);
        picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.contentTextSize,
                builder.context.getResources().getDisplayMetrics()));
        wheels.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /**
     * Shows the items by their text and selects the first.
     */
    private static void fill(NumberPicker picker, List<?> items) {
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(texts.length - 1);
        picker.setDisplayedValues(texts);
        picker.setValue(0);
    }

    /**
     * A null options2Items throws at get(0) in this stub, unlike the library, which hides the
     * second wheel when it is null.
     */
    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items) {
        this.options2Items = options2Items;
        fill(options1Picker, options1Items);
        fill(options2Picker, options2Items.get(0));
    }

    public void show() {
        dialog.show();
    }
}
