// Stand-in for the Android-PickerView library's listener, which no registry here serves: only what TimeFragment calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    /**
     * Called on confirm with the chosen index of each column; options3 is always 0 (two columns only).
     */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
