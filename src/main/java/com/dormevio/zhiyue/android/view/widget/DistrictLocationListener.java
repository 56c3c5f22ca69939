/*
 * Receives location fixes for DistrictHeader and turns each into header updates and follow-up
 * requests. A fix is ignored when the activity is null or finishing, or when the location is null.
 * The shown name prefers the user's chosen big-city area, then the district, then the city, and
 * otherwise "" which setLocationName replaces with a fallback. Each fix then starts the big-city
 * lookup and, when the main-area switch setting is 1, the main-area check.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.os.Build;
import android.util.Log;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.view.activity.LocationHelper;
import com.dormevio.zhiyue.android.utils.StringUtils;

class DistrictLocationListener implements LocationHelper.LocationListener {
    final DistrictHeader host;
    DistrictLocationListener(DistrictHeader host) {
        this.host = host;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        Log.e(DistrictHeader.TAG, "onLocationChanged 定位成功");
        if (host.activity != null && !host.activity.isFinishing() && location != null) {
            if(host.SDK_INT < Build.VERSION_CODES.M) {
                // adCode is kept only below API 23, where DistrictHeader opens location settings
                // for area 0 if none was recorded.
                host.adCode = location.getAdCode();
            }
            String locName = location.getDistrict();
            if(StringUtils.isBlank(locName)){
                locName = location.getCity();
            }
            if(host.user != null && StringUtils.isNotBlank(host.user.getBigcityAreaName())){
                host.setLocationName(host.user.getBigcityAreaName());
            }else if(StringUtils.isNotBlank(locName)){
                host.setLocationName(locName);
            }else{
                host.setLocationName("");
            }
            host.locationChoiceLayout.setVisibility(View.GONE);
            // 大城市接口+主城市接口
            host.queryBigcityArea(location);
            String adCode = location.getAdCode();

            host.user = host.model.getUser();
            if (host.userSettings.getMainAreaSwitch() == 1) {
                host.checkMainArea(location);
            }

            if (host.model.isUserAnonymous()) {
            }

        }

    }
}
