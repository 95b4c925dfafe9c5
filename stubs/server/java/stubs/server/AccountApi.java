// Stand-in for the sign-in and payment services: one fixed test user (data/config.json "account") signs in with the code this server sends back; a device asking again for a code first passes a picture check; payment always answers unpaid.
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import stubs.server.StubServer.Req;
import stubs.server.StubServer.Res;

/** Answers in the account service's envelope: status 0 on success (40000: a WeChat account must first bind a phone), message, data. */
final class AccountApi {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, String> CAPTCHAS = new HashMap<>();
    private static final Set<String> RISK_TOKENS = new HashSet<>();
    private static final Set<String> BOUND_WECHAT = new HashSet<>();
    private static final Set<String> CODE_SENT = new HashSet<>();
    private static final Map<String, String> PICTURE_CODES = new HashMap<>();

    private AccountApi() {
    }

    /** GET phone_rules?unikey: the country calling codes; an empty code map when the client's unikey is current. */
    static Res phoneRules(Req req) {
        JsonObject rules = Data.config("account").getAsJsonObject("phone_rules");
        if (rules.get("unikey").getAsString().equals(req.param("unikey", ""))) rules.add("phoneCodes", new JsonObject());
        return Res.json(answer(0, "ok", rules));
    }

    /** POST send_captcha (phone, type 40 sign-in | 41 bind): sends a new code, returned in data.code. Sign-in codes go to the test user's phone only. */
    static synchronized Res sendCaptcha(Req req) {
        String phone = digits(req.param("phone", ""));
        if (phone.isEmpty()) return Res.json(answer(1, "phone is required", null));
        if ("40".equals(req.param("type", "40")) && !phone.endsWith(digits(user().get("phone").getAsString()))) {
            return Res.json(answer(1, "no account for this phone", null));
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        CAPTCHAS.put(phone, code);
        CODE_SENT.add(req.param("muid", ""));
        JsonObject data = new JsonObject();
        data.addProperty("mintime", 60);
        data.addProperty("code", code);
        return Res.json(answer(0, "code sent", data));
    }

    /**
     * POST login: phone + captcha (the code sent for that phone, used once), or phone or email + password. With
     * wechat_info (the WeChat user JSON) the WeChat account is bound to the user as well. Sets the cookies stub_uid and
     * cdb_sTime (the session, which the app checks).
     */
    static synchronized Res login(Req req) {
        JsonObject user = user();
        String phone = digits(req.param("phone", ""));
        boolean byCode = !req.param("captcha", "").isEmpty() && req.param("captcha", "").equals(CAPTCHAS.get(phone));
        boolean byPassword = user.get("password").getAsString().equals(req.param("password", ""))
                && (phone.endsWith(digits(user.get("phone").getAsString())) && !phone.isEmpty()
                || user.get("email").getAsString().equalsIgnoreCase(req.param("email", "")));
        if (!byCode && !byPassword) return Res.json(answer(1, req.params.containsKey("captcha") ? "wrong code" : "wrong account or password", null));
        if (byCode) CAPTCHAS.remove(phone);
        if (!req.param("wechat_info", "").isEmpty()) {
            BOUND_WECHAT.add(weChatId(JsonParser.parseString(req.param("wechat_info", "{}")).getAsJsonObject()));
        }
        return signedIn(user);
    }

    /** POST wechat_login (the WeChat params: code or unionid; or ext_msg from the mini program): signs in a bound WeChat account. */
    static synchronized Res weChatLogin(Req req) {
        String id = weChatId(StubServer.GSON.toJsonTree(req.params).getAsJsonObject());
        if (id.isEmpty()) return Res.json(answer(1, "no WeChat authorisation", null));
        if (!BOUND_WECHAT.contains(id)) return Res.json(answer(40000, "bind a phone number first", null));
        return signedIn(user());
    }

    /** GET ip_location: foreign unless the app's language (User-Agent LNG/) is Chinese. */
    static Res ipLocation(Req req) {
        JsonObject data = new JsonObject();
        data.addProperty("foreign", !req.headers.getOrDefault("user-agent", "").matches("(?s).*LNG/zh.*"));
        return Res.json(answer(0, "ok", data));
    }

    /** GET aq_switch (muid): which security check applies (config "switch"; "1", the picture check, for a device already sent a code), with a new risk token and session id. */
    static synchronized Res securitySwitch(Req req) {
        JsonObject data = new JsonObject();
        data.add("switch", CODE_SENT.contains(req.param("muid", "")) ? new JsonPrimitive("1") : Data.config("account").get("security_switch"));
        data.addProperty("risktoken", token());
        data.addProperty("csessionid", token());
        RISK_TOKENS.add(data.get("risktoken").getAsString());
        return Res.json(answer(0, "ok", data));
    }

    /** POST jaq (risktoken, input): risk level 0 for a token this server issued, else an error. */
    static synchronized Res securityCheck(Req req) {
        String riskToken = req.param("risktoken", "");
        if (!RISK_TOKENS.remove(riskToken)) return Res.json(answer(1, "unknown risktoken", null));
        JsonObject data = new JsonObject();
        data.addProperty("FnalDecision", "0");
        data.addProperty("risktoken", riskToken);
        data.addProperty("csessionid", token());
        return Res.json(answer(0, "ok", data));
    }

    /** GET graphic_captcha (risktoken from aq_switch): a new picture code, its id and its digits drawn as a base64 PNG. */
    static synchronized Res graphicCaptcha(Req req) throws IOException {
        if (!RISK_TOKENS.contains(req.param("risktoken", ""))) return Res.json(answer(1, "unknown risktoken", null));
        String code = String.format("%04d", RANDOM.nextInt(10000));
        String id = token();
        PICTURE_CODES.put(id, code);
        JsonObject data = new JsonObject();
        data.addProperty("captcha_id", id);
        data.addProperty("image", Base64.getEncoder().encodeToString(picture(code)));
        return Res.json(answer(0, "ok", data));
    }

    /** POST graphic_captcha_verify (captcha_id, code): the code of that picture (each picture answers once) gives a session id. */
    static synchronized Res graphicCaptchaVerify(Req req) {
        if (!req.param("code", "").equals(PICTURE_CODES.remove(req.param("captcha_id", "")))) return Res.json(answer(1, "wrong code", null));
        JsonObject data = new JsonObject();
        data.addProperty("csessionid", token());
        return Res.json(answer(0, "ok", data));
    }

    /** The digits as seven segments, black on white. */
    private static byte[] picture(String code) throws IOException {
        int[] digits = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
        int[][] segments = {{3, 0, 12, 3}, {15, 3, 3, 14}, {15, 20, 3, 14}, {3, 34, 12, 3}, {0, 20, 3, 14}, {0, 3, 3, 14}, {3, 17, 12, 3}};
        BufferedImage image = new BufferedImage(24 * code.length() + 6, 45, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(Color.BLACK);
        for (int i = 0; i < code.length(); i++) {
            for (int s = 0; s < 7; s++) {
                int[] r = segments[s];
                if ((digits[code.charAt(i) - '0'] >> s & 1) != 0) g.fillRect(6 + 24 * i + r[0], 4 + r[1], r[2], r[3]);
            }
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    /** Payment (go.php, weixinApp_order.php, alipayMobile_respond.php): the order stays unpaid. */
    static Res unpaid(Req req) {
        JsonObject answer = new JsonObject();
        String text = "order " + req.param("order_sn", "") + " is unpaid: no payment service here";
        answer.addProperty("status", false);
        answer.addProperty("success", false);
        answer.addProperty("paid", false);
        answer.addProperty("text", text);
        answer.addProperty("msg", text);
        return Res.json(answer);
    }

    private static JsonObject user() {
        return Data.config("account").getAsJsonObject("user");
    }

    private static Res signedIn(JsonObject user) {
        JsonObject account = user.deepCopy();
        account.remove("password");
        account.addProperty("isLogin", "1");
        account.addProperty("js", "");
        return Res.json(answer(0, "signed in", account)).header("Set-Cookie", "stub_uid=" + user.get("userId").getAsString() + "; Path=/")
                .header("Set-Cookie", "cdb_sTime=" + System.currentTimeMillis() / 1000 + "; Path=/");
    }

    private static String weChatId(JsonObject info) {
        for (String key : new String[]{"unionid", "openid", "code", "ext_msg"}) {
            if (!Data.str(info, key).isEmpty()) return Data.str(info, key);
        }
        return "";
    }

    private static JsonObject answer(int status, String message, JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        answer.add("data", data);
        return answer;
    }

    private static String digits(String s) {
        return s.replaceAll("\\D", "");
    }

    private static String token() {
        return Long.toHexString(RANDOM.nextLong());
    }
}
