/*
 * Builds the shop editor in onCreate. The all-day check and both hour rows get click listeners,
 * the name and description fields get touch listeners, and an ImageAttachController created with 9
 * reports count changes to ImageCountListener. Picked images come back in onActivityResult under
 * PICK_IMAGE and are added to the controller as the returned data string. If the model has no user
 * or the user's phone is blank, a confirm dialog with BindPhoneClickListener on accept opens at
 * once.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.ImageAttachController;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialogs;

/**
 * The shop's detail editor: name, description, business hours and images. A shop needs a bound
 * phone, so an account without one is asked to bind it first.
 */
public class OrderDetailEditActivity extends ZhiyueActivity {

    /**
     * Request code shared with AddImageClickListener; both sides must use the same value.
     */
    static final int PICK_IMAGE = 1;

    CheckBox allDayCheck;
    TextView shopHourBegin;
    TextView shopHourEnd;
    ImageAttachController imageController;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, OrderDetailEditActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_edit);
        allDayCheck = findViewById(R.id.check_all_day);
        shopHourBegin = findViewById(R.id.text_shop_hour_begin);
        shopHourEnd = findViewById(R.id.text_shop_hour_end);
        allDayCheck.setOnClickListener(new ShopHourToggleListener(this));
        // Each hour row gets its own ShopHourClickListener, bound to the text view that row edits.
        findViewById(R.id.lay_shop_hour_begin).setOnClickListener(new ShopHourClickListener(this, shopHourBegin));
        findViewById(R.id.lay_shop_hour_end).setOnClickListener(new ShopHourClickListener(this, shopHourEnd));
        findViewById(R.id.edit_shop_name).setOnTouchListener(new EditTouchListener(this));
        findViewById(R.id.edit_shop_desc).setOnTouchListener(new EditTouchListener(this));
        imageController = new ImageAttachController(9);
        imageController.setOnImageCountChangedListener(new ImageCountListener(this));
        findViewById(R.id.btn_add_image).setOnClickListener(new AddImageClickListener(this));
        User user = ((ZhiyueApplication) getApplication()).getModel().getUser();
        // A missing user and a blank phone both count as unbound; the dialog's cancel handler is
        // null.
        if (user == null || !StringUtils.isNotBlank(user.getPhone())) {
            ConfirmDialogs.showConfirmDialog(this, getLayoutInflater(), getString(R.string.shop_bind_phone_title), "",
                    getString(R.string.shop_bind_phone_action), new BindPhoneClickListener(this), null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, cancelled picks and null data are ignored.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) imageController.addImage(data.getDataString());
    }
}
