/*
 * Processes the big-city area lookup started from a location fix. It acts only on a successful
 * reply whose bean has code "0" and a data item. The located area takes over the header and may
 * reload the feed only when the user has no chosen big-city area name. Whenever a data item
 * arrives, its area id is then stored as the model's geo area id.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.region.CityMetaBeanDataItem;
import com.dormevio.zhiyue.android.model.meta.region.CityMetaGetBean;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

class BigcityAreaCallback extends com.okhttplib.a.e {
    final DistrictHeader host;
    BigcityAreaCallback(DistrictHeader host) {
        this.host = host;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);
        if (response.isSuccessful()) {
            CityMetaGetBean cityMetaGetBean = (CityMetaGetBean)response.getData();
            if(cityMetaGetBean != null) {
                if ("0".equals(cityMetaGetBean.getCode())) {
                    CityMetaBeanDataItem cityitem = cityMetaGetBean.getData();
                    User user = host.model.getUser();
                    if (cityitem != null) {
                        int areaID = cityitem.getAreaId();
                        // The auto-located flag is set once for a user with no chosen area; the
                        // isAreaAutoLocated check keeps it from being written again.
                        if ((user == null || StringUtils.isBlank(user.getBigcityAreaName())) &&!host.userSettings.isAreaAutoLocated()) {
                            host.userSettings.markAreaAutoLocated();
                        }
                        if (user == null || StringUtils.isBlank(user.getBigcityAreaName())) {

                            host.setLocationName(cityitem.getName());
                            host.locationChoiceLayout.setVisibility(View.GONE);
                            // This compares against the previous geo id, because the new one is
                            // stored only below. For example, a stored "12" with a new area 12
                            // skips the reload, while a stored "" forces it.
                            if (!StringUtils.equals(host.model.getGeoAreaId(), String.valueOf(areaID))) {
                                if (host.feedController != null) {
                                    host.feedController.refreshFeed(true, String.valueOf(areaID));
                                }
                            }

                        }
                        host.model.setGeoAreaId(String.valueOf(areaID));
                    }
                }

            }

        }

    }

    @Override
    public Class parserResultBean() {
        // Returns CityMetaGetBean, the type onResponse casts getData to.
        return CityMetaGetBean.class;
    }
}
