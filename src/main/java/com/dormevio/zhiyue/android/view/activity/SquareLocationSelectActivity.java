/*
 * Lets the user pick one area from the list the model returns, with the earlier choice checked
 * from the "position" extra. onCreate builds a single-choice ListView, wires taps to
 * AreaPickListener and asks the model for the areas with an AreaListCallback. showAreas fills the
 * adapter in list order, the same order pick uses to index areas. pick posts the choice on the
 * default EventBus and closes the screen.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.event.AreaChangeEvent;
import com.dormevio.zhiyue.android.model.meta.region.CityMetaBeanDataItem;

import io.rong.eventbus.EventBus;

import java.util.List;

/**
 * The area picker: lists the city's areas with the last pick (position) checked. Picking one
 * posts an AreaChangeEvent and closes the picker.
 */
public class SquareLocationSelectActivity extends ZhiyueActivity {

    public static void start(Activity activity, int position, int goType) {
        activity.startActivity(new Intent(activity, SquareLocationSelectActivity.class).putExtra("position", position)
                .putExtra("goType", goType));
    }

    ListView listView;
    /**
     * Kept so pick can turn a row index back into its item, because rows are added in this list's
     * order.
     */
    List<CityMetaBeanDataItem> areas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.location_choice);
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new AreaPickListener(this));
        setContentView(listView);
        ZhiyueApplication.getInstance().getModel().areaList(new AreaListCallback(this));
    }

    final void showAreas(List<CityMetaBeanDataItem> areas) {
        this.areas = areas;
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice);
        for (CityMetaBeanDataItem area : areas) {
            adapter.add(area.getName());
        }
        listView.setAdapter(adapter);
        // The adapter has to be set first so that the row at the "position" index exists when it
        // is checked.
        listView.setItemChecked(getIntent().getIntExtra("position", -1), true);
    }

    final void pick(int position) {
        // The event carries both the row index and the matching item; finish follows, so the
        // picker closes after a single choice.
        EventBus.getDefault().post(new AreaChangeEvent(position, areas.get(position)));
        finish();
    }
}
