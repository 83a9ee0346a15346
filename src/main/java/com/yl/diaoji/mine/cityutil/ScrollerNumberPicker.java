/*
 * Fills place-name wheels from the packed AREAS string. Linking is lazy: on attach, or on the
 * first getSelectedText, a picker without names collects every picker under the root view in
 * layout order, chains the first three through mNext and fills the first with all of AREAS. fill
 * then cascades down the chain with the first entry's children, and each user change refills the
 * next wheel, so the wheels keep showing a matching province, city and district.
 */
package com.yl.diaoji.mine.cityutil;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel of place names. The first three pickers under one root view link themselves as
 * province, city and district: the first lists the provinces, and each choice refills the next.
 */
public class ScrollerNumberPicker extends NumberPicker implements NumberPicker.OnValueChangeListener {
    /**
     * Provinces are separated by ';', a province from its cities by ':', cities by '/', a city
     * from its districts by '=', and districts by ','.
     */
    private static final String AREAS = "北京市:北京市=东城区,西城区,朝阳区,海淀区,丰台区;"
            + "天津市:天津市=和平区,河西区,南开区,滨海新区;"
            + "上海市:上海市=黄浦区,徐汇区,静安区,浦东新区;"
            + "重庆市:重庆市=渝中区,江北区,南岸区,渝北区;"
            + "河北省:石家庄市=长安区,桥西区,新华区,裕华区;"
            + "山西省:太原市=小店区,迎泽区,杏花岭区;"
            + "内蒙古自治区:呼和浩特市=新城区,回民区,赛罕区;"
            + "辽宁省:沈阳市=和平区,沈河区,皇姑区,铁西区/大连市=中山区,西岗区,沙河口区;"
            + "吉林省:长春市=南关区,朝阳区,绿园区;"
            + "黑龙江省:哈尔滨市=道里区,南岗区,香坊区;"
            + "江苏省:南京市=玄武区,秦淮区,鼓楼区,建邺区/苏州市=姑苏区,吴中区,虎丘区;"
            + "浙江省:杭州市=上城区,拱墅区,西湖区,滨江区/宁波市=海曙区,江北区,鄞州区;"
            + "安徽省:合肥市=瑶海区,庐阳区,蜀山区,包河区;"
            + "福建省:福州市=鼓楼区,台江区,仓山区/厦门市=思明区,湖里区,集美区;"
            + "江西省:南昌市=东湖区,西湖区,青山湖区;"
            + "山东省:济南市=历下区,市中区,槐荫区/青岛市=市南区,市北区,崂山区;"
            + "河南省:郑州市=中原区,二七区,金水区;"
            + "湖北省:武汉市=江岸区,江汉区,武昌区,洪山区;"
            + "湖南省:长沙市=芙蓉区,天心区,岳麓区,开福区;"
            + "广东省:广州市=越秀区,海珠区,天河区,白云区/深圳市=罗湖区,福田区,南山区;"
            + "广西壮族自治区:南宁市=兴宁区,青秀区,西乡塘区;"
            + "海南省:海口市=秀英区,龙华区,美兰区;"
            + "四川省:成都市=锦江区,青羊区,金牛区,武侯区;"
            + "贵州省:贵阳市=南明区,云岩区,花溪区;"
            + "云南省:昆明市=五华区,盘龙区,官渡区;"
            + "西藏自治区:拉萨市=城关区,堆龙德庆区,达孜区;"
            + "陕西省:西安市=新城区,碑林区,莲湖区,雁塔区;"
            + "甘肃省:兰州市=城关区,七里河区,安宁区;"
            + "青海省:西宁市=城东区,城中区,城西区;"
            + "宁夏回族自治区:银川市=兴庆区,金凤区,西夏区;"
            + "新疆维吾尔自治区:乌鲁木齐市=天山区,沙依巴克区,新市区";
    private static final String[] ITEM_SEP = {";", "/", ","};
    private static final String[] KEY_SEP = {":", "="};
    private String[] mItems;
    private String[] mChildren;
    private int mLevel;
    private ScrollerNumberPicker mNext;

    public ScrollerNumberPicker(Context context) {
        super(context);
        setOnValueChangedListener(this);
    }

    public ScrollerNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnValueChangedListener(this);
    }

    public String getSelectedText() {
        link();
        return mItems == null ? "" : mItems[getValue()];
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        link();
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if (mNext != null) {
            // Only the user turning a wheel lands here; the refill reaches the third wheel too,
            // through fill's own cascade.
            mNext.fill(mChildren[newVal], mLevel + 1);
        }
    }

    private void link() {
        // A filled picker is already linked, whether it filled itself or was filled by the picker
        // before it.
        if (mItems != null) {
            return;
        }
        List<ScrollerNumberPicker> pickers = new ArrayList<>();
        collect(getRootView(), pickers);
        for (int i = 0; i + 1 < Math.min(3, pickers.size()); i++) {
            pickers.get(i).mNext = pickers.get(i + 1);
        }
        pickers.get(0).fill(AREAS, 0);
    }

    private static void collect(View view, List<ScrollerNumberPicker> out) {
        if (view instanceof ScrollerNumberPicker) {
            out.add((ScrollerNumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private void fill(String data, int level) {
        String[] parts = data.split(ITEM_SEP[level]);
        mLevel = level;
        mItems = new String[parts.length];
        mChildren = new String[parts.length];
        for (int i = 0; i < parts.length; i++) {
            // Districts (level 2) have no key part, so their whole text is the name and their
            // child is null. Example: at level 0 the Liaoning entry splits at ':' into the name
            // 辽宁省 and the text of its two cities, which level 1 splits at '/' and then at '='.
            int k = level < 2 ? parts[i].indexOf(KEY_SEP[level]) : -1;
            mItems[i] = k < 0 ? parts[i] : parts[i].substring(0, k);
            mChildren[i] = k < 0 ? null : parts[i].substring(k + 1);
        }
        // Old names are cleared before the range changes and new ones are set after it, because
        // NumberPicker refuses a names array shorter than its range.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(parts.length - 1);
        setDisplayedValues(mItems);
        setValue(0);
        // setValue does not call onValueChange, so the next wheel is refilled here with the first
        // entry's children.
        if (mNext != null) {
            mNext.fill(mChildren[0], level + 1);
        }
    }
}
