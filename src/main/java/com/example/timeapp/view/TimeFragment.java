/*
 * Shows a live clock with date, time, weekday and city labels on a themed background, and lets the
 * user restyle them through two dialogs. onCreateView opens the "setting.xml" preferences, then
 * initView finds the views, applies the stored theme, font and sizes and builds both dialogs. Only
 * afterwards does initListener attach listeners, some of which target those dialogs. A background
 * TimeThread sends a message with what=1 about once a second to mHandler, which refreshes the
 * date, time and weekday labels on the thread that created the handler. Long-pressing a label
 * opens the text dialog, where mCurrentClickFlag routes SeekBar changes to that label and the
 * dialog's dismissal saves its size; long-pressing the background opens the theme dialog, whose OK
 * restarts MainActivity when the theme changed.
 */
package com.example.timeapp.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.timeapp.MainActivity;
import com.example.timeapp.R;
import com.example.timeapp.model.ProvinceAndCity;
import com.example.timeapp.util.GetJsonDataUtil;
import com.example.timeapp.util.GetSelectorDrawableUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * @description: 该碎片包含显示时间的TextView，以及列表选取器
 */
public class TimeFragment extends Fragment implements View.OnLongClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * 自定义接口：点击背景时切换显示/隐藏toolbar
     */
    public interface MyOnclickListener {
        /**
         * Called with no arguments each time the background view is clicked, but only if a
         * listener was set through setMyOnclickListener.
         */
        public void onclick();
    }

    /**
     * The three labels below are rewritten together by mHandler on every tick from TimeThread.
     */
    private TextView mTimeView;                             //时间
    private TextView mDateView;                             //日期
    private TextView mWeekDateView;                         //星期
    /**
     * Built once in createTextSettingDialog and reused for every long press; its dismissal writes
     * the size of the currently selected label.
     */
    private AlertDialog mTextSettingDialog;                 //显示文本设置对话框
    private AlertDialog mBgSettingDialog;                   //背景设置对话框
    /**
     * Shared by both create methods; each one replaces it with a new builder, so it only matters
     * while a dialog is being built.
     */
    private AlertDialog.Builder mDialogbuilder;             //构建对话框
    private View mCityChangeView;                           //城市选择控件
    private AssetManager mMgr;
    /**
     * LCD font loaded from assets in setFont and applied to the time and date labels when text
     * style 2 is chosen.
     */
    private Typeface mTf;

    /**
     * getData fills both lists: option1Item with the parsed provinces, and option2Item with one
     * list of city names per province.
     */
    private List<ProvinceAndCity> option1Item = new ArrayList<>();          //第一级列表
    private List<List<String>> option2Item = new ArrayList<>();             //第二级列表
    private View mBgView;
    private RadioGroup mThemeRadioGroup;
    private RadioButton mTheme1View;
    private RadioButton mTheme2View;
    private RadioButton mTheme3View;
    private TextView mSizeNum;
    private SeekBar mSizeSeekBar;
    private Type type;

    private TextView mCityView;
    /**
     * Which label was last long-pressed: 1 date, 2 time, 3 city, 4 weekday; 0 until the first long
     * press. onProgressChanged and the text dialog's dismiss listener both switch on it.
     */
    private int mCurrentClickFlag;

    private TextView mCityChangeBtn;
    /**
     * Created in initView before TimeThread starts, since the thread sends to it on its first
     * pass.
     */
    public Handler mHandler;
    private TimeThread mTimeThread;
    private String mCurrentDate;
    private String mCurrentTime;
    private String mWeekDate;
    private String TAG = "TimeFragment";
    private Date mDate;
    /**
     * Reassigned to a new pattern by getTime and getDate on every call, so it holds no lasting
     * format between them.
     */
    private SimpleDateFormat mDateFormat;
    private TextView mThemeCustomBtn;                                        //自定义颜色按钮
    private MyOnclickListener myOnclickListener;

    private SharedPreferences sp;
    /**
     * Single editor reused for every preference write; each put is followed by apply.
     */
    private SharedPreferences.Editor mEditor;

    private View mTextSettingDialogView;
    private View mBgSettingDialogView;
    private StateListDrawable mDrawable;

    /**
     * Theme colors chosen in setTheme; mOtherColor also fills pressed-state backgrounds, dialog
     * windows and the city picker.
     */
    private int mBgColor;
    private int mTextColor;
    private int mOtherColor;
    /**
     * mTheme is the stored theme and mThemeChecked the one picked in the theme dialog; they differ
     * only after the user picks another button, which is how the OK handler decides to restart.
     */
    private int mTheme;
    private int mThemeChecked;

    private RadioGroup mtextStyleRadioGroup;
    private View mtextStyleView;
    /**
     * 1 uses the default typeface and 2 the LCD font; saved under the "font" key.
     */
    private int mTextStyle;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_time, container, false);

        // Preferences must be open before initView, because setTheme, setFont and initTextSize all
        // read from them.
        sp = getContext().getSharedPreferences("setting.xml", Context.MODE_PRIVATE);
        mEditor = sp.edit();
        //初始化
        initView(view);
        //初始化监听接口
        initListener();
        return view;
    }

    /**
     * 初始化控件
     *
     * @param view 传入控件
     */
    private void initView(View view) {
        mDateView = view.findViewById(R.id.date_tv);
        mTimeView = view.findViewById(R.id.time_tv);
        mWeekDateView = view.findViewById(R.id.week_tv);
        mCityView = view.findViewById(R.id.city_tv);
        mBgView = view.findViewById(R.id.main_bg_view);
        //设置初始时间
        mDateView.setText(getDate());
        mTimeView.setText(getTime());
        mWeekDateView.setText(getWeekDate());

        Log.d(TAG, "mDateView Size:" + mDateView.getTextSize());
        Log.d(TAG, "mTimeView Size:" + mTimeView.getTextSize());


        //利用handler异步更新时间并显示
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // Created with no explicit Looper, the Handler binds to the thread running
                // onCreateView, so these setText calls run there and not on TimeThread; only
                // what=1 is acted on.
                if (message.what == 1) {
                    mDateView.setText(getDate());
                    mTimeView.setText(getTime());
                    mWeekDateView.setText(getWeekDate());
                }
                // Returning false lets the Handler's own handleMessage run as well.
                return false;
            }
        });

        //初始化时间显示线程
        mTimeThread = new TimeThread();
        // Started after mHandler is assigned, since the first loop pass sends to it at once.
        mTimeThread.start();

        //初始化文字设置对话框
        mTextSettingDialogView = LayoutInflater.from(getContext()).inflate(R.layout.text_design_dialog_layout, null);
        //初始化背景设置对话框
        mBgSettingDialogView = LayoutInflater.from(getContext()).inflate(R.layout.bg_design_dialog_layout, null);

        // These controls live in the dialog layouts, not the fragment layout, and must be found
        // before setTheme and setFont, which tint mCityChangeBtn and mSizeSeekBar and check both
        // radio groups.
        mSizeSeekBar = mTextSettingDialogView.findViewById(R.id.size_seek_bar);
        mSizeNum = mTextSettingDialogView.findViewById(R.id.size_tv);
        mCityChangeView = mTextSettingDialogView.findViewById(R.id.city_change_tv);
        mCityChangeBtn = mTextSettingDialogView.findViewById(R.id.city_change_btn);
        mtextStyleRadioGroup = mTextSettingDialogView.findViewById(R.id.text_style_radio_group);
        mtextStyleView = mTextSettingDialogView.findViewById(R.id.text_style_select_view);


        mThemeRadioGroup = mBgSettingDialogView.findViewById(R.id.theme_radio_group);
        mTheme1View = mBgSettingDialogView.findViewById(R.id.theme_radio_1);
        mTheme2View = mBgSettingDialogView.findViewById(R.id.theme_radio_2);
        mTheme3View = mBgSettingDialogView.findViewById(R.id.theme_radio_3);

        //设置背景主题
        setTheme();
        //设置字体
        setFont();
        //设置字体大小
        initTextSize();

        //设置文本设置对话框
        createTextSettingDialog();
        //设置背景设置对话框
        createBgSettingDialog();

    }

    /**
     * 获取SharedPreferences的数据并设置textsize
     */
    private void initTextSize() {
        // Sizes are stored and applied in pixels, with defaults of 250 px for the time and 80 px
        // for the others; stored values come from getTextSize in the text dialog's dismiss
        // listener.
        float timeViewTextSize = sp.getFloat("timeViewTextSize", 250);
        float dateViewTextSize = sp.getFloat("dateViewTextSize", 80);
        float cityViewTextSize = sp.getFloat("cityViewTextSize", 80);
        float weekViewTextSize = sp.getFloat("weekViewTextSize", 80);

        mTimeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, timeViewTextSize);
        mDateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dateViewTextSize);
        mCityView.setTextSize(TypedValue.COMPLEX_UNIT_PX, cityViewTextSize);
        mWeekDateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, weekViewTextSize);
    }

    private void setFont() {
        mMgr = getActivity().getAssets();
        // The font is loaded even when style 1 is stored, because the text style listener may
        // switch to it later.
        mTf = Typeface.createFromAsset(mMgr, "fonts/LCD-BQ.TTF");
        // A value other than 1 or 2 matches no case, leaving the layout typeface and leaving
        // mTextStyle and the radio group unchanged.
        int font = sp.getInt("font", 1);
        switch (font) {
            case 1:
                mTimeView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mDateView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mTextStyle = 1;
                // This check runs before initListener attaches the group's listener, so it does
                // not write the font preference again.
                mtextStyleRadioGroup.check(R.id.text_style_1);
                break;
            case 2:
                mTimeView.setTypeface(mTf);
                mDateView.setTypeface(mTf);
                mTextStyle = 2;

                mtextStyleRadioGroup.check(R.id.text_style_2);
                break;
        }
    }

    /**
     * 设置APP的背景主题
     */
    private void setTheme() {
        // A stored value outside 1 to 3 matches no case, leaving all three colors at 0
        // (transparent) and no theme button checked.
        mTheme = sp.getInt("theme", 1);
        //根据theme的值选择对应的颜色
        switch (mTheme) {
            case 1:
                mBgColor = Color.parseColor("#000000");
                mTextColor = Color.parseColor("#FFFFFF");
                mOtherColor = Color.parseColor("#FF404040");
                // The check happens before the group's listener is attached, so the theme buttons
                // are not resized at startup.
                mThemeRadioGroup.check(R.id.theme_radio_1);
                mThemeChecked = 1;
                break;
            case 2:
                mBgColor = Color.parseColor("#336699");
                mTextColor = Color.parseColor("#FFFFFF");
                mOtherColor = Color.parseColor("#60AFAF");
                mThemeRadioGroup.check(R.id.theme_radio_2);
                mThemeChecked = 2;
                break;
            case 3:
                mBgColor = Color.parseColor("#993366");
                mTextColor = Color.parseColor("#FFFFFF");
                mOtherColor = Color.parseColor("#DC9292");
                mThemeRadioGroup.check(R.id.theme_radio_3);
                mThemeChecked = 3;
                break;
        }

        //设置颜色
        mBgView.setBackgroundColor(mBgColor);
        mTimeView.setTextColor(mTextColor);
        mDateView.setTextColor(mTextColor);
        mCityView.setTextColor(mTextColor);
        mWeekDateView.setTextColor(mTextColor);
        mCityChangeBtn.setTextColor(mTextColor);

        //设置被按下时的颜色
        mDrawable = GetSelectorDrawableUtil.getInstance().getselector(mOtherColor, mBgColor);
        // Each label gets the result of its own getselector call, built from mOtherColor and
        // mBgColor, as its pressed-state background.
        mCityView.setBackground(mDrawable);
        mDrawable = GetSelectorDrawableUtil.getInstance().getselector(mOtherColor, mBgColor);
        mTimeView.setBackground(mDrawable);
        mDrawable = GetSelectorDrawableUtil.getInstance().getselector(mOtherColor, mBgColor);
        mDateView.setBackground(mDrawable);
        mDrawable = GetSelectorDrawableUtil.getInstance().getselector(mOtherColor, mBgColor);
        mWeekDateView.setBackground(mDrawable);
        mCityChangeBtn.setBackground(GetSelectorDrawableUtil.getInstance().getselector(mOtherColor, mBgColor));


        //seek_bar滑块颜色改变
        PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(mBgColor, PorterDuff.Mode.SRC_ATOP);
        // SRC_ATOP paints mBgColor over the thumb's own pixels, tinting it while keeping its
        // shape.
        mSizeSeekBar.getThumb().setColorFilter(colorFilter);
    }

    /**
     * 设置监听接口
     */
    private void initListener() {
        //日期TextView长按监听
        mDateView.setOnLongClickListener(this);
        //时间TextView长按监听
        mTimeView.setOnLongClickListener(this);
        mWeekDateView.setOnLongClickListener(this);
        mCityView.setOnLongClickListener(this);

        //字体大小拖动条监听
        mSizeSeekBar.setOnSeekBarChangeListener(this);
        // Loads the province data, opens the picker, then closes the text dialog; that dismissal
        // runs the dismiss listener, which saves the city label's size, since only flag 3 makes
        // this button visible.
        mCityChangeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提取城市选择器数据
                getData();
                //显示城市选择器
                showPickerView();
                mTextSettingDialog.dismiss();
            }
        });
        // The background shares the labels' long-click handler; its id routes it to the theme
        // dialog instead.
        mBgView.setOnLongClickListener(this);
        mBgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myOnclickListener != null) {//切换toolbar
                    myOnclickListener.onclick();
                }
            }
        });

        mThemeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The selected theme button is drawn at 28 dp and the others at 20 dp so the
                // current pick stands out; the theme itself is applied only after OK and a
                // restart.
                switch (i) {
                    case R.id.theme_radio_1:
                        mThemeChecked = 1;
                        radioButtonSizeChange(28, 20, 20);
                        break;
                    case R.id.theme_radio_2:
                        mThemeChecked = 2;
                        radioButtonSizeChange(20, 28, 20);
                        break;
                    case R.id.theme_radio_3:
                        mThemeChecked = 3;
                        radioButtonSizeChange(20, 20, 28);
                        break;
                }
            }
        });

        // Unlike the theme, a text style change applies to the time and date labels at once and is
        // saved right away.
        mtextStyleRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.text_style_1:
                        mTextStyle = 1;
                        mTimeView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        mDateView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        break;
                    case R.id.text_style_2:
                        mTextStyle = 2;
                        mTimeView.setTypeface(mTf);
                        mDateView.setTypeface(mTf);
                        break;
                }
                mEditor.putInt("font", mTextStyle);
                mEditor.apply();
            }
        });

        // Saves only the label chosen by mCurrentClickFlag, as its current pixel size; with flag 0
        // nothing is put before apply. It fires on OK, on the city button, and on any other
        // dismissal.
        mTextSettingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                switch (mCurrentClickFlag) {
                    case 1:
                        mEditor.putFloat("dateViewTextSize",  mDateView.getTextSize());
                        break;
                    case 2:
                        mEditor.putFloat("timeViewTextSize", mTimeView.getTextSize());
                        break;
                    case 3:
                        mEditor.putFloat("cityViewTextSize", mCityView.getTextSize());
                        break;
                    case 4:
                        mEditor.putFloat("weekViewTextSize", mWeekDateView.getTextSize());
                        break;
                }
                mEditor.apply();
            }
        });
    }

    /**
     * Sets each theme button to a square of the given dp size, converted to pixels.
     */
    public void radioButtonSizeChange(int size1, int size2, int size3) {
        mTheme1View.setWidth(dip2px(getContext(), size1));
        mTheme1View.setHeight(dip2px(getContext(), size1));

        mTheme2View.setWidth(dip2px(getContext(), size2));
        mTheme2View.setHeight(dip2px(getContext(), size2));

        mTheme3View.setWidth(dip2px(getContext(), size3));
        mTheme3View.setHeight(dip2px(getContext(), size3));
    }

    public int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest: 20 dp at density 1.33 gives 26.6 + 0.5 =
        // 27.1, so 27, where plain truncation would give 26.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 创建文本显示效果设置对话框
     */
    private void createTextSettingDialog() {
        //对话框设置构建器
        mDialogbuilder = new AlertDialog.Builder(getContext());
        //设置标题
        mDialogbuilder.setTitle("设置");
        //设置图标
        mDialogbuilder.setIcon(R.drawable.ic_baseline_settings_24);
        //引入视图
        mDialogbuilder.setView(mTextSettingDialogView);
        //添加按钮
        mDialogbuilder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    // OK only closes the dialog; saving happens in the dismiss listener added by
                    // initListener.
                    public void onClick(DialogInterface dialog, int whichButton) {
                        //关闭对话框
                        dialog.dismiss();
                    }
                });
        //创建对话框
        mTextSettingDialog = mDialogbuilder.create();
    }

    /**
     * 显示文本显示效果设置对话框
     */
    private void showTextSettingDialog() {
        //显示对话框
        mTextSettingDialog.show();
        //设置对话框的宽高
        mTextSettingDialog.getWindow().setLayout(900, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Buttons are looked up after show(), because an AlertDialog creates them when first
        // shown; the window width set just before is a fixed 900 px.
        mTextSettingDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(mTextColor);
        mTextSettingDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(mTextColor);

        // The window background is replaced with mOtherColor on every show.
        mTextSettingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(mOtherColor));

    }

    /**
     * 创建背景主题设置对话框
     */
    private void createBgSettingDialog() {
        //对话框设置构建器
        mDialogbuilder = new AlertDialog.Builder(getContext());
        //设置标题
        mDialogbuilder.setTitle("设置");
        //设置图标
        mDialogbuilder.setIcon(R.drawable.ic_baseline_settings_24);
        //引入视图
        mDialogbuilder.setView(mBgSettingDialogView);
        //添加按钮
        mDialogbuilder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        //关闭对话框
                        dialog.dismiss();
                        // Only a changed choice is saved; the activity is then finished and
                        // started again, so the screen is rebuilt and setTheme reads the new
                        // value.
                        if (mTheme != mThemeChecked) {
                            mEditor.putInt("theme", mThemeChecked);
                            mEditor.apply();

                            getActivity().finish();
                            startActivity(new Intent(getActivity(), MainActivity.class));
                        }
                    }
                });
        //创建对话框
        mBgSettingDialog = mDialogbuilder.create();
    }


    /**
     * 显示背景主题设置对话框
     */
    private void showBgSettingDialog() {
        //显示对话框
        mBgSettingDialog.show();
        //设置对话框的宽高
        mBgSettingDialog.getWindow().setLayout(900, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Same styling as the text dialog, again done after show() so the buttons exist.
        mBgSettingDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(mTextColor);
        mBgSettingDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(mTextColor);

        mBgSettingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(mOtherColor));


    }

    /**
     * 显示城市选择列表
     */
    private void showPickerView() {// 弹出选择器

        // Built fresh on each opening with the current theme colors; options1 and option2 are the
        // selected positions in the two wheels, used to index option2Item for the city name.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            //监听事件
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                mCityView.setText(option2Item.get(options1).get(option2));
            }
        }).setTitleText("城市选择").setBgColor(mOtherColor).setTitleBgColor(mOtherColor).setTitleColor(mBgColor)
                .setCancelColor(mTextColor).setSubmitColor(mTextColor)
                .setDividerColor(mTextColor)
                .setTextColorCenter(mTextColor)
                .setTextColorOut(mBgColor).setContentTextSize(20)//设置滚轮文字大小
                .build();
        // Both lists must be filled first, which is why the city button calls getData before this
        // method.
        pvOptions.setPicker(option1Item, option2Item);
        pvOptions.show();
    }

    /**
     * @description : 读取省市区的json文件数据
     */
    private void getData() {
        //获取json数据
        String jsonStr = GetJsonDataUtil.getInstance().getJson(getContext(), "province.json");
        // Parses province.json as a list of ProvinceAndCity through a TypeToken, which keeps the
        // generic element type that a plain class literal would lose.
        Gson gson = new Gson();
        //用泛型帮助解析（直接解析成集合）
        type = new TypeToken<List<ProvinceAndCity>>() {
        }.getType();
        //解析数据
        List<ProvinceAndCity> provinceList = gson.fromJson(jsonStr, type);
        //添加地级市级联数据
        option1Item = provinceList;
        // Appends one list of city names per province, in province order, taking only the name of
        // each city object.
        for (int i = 0; i < provinceList.size(); i++) {
            List<String> citys = new ArrayList<>();
            for (int j = 0; j < provinceList.get(i).city.size(); j++) {
                String cityName = provinceList.get(i).city.get(j).name;
                citys.add(cityName);
            }
            option2Item.add(citys);
        }

    }


    private String getWeekDate() {
        Calendar calendar = Calendar.getInstance();
        // DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7), so each value it returns has a case;
        // the label is also kept in mWeekDate.
        int num = calendar.get(Calendar.DAY_OF_WEEK);
        switch (num) {
            case Calendar.SUNDAY:
                mWeekDate = "星期日";
                break;
            case Calendar.MONDAY:
                mWeekDate = "星期一";
                break;
            case Calendar.TUESDAY:
                mWeekDate = "星期二";
                break;
            case Calendar.WEDNESDAY:
                mWeekDate = "星期三";
                break;
            case Calendar.THURSDAY:
                mWeekDate = "星期四";
                break;
            case Calendar.FRIDAY:
                mWeekDate = "星期五";
                break;
            case Calendar.SATURDAY:
                mWeekDate = "星期六";
                break;
            default:
        }
        return mWeekDate;
    }

    /**
     * @return 当前时间（HH:mm）
     */
    private String getTime() {
        // HH is the 24-hour clock in the default locale and time zone, so 9:05 pm shows as 21:05.
        mDateFormat = new SimpleDateFormat("HH:mm");
        //获取当前时间
        mDate = new Date(System.currentTimeMillis());
        //将时间格式化为字符串
        mCurrentTime = mDateFormat.format(mDate);
        return mCurrentTime;
    }

    private String getDate() {
        // yyyy/MM/dd gives a four-digit year with zero-padded month and day, separated by slashes.
        mDateFormat = new SimpleDateFormat("yyyy/MM/dd");
        //获取当前时间
        mDate = new Date(System.currentTimeMillis());
        //将时间格式化为字符串
        mCurrentDate = mDateFormat.format(mDate);
        return mCurrentDate;
    }

    /**
     * 时间长按特效处理
     * 显示设置对话框
     *
     * @param view 所点击的View
     */
    @Override
    public boolean onLongClick(View view) {
        // The text dialog is shown before the switch; for the background it is dismissed at once,
        // which still runs its dismiss listener with the previous flag.
        showTextSettingDialog();
        switch (view.getId()) {
            case R.id.date_tv:
                // The flag is set before setProgress, because setProgress can call
                // onProgressChanged, which must resize this label and not the one pressed before.
                mCurrentClickFlag = 1;
                Log.d(TAG, "mDateView Size:" + mDateView.getTextSize());
                // Inverse of onProgressChanged's 80 + i mapping: an 80 px date gives progress 0.
                mSizeSeekBar.setProgress((int) (mDateView.getTextSize() - 80));
                mCityChangeView.setVisibility(View.GONE);
                mtextStyleView.setVisibility(View.VISIBLE);
                break;
            case R.id.time_tv:
                mCurrentClickFlag = 2;
                Log.d(TAG, "mTimeView Size:" + mTimeView.getTextSize());
                // Inverse of 150 + 6i; the cast drops the remainder, so the default 250 px gives
                // (250 - 150) / 6 = 16, and if the progress changes, the resulting callback sets
                // 150 + 96 = 246 px.
                mSizeSeekBar.setProgress((int) ((mTimeView.getTextSize() - 150) / 6));
                mCityChangeView.setVisibility(View.GONE);
                mtextStyleView.setVisibility(View.VISIBLE);
                break;
            case R.id.city_tv:
                mCurrentClickFlag = 3;
                // Inverse of 50 + 2i: the default 80 px gives progress 15, which maps back to
                // exactly 80 px.
                mSizeSeekBar.setProgress((int) ((mCityView.getTextSize() - 50) / 2));
                mCityChangeView.setVisibility(View.VISIBLE);
                mtextStyleView.setVisibility(View.GONE);
                break;
            case R.id.week_tv:
                mCurrentClickFlag = 4;
                mSizeSeekBar.setProgress((int) ((mWeekDateView.getTextSize() - 50) / 2));
                mCityChangeView.setVisibility(View.GONE);
                mtextStyleView.setVisibility(View.GONE);
                break;
            case R.id.main_bg_view:
                mTextSettingDialog.dismiss();
                showBgSettingDialog();
                break;
        }

        // Returning false does not consume the long click.
        return false;
    }

    /**
     * 字体大小seek_bar拖动监听
     *
     * @param seekBar 被拖动的seekbar
     * @param i       拖动值
     * @param b       是否由用户拖动
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Each label has its own linear scale from progress to pixels; with flag 0 (no label
        // pressed yet) only the number text changes.
        switch (mCurrentClickFlag) {
            case 1:
                mDateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 80 + i);
                Log.d(TAG, "onProgressChanged:" + mDateView.getTextSize() + "i=" + i);
                break;
            case 2:
                mTimeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 150 + i * 6);
                break;
            case 3:
                mCityView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 50 + i * 2);
                break;
            case 4:
                mWeekDateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 50 + i * 2);
                break;
        }
        // Shows the raw progress, not the pixel size.
        mSizeNum.setText(String.valueOf(i));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //停止时间显示线程
        if (mTimeThread != null) {
            // Interrupting wakes TimeThread from sleep, or makes its next sleep throw, which ends
            // its loop.
            mTimeThread.interrupt();
        }
        mTimeThread = null;

    }

    /**
     * 设置点击背景的监听接口
     *
     * @param listener 监听器
     */
    public void setMyOnclickListener(MyOnclickListener listener) {
        this.myOnclickListener = listener;
    }

    /**
     * Non-static inner class, so it reaches the fragment's mHandler directly.
     */
    class TimeThread extends Thread {
        private Message mMessage;

        public void run() {
            super.run();
            while (true) {
                try {
                    // A new Message each pass, since a Message already sent to a queue cannot be
                    // sent again.
                    mMessage = new Message();
                    mMessage.what = 1;
                    mHandler.sendMessage(mMessage);
                    // The pause comes after sending, so the first update goes out immediately and
                    // later ones about a second apart.
                    sleep(1000);
                } catch (InterruptedException e) {
                    //线程被中断时结束循环
                    return;
                }
            }
        }
    }


}
