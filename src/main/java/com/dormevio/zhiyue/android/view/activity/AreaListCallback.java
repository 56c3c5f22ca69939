/*
 * Parses a network response into a list of city area items and hands it to the location picker to
 * show.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.model.meta.region.CityMetaBeanDataItem;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.json.JsonMapper;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Shows the city's areas in the picker; a failed load leaves the list empty.
 */
class AreaListCallback extends com.okhttplib.a.e {
    final SquareLocationSelectActivity activity;

    AreaListCallback(SquareLocationSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) {
        try {
            if (response.isSuccessful()) {
                // The generic type CommonResponseWrapper<List<CityMetaBeanDataItem>> is built at
                // run time, so the list elements are parsed as that item class.
                CommonResponseWrapper<List<CityMetaBeanDataItem>> wrapper = JsonMapper.fromJson(response.aCR(),
                        TypeToken.getParameterized(CommonResponseWrapper.class,
                                TypeToken.getParameterized(List.class, CityMetaBeanDataItem.class).getType()).getType());
                // A response whose data is null leaves the picker as it is.
                if (wrapper.getData() != null) {
                    activity.showAreas(wrapper.getData());
                }
            }
        } catch (Exception e) {
            // Any failure while parsing or showing is only logged, and the picker is not told
            // about it.
            Logger.e("AreaListCallback", "areas", e);
        }
    }
}
