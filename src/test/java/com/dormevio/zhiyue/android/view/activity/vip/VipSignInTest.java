/*
 * Robolectric tests for the VIP sign-in screen, its history calendar and the service description
 * editor, run as user 1001 against the fake backend. `openSignIn` enters through the profile entry
 * and waits until the continuous-days label is filled, meaning the sign record is loaded. Tests
 * read labels and wheel digits, confirm the latest dialog, and compare the server's `signs` record
 * after each make-up. The history test pins the default time zone so that yesterday falls in the
 * current month.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.testing.BackendRule;
import com.dormevio.zhiyue.android.testing.VipProfileEntry;
import com.dormevio.zhiyue.android.utils.json.JsonMapper;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.TimeZone;

import kankan.wheel.widget.WheelView;

@RunWith(RobolectricTestRunner.class)
public class VipSignInTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void signIn() {
        ZhiyueApplication.getInstance().getModel().setUser(JsonMapper.fromJson("{\"userId\":\"1001\",\"token\":\"token-1001\"}", User.class));
    }

    /**
     * The live sign record; edits made before opening a screen change what it loads.
     */
    JsonObject sign() {
        return backend.server.find("signs", "userId", "1001");
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Idles 2 seconds so the wheels finish turning, then joins each wheel's current item. Wheels
     * at 0, 0, 0 and 3 give "0003" for three continuous days.
     */
    static String wheels(VipSignInActivity activity) {
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(2));
        StringBuilder digits = new StringBuilder();
        for (WheelView wheel : activity.wheels) {
            digits.append(wheel.getCurrentItem());
        }
        return digits.toString();
    }

    /**
     * The continuous-days label is empty until the sign info arrives.
     */
    VipSignInActivity openSignIn() throws Exception {
        VipSignInActivity activity = VipProfileEntry.open(backend, R.string.vip_sign_in, VipSignInActivity.class);
        BackendRule.waitFor(() -> text(activity, R.id.continue_days).length() > 0);
        return activity;
    }

    static void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static String dialogMessage() {
        return shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString();
    }

    @Test
    public void loadsSignInfoAndTurnsTheWheelsToTheContinuousDays() throws Exception {
        VipSignInActivity activity = openSignIn();
        assertEquals("100", text(activity, R.id.score_text));
        assertEquals("累计签到12天", text(activity, R.id.sign_info));
        assertEquals("可补签2天，每天10积分", text(activity, R.id.remedy_info));
        assertEquals("连续签到3天", text(activity, R.id.continue_days));
        // The wheels show the continuous count and have stopped scrolling.
        assertEquals("0003", wheels(activity));
        assertFalse(activity.wheelScrolling);

        // no sign record on the server: its refusal is shown
        backend.server.table("signs").remove(sign());
        Robolectric.buildActivity(VipSignInActivity.class).setup();
        BackendRule.waitFor(() -> "signs 1001 not found".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void showsRecommendedGiftsAndOpensThem() throws Exception {
        VipSignInActivity activity = openSignIn();
        ListView gifts = activity.findViewById(R.id.gift_list);
        BackendRule.waitFor(() -> gifts.getAdapter().getCount() == 2);
        gifts.getAdapter().getView(0, null, gifts).performClick();
        Intent posts = shadowOf(activity).getNextStartedActivity();
        assertEquals(OtherProfilePostsActivity.class.getName(), posts.getComponent().getClassName());
        assertEquals("1001", posts.getStringExtra("user_id"));
        gifts.getAdapter().getView(1, null, gifts).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("web/score/ScoreGoods/g2?token=token-1001"));
    }

    @Test
    public void makesUpMissedDaysWithScoreOrOpensTheHistory() throws Exception {
        VipSignInActivity activity = openSignIn();
        assertEquals("0003", wheels(activity));
        // Two days can be made up at 10 points each, so the dialog asks for 20 points. The total
        // goes from 12 to 14 days, the continuous run becomes 14, and the score goes from 100 to
        // 80, on screen and on the server.
        activity.signButton.performClick();
        assertEquals("使用20积分补签，连续签到将达到14天，确定吗？", dialogMessage());
        confirm();
        BackendRule.waitFor(() -> text(activity, R.id.score_text).equals("80"));
        assertEquals("连续签到14天", text(activity, R.id.continue_days));
        assertEquals("0014", wheels(activity));
        assertEquals(80, sign().get("score").getAsInt());
        assertEquals(14, sign().getAsJsonArray("signed").size());
        // the screen holds what the make-up left: nothing more to make up, so the button opens the history
        assertEquals("累计签到14天", text(activity, R.id.sign_info));
        assertEquals("可补签0天，每天10积分", text(activity, R.id.remedy_info));
        // Nothing is left to make up, so the button opens the history for a result, with request
        // code 3.
        activity.signButton.performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        Intent history = started.intent;
        assertEquals(VipSigninHistoryctivity.class.getName(), history.getComponent().getClassName());
        assertEquals(3, started.requestCode);
        // The history's `SIGN_ALL_DAYS` result replaces the total shown.
        shadowOf(activity).receiveResult(history, Activity.RESULT_OK, new Intent().putExtra("SIGN_ALL_DAYS", 15));
        assertEquals("累计签到15天", text(activity, R.id.sign_info));
    }

    @Test
    public void historyMakesUpAMissedDayOrSendsToTheScoreRules() throws Exception {
        // On the 1st this month has no missed day yet: the test runs where the date is another day.
        TimeZone zone = TimeZone.getDefault();
        if (LocalDate.now().getDayOfMonth() == 1) TimeZone.setDefault(TimeZone.getTimeZone(
                LocalDate.now(ZoneId.of("Etc/GMT+12")).getDayOfMonth() != 1 ? "Etc/GMT+12" : "Etc/GMT-14"));
        try {
            // Yesterday is then in this month, so its calendar cell exists.
            historyDays(LocalDate.now().minusDays(1));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    void historyDays(LocalDate yesterday) throws Exception {
        // signed today only: nothing to make up by count, so the sign-in button opens the history
        JsonArray daysAgo = new JsonArray();
        daysAgo.add(0);
        sign().add("signedDaysAgo", daysAgo);
        sign().addProperty("score", 15);
        VipSignInActivity signIn = openSignIn();
        signIn.signButton.performClick();
        VipSigninHistoryctivity activity = Robolectric.buildActivity(VipSigninHistoryctivity.class,
                shadowOf(signIn).getNextStartedActivityForResult().intent).setup().get();
        // Cells start at day 1 of the month, so yesterday on the 9th is cell 8.
        int cell = yesterday.getDayOfMonth() - 1;
        // Status -1 marks a missed day, and 1 marks a signed one.
        BackendRule.waitFor(() -> activity.historyList.get(cell).getStatus() == -1);
        assertEquals("15", text(activity, R.id.score_text));
        GridView grid = activity.findViewById(R.id.history_grid);

        grid.getAdapter().getView(cell, null, grid).performClick();
        assertEquals("补签将消耗10积分，确定补签吗？", dialogMessage());
        confirm();
        BackendRule.waitFor(() -> activity.historyList.get(cell).getStatus() == 1);
        // the screen shows the score the make-up left
        assertEquals("5", text(activity, R.id.score_text));
        assertEquals(5, sign().get("score").getAsInt());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Today plus the made-up yesterday give a total of 2 days.
        assertEquals(2, shadowOf(activity).getResultIntent().getIntExtra("SIGN_ALL_DAYS", 0));

        // the day is missed again: against the score now held, the dialog leads to the score rules
        sign().getAsJsonArray("signed").remove(new JsonPrimitive(yesterday.toString()));
        activity.findViewById(R.id.history_refresh).performClick();
        BackendRule.waitFor(() -> activity.historyList.get(cell).getStatus() == -1);
        grid.getAdapter().getView(cell, null, grid).performClick();
        assertEquals("积分不足，无法补签", dialogMessage());
        confirm();
        assertEquals(VipScoreRulesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void serviceDescriptionIsSavedAndReturned() throws Exception {
        // Saving finishes with the text both in the result intent and in the provider record.
        VipServiceDescEditActivity activity = VipProfileEntry.open(backend, R.string.vip_service_desc, VipServiceDescEditActivity.class);
        activity.descEdit.setText("上门维修家电");
        activity.findViewById(R.id.save).performClick();
        BackendRule.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("上门维修家电", shadowOf(activity).getResultIntent().getStringExtra("service_desc"));
        assertEquals("上门维修家电", backend.server.find("providers", "userId", "1001").get("description").getAsString());

        // signed out, the server refuses the save; a description handed in shows
        ZhiyueApplication.getInstance().getModel().setUser(null);
        Intent intent = new Intent(ZhiyueApplication.getInstance(), VipServiceDescEditActivity.class).putExtra("service_desc", "旧的介绍");
        VipServiceDescEditActivity failing = Robolectric.buildActivity(VipServiceDescEditActivity.class, intent).setup().get();
        assertEquals("旧的介绍", text(failing, R.id.service_desc));
        failing.findViewById(R.id.save).performClick();
        BackendRule.waitFor(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(failing.isFinishing());
    }
}
