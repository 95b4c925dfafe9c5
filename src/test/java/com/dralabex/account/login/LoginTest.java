package com.dralabex.account.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.dralabex.account.R;
import com.dralabex.account.login.account.UserManager;
import com.dralabex.account.login.activities.BindPhoneActivity;
import com.dralabex.account.login.activities.PwdLoginActivity;
import com.dralabex.account.login.activities.QuickLoginActivity;
import com.dralabex.account.login.activities.SendCaptchaActivity;
import com.dralabex.account.login.activities.StartLoginActivity;
import com.dralabex.account.login.event.LoginSuccessEvent;
import com.lorbezo.maps.AppTestRunner;
import com.zentafen.Await;
import com.zentafen.util.AppUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.StubServer;

/**
 * The login screens against the stand-in account server, whose test user is 13800138000 /
 * stub-password and signs in with the code the server sends.
 */
@RunWith(AppTestRunner.class)
public class LoginTest {
    private static final String PAGE = "https://maps.example/c/trip";
    private final List<LoginSuccessEvent> logins = new ArrayList<>();
    private Application app;

    @Subscribe
    public void onLogin(LoginSuccessEvent event) {
        logins.add(event);
    }

    @Before
    public void setUp() {
        StubServer.start();
        app = RuntimeEnvironment.getApplication();
        // a phone has a device id
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5a1e3b7c9d2f4e60");
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent next(Activity from) throws InterruptedException {
        Await.until("the next screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Types the phone once the calling codes are loaded and asks for a code. */
    private static void enterPhone(Activity screen, String phone) throws InterruptedException {
        TextView code = screen.findViewById(R.id.tv_phone_code);
        Await.until("the calling codes", () -> !TextUtils.isEmpty(code.getText()));
        ((EditText) screen.findViewById(R.id.et_phone)).setText(phone);
        screen.findViewById(R.id.btn_confirm).performClick();
    }

    /** The code as the phone receives it: the one the account server sent last, to the number asked for. */
    private static String sms() {
        List<StubServer.Req> asked = StubServer.received("/account/api/send_captcha");
        String phone = asked.get(asked.size() - 1).param("phone", "").replaceAll("\\D", "");
        return sent("CAPTCHAS").get(phone);
    }

    /** What the account server sent: its codes by phone (CAPTCHAS) or its picture codes by id (PICTURE_CODES). */
    private static Map<String, String> sent(String codes) {
        try {
            return ReflectionHelpers.getStaticField(Class.forName("stubs.server.AccountApi"), codes);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private void typeTheCode(SendCaptchaActivity screen) throws InterruptedException {
        ((EditText) screen.findViewById(R.id.et_captcha)).setText(sms());
        screen.findViewById(R.id.btn_confirm).performClick();
        Await.until("the login", () -> !logins.isEmpty());
    }

    /** The login asks for the terms first; then the phone leads to the code login, and WeChat needs the WeChat app. */
    @Test
    public void theLoginEntryAsksForTheTermsThenOffersPhoneAndWeChat() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AccountManageUtils.login(host, PAGE);
        StartLoginActivity start = open(StartLoginActivity.class, next(host));

        start.findViewById(R.id.ll_phone).performClick();
        assertEquals(app.getString(R.string.login_toast), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(start).peekNextStartedActivity());

        ((CheckBox) start.findViewById(R.id.checkBoxAgree)).setChecked(true);
        start.findViewById(R.id.ll_wechat).performClick();
        Await.until("the WeChat answer", () -> app.getString(com.dralabex.map.R.string.not_install_wechat)
                .equals(ShadowToast.getTextOfLatestToast()));

        start.findViewById(R.id.ll_phone).performClick();
        Intent quick = next(start);
        assertEquals(QuickLoginActivity.class.getName(), quick.getComponent().getClassName());
        assertEquals(PAGE, quick.getStringExtra("LOGIN_SOURCE_URL"));
        assertTrue(start.isFinishing());
    }

    /** A code is sent to the phone; typing it signs the user in. */
    @Test
    public void aPhoneSignsInWithTheCodeSentToIt() throws Exception {
        QuickLoginActivity quick = open(QuickLoginActivity.class, QuickLoginActivity.getIntent(app, ""));
        enterPhone(quick, "13800138000");
        Intent sent = next(quick);
        assertEquals(SendCaptchaActivity.class.getName(), sent.getComponent().getClassName());
        assertEquals("40", StubServer.received("/account/api/send_captcha").get(0).param("type", ""));

        typeTheCode(open(SendCaptchaActivity.class, sent));
        assertEquals("10001", UserManager.getUserID());
        assertTrue(UserManager.isLoginZentafen());
    }

    /** A number that the phone binding hands back with its calling code is checked and sent with that code. */
    @Test
    public void aNumberHandedBackIsSentWithItsCode() throws Exception {
        QuickLoginActivity quick = open(QuickLoginActivity.class, QuickLoginActivity.getIntent(app, ""));
        Await.until("the server's calling codes", () -> AppUtil.getPhoneCodeInfo(true) != null
                && "2024-05".equals(AppUtil.getPhoneCodeInfo(true).getUnikey()));
        shadowOf(quick).callOnActivityResult(1010, Activity.RESULT_OK,
                new Intent().putExtra("login_phone_code", "81").putExtra("login_phone", "9012345678"));
        quick.findViewById(R.id.btn_confirm).performClick();
        assertEquals(View.INVISIBLE, quick.findViewById(R.id.tv_phone_error_tip).getVisibility());
        Await.until("the code request", () -> !StubServer.received("/account/api/send_captcha").isEmpty());
        assertEquals("+81 9012345678", StubServer.received("/account/api/send_captcha").get(0).param("phone", ""));
    }

    /** The calling codes that the open code picker lists. */
    private static int codesListed(FragmentActivity screen) {
        DialogFragment picker = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("PhoneCode");
        View custom = picker.getDialog().findViewById(androidx.appcompat.R.id.custom);
        return ((ListView) ((ViewGroup) custom).getChildAt(0)).getAdapter().getCount();
    }

    /** The code picker, open when the screen is made anew (the phone turned), still lists the calling codes. */
    @Test
    public void theCodePickerKeepsItsCodesWhenTheScreenIsMadeAnew() throws Exception {
        ActivityController<QuickLoginActivity> quick = Robolectric.buildActivity(QuickLoginActivity.class,
                QuickLoginActivity.getIntent(app, "")).setup();
        Await.until("the server's calling codes", () -> AppUtil.getPhoneCodeInfo(true) != null
                && "2024-05".equals(AppUtil.getPhoneCodeInfo(true).getUnikey()));
        quick.get().findViewById(R.id.vg_phone_code).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        int codes = codesListed(quick.get());
        assertTrue(codes > 0);
        quick.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(codes, codesListed(quick.get()));
    }

    /** The password login's phone tab signs the user in. */
    @Test
    public void aPhoneSignsInWithItsPassword() throws Exception {
        PwdLoginActivity pwd = open(PwdLoginActivity.class, PwdLoginActivity.getIntent(app, ""));
        ((EditText) pwd.findViewById(R.id.et_account)).setText("13800138000");
        ((EditText) pwd.findViewById(R.id.et_password)).setText("stub-password");
        pwd.findViewById(R.id.btn_login).performClick();
        Await.until("the login", () -> !logins.isEmpty());
        assertEquals("10001", UserManager.getUserID());
    }

    /** Solves the picture check that the request for a code opened, once its picture is loaded. */
    private static Dialog passThePictureCheck() throws InterruptedException {
        Await.until("the picture check", () -> ShadowDialog.getLatestDialog() instanceof GraphicCaptchaDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog check = ShadowDialog.getLatestDialog();
        Await.until("the picture", () -> ((ImageView) check.findViewById(R.id.account_captcha_image)).getDrawable() != null);
        ((EditText) check.findViewById(R.id.account_captcha_code)).setText(sent("PICTURE_CODES").values().iterator().next());
        check.findViewById(R.id.account_captcha_confirm).performClick();
        return check;
    }

    /**
     * Asking again for a code, from a later login screen (which checks the number by the server's calling codes
     * that the first one saved) or from the code screen, shows the picture check first; the code typed from it lets the
     * new code go, under its risk token. An ill-formed number gets the tip and asks for nothing.
     */
    @Test
    public void aSecondCodeRequestPassesAPictureCheck() throws Exception {
        QuickLoginActivity quick = open(QuickLoginActivity.class, QuickLoginActivity.getIntent(app, ""));
        enterPhone(quick, "13800138000");
        open(SendCaptchaActivity.class, next(quick));
        Await.until("the server's calling codes", () -> AppUtil.getPhoneCodeInfo(true) != null
                && "2024-05".equals(AppUtil.getPhoneCodeInfo(true).getUnikey()));
        // no code came: a minute on (the code's countdown runs by the wall clock), the user signs in again
        CaptchaHistory.get().timestamp -= 61_000;
        QuickLoginActivity again = open(QuickLoginActivity.class, QuickLoginActivity.getIntent(app, ""));
        enterPhone(again, "2345");
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_phone_error_tip).getVisibility());
        enterPhone(again, "13800138000");
        Dialog check = passThePictureCheck();
        SendCaptchaActivity sent = open(SendCaptchaActivity.class, next(again));
        assertFalse(check.isShowing());
        // 2345 asked for nothing
        assertEquals(2, StubServer.received("/account/api/aq_switch").size());
        List<StubServer.Req> asked = StubServer.received("/account/api/send_captcha");
        assertEquals(2, asked.size());
        assertEquals(StubServer.received("/account/api/graphic_captcha").get(0).param("risktoken", ""), asked.get(1).param("risktoken", ""));
        assertFalse(asked.get(1).param("csessionid", "").isEmpty());
        assertNotEquals(asked.get(0).param("csessionid", ""), asked.get(1).param("csessionid", ""));

        // still no code: a minute on, the user asks again from the code screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        sent.findViewById(R.id.tv_resend).performClick();
        passThePictureCheck();
        Await.until("the new code", () -> StubServer.received("/account/api/send_captcha").size() == 3);
    }

    /** A WeChat account without a phone binds one with the code sent to it, and is signed in. */
    @Test
    public void aWeChatAccountBindsAPhone() throws Exception {
        String weChat = "{\"access_info_openid\":\"o-42\",\"access_info_unionid\":\"u-42\"}";
        BindPhoneActivity bind = open(BindPhoneActivity.class, BindPhoneActivity.getIntent(app, "", weChat));
        enterPhone(bind, "13900139000");
        Intent sent = next(bind);
        assertEquals(SendCaptchaActivity.class.getName(), sent.getComponent().getClassName());
        assertEquals("41", StubServer.received("/account/api/send_captcha").get(0).param("type", ""));

        typeTheCode(open(SendCaptchaActivity.class, sent));
        assertTrue(UserManager.isLoginZentafen());
        assertEquals(weChat, StubServer.received("/account/api/login").get(0).param("wechat_info", ""));
    }
}
