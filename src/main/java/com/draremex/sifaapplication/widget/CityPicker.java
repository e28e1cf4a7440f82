/*
 * Builds two side-by-side NumberPickers, province and city, from the region JSON cached under
 * "SigAdds" in SPUtils. Provinces and each province's cities are parsed once into parallel lists
 * of {name, id} pairs. Turning the province wheel refills the city wheel, and the getters read
 * both wheels' current positions. With missing or empty data both wheels are empty and the getters
 * return an empty name and code 0.
 */
package com.draremex.sifaapplication.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.draremex.sifaapplication.utils.SPUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市联动选择: 左边省, 右边该省的城市. 数据是SPUtils里缓存的"SigAdds"
 * (省市列表, 或者地区接口的整个应答, 取其data).
 */
public class CityPicker extends LinearLayout implements NumberPicker.OnValueChangeListener {
    private NumberPicker provincePicker;
    private NumberPicker cityPicker;
    /**
     * Each entry is {name, id as a decimal string}; index i here matches index i in cities.
     */
    private List<String[]> provinces = new ArrayList<>();
    private List<List<String[]>> cities = new ArrayList<>();

    public CityPicker(Context context) {
        this(context, null);
    }

    public CityPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        provincePicker = new NumberPicker(context);
        cityPicker = new NumberPicker(context);
        // Zero width with weight 1 splits the row evenly between the two wheels.
        addView(provincePicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(cityPicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        readRegions(SPUtils.getInstance(context).getString("SigAdds"));
        provincePicker.setOnValueChangedListener(this);
        showValues(provincePicker, provinces);
        // Fills the city wheel for the first province, because the listener fires only on user
        // changes, not on setValue.
        onValueChange(provincePicker, 0, 0);
    }

    private void readRegions(String adds) {
        if (TextUtils.isEmpty(adds)) {
            return;
        }
        try {
            // Example: [{"name":"A","id":11,"children":[{"name":"B","id":1101}]}] gives province
            // {"A","11"} with city {"B","1101"}; the same array wrapped as an object's "data" also
            // works.
            JSONArray list = adds.trim().startsWith("[") ? new JSONArray(adds) : new JSONObject(adds).getJSONArray("data");
            for (int i = 0; i < list.length(); i++) {
                JSONObject province = list.getJSONObject(i);
                provinces.add(new String[]{province.getString("name"), String.valueOf(province.getLong("id"))});
                List<String[]> children = new ArrayList<>();
                // A province without "children" still gets an empty city list, keeping both lists
                // aligned by index.
                JSONArray cityList = province.optJSONArray("children");
                for (int j = 0; cityList != null && j < cityList.length(); j++) {
                    children.add(new String[]{cityList.getJSONObject(j).getString("name"), String.valueOf(cityList.getJSONObject(j).getLong("id"))});
                }
                cities.add(children);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showValues(NumberPicker picker, List<String[]> values) {
        // Old names are cleared before the range changes, so they are never paired with a new
        // range of a different size.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // An empty list still gets the range 0 to 0 with no names, so the wheel holds a single
        // plain value.
        picker.setMaxValue(Math.max(values.size() - 1, 0));
        if (values.size() > 0) {
            String[] names = new String[values.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = values.get(i)[0];
            }
            picker.setDisplayedValues(names);
        }
        picker.setValue(0);
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // The guard gives an empty city wheel when the chosen province index has no city list.
        showValues(cityPicker, cities.size() > newVal ? cities.get(newVal) : new ArrayList<String[]>());
    }

    private String[] province() {
        // The fallback {"", "0"} leaves the name getters empty and makes the code getters parse to
        // 0 when no data was loaded.
        return provinces.isEmpty() ? new String[]{"", "0"} : provinces.get(provincePicker.getValue());
    }

    private String[] city() {
        List<String[]> list = cities.isEmpty() ? new ArrayList<String[]>() : cities.get(provincePicker.getValue());
        return list.isEmpty() ? new String[]{"", "0"} : list.get(cityPicker.getValue());
    }

    public String getProvineName() {
        return province()[0];
    }

    public String getCityName() {
        return city()[0];
    }

    public long getProvineCode() {
        return Long.parseLong(province()[1]);
    }

    public long getCityCode() {
        return Long.parseLong(city()[1]);
    }

    public String getCity_string() {
        return getProvineName() + " " + getCityName();
    }

    public String getCity_code_string() {
        return getProvineCode() + "," + getCityCode();
    }

    /**
     * 省名, 市名, 省id, 市id
     */
    public String[] getCity() {
        // Ids come back as their stored decimal strings, unlike the long values of the code
        // getters.
        return new String[]{getProvineName(), getCityName(), province()[1], city()[1]};
    }
}
