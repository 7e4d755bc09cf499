/*
 * Gives a StateListDrawable background that paints pressedColor while pressed and normalColor
 * otherwise, from a lazily created shared instance.
 */
package com.example.timeapp.util;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * @description: 生成按下与常态颜色不同的背景
 */
public class GetSelectorDrawableUtil {

    private static GetSelectorDrawableUtil instance;

    public static GetSelectorDrawableUtil getInstance() {
        if (instance == null) {
            instance = new GetSelectorDrawableUtil();
        }
        return instance;
    }

    /**
     * @param pressedColor 被按下时的颜色
     * @param normalColor  其余状态的颜色
     */
    public StateListDrawable getselector(int pressedColor, int normalColor) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
        // StateListDrawable uses the first entry whose states match, and the empty set matches
        // every state, so this default must follow the pressed entry.
        drawable.addState(new int[]{}, new ColorDrawable(normalColor));
        return drawable;
    }
}
