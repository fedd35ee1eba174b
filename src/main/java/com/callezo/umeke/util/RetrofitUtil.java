/*
 * Client for the app's server API, in which every call goes through the same path. A public
 * wrapper takes the caller's JSON string and Callback, and send builds an Envelope from the JSON.
 * A lambda then passes the envelope's four fields to the matching RetrofitInterface method, and
 * the resulting Call is enqueued, so the reply or failure arrives asynchronously at the callback.
 * The Retrofit proxy is built lazily once and shared. save differs only in choosing one of eight
 * multipart variants from the files that exist.
 */
package com.callezo.umeke.util;

import android.util.Base64;

import com.callezo.umeke.bean.BaseRepo;
import com.callezo.umeke.bean.ImageRepo;
import com.callezo.umeke.bean.LongRepo;
import com.callezo.umeke.bean.UpdateRepo;
import com.callezo.umeke.bean.address.AddressListRepo;
import com.callezo.umeke.bean.address.AddressRepo;
import com.callezo.umeke.bean.article.ArticleListRepo;
import com.callezo.umeke.bean.article.ArticleRepo;
import com.callezo.umeke.bean.common.CommonListRepo;
import com.callezo.umeke.bean.common.CommonRepo;
import com.callezo.umeke.bean.company.CompanyRepo;
import com.callezo.umeke.bean.custom.CustomListRepo;
import com.callezo.umeke.bean.custom.CustomRepo;
import com.callezo.umeke.bean.help.HelpListRepo;
import com.callezo.umeke.bean.line.LineListRepo;
import com.callezo.umeke.bean.line.LineRepo;
import com.callezo.umeke.bean.message.MessageListRepo;
import com.callezo.umeke.bean.message.MessageRepo;
import com.callezo.umeke.bean.message.UnreadRepo;
import com.callezo.umeke.bean.order.OrderListRepo;
import com.callezo.umeke.bean.order.OrderRepo;
import com.callezo.umeke.bean.plan.DetailPlanRepo;
import com.callezo.umeke.bean.plan.SimplePlanRepo;
import com.callezo.umeke.bean.question.QuestionListRepo;
import com.callezo.umeke.bean.question.QuestionRepo;
import com.callezo.umeke.bean.region.RegionListRepo;
import com.callezo.umeke.bean.user.UserRepo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 接口调用：每个请求把 JSON 参数装进 des/key/len/dat 信封后发送
 */
public class RetrofitUtil {

    /**
     * 服务器地址，由系统属性 umeke.server 设定，默认本机
     */
    public static final String BASE_URL = System.getProperty("umeke.server", "http://127.0.0.1:8080");

    /**
     * 62 ASCII letters and digits, so every key character encodes to exactly one UTF-8 byte.
     */
    private static final String KEY_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    /**
     * One generator is shared by all envelopes; each envelope draws a fresh key from it.
     */
    private static final SecureRandom RANDOM = new SecureRandom();
    /**
     * Reached only through service(), which fills it on first use.
     */
    private static RetrofitInterface service;

    /**
     * Synchronized, so concurrent first calls build a single proxy; every later call returns the
     * same instance. BASE_URL is read when the class loads, so changing the system property
     * afterwards has no effect.
     */
    private static synchronized RetrofitInterface service() {
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(RetrofitInterface.class);
        }
        return service;
    }

    /**
     * 请求信封：key 为随机8位密钥，des 为 JSON 经 DES/ECB/PKCS5Padding 加密后的 Base64，
     * len 为 JSON 的 UTF-8 字节数，dat 为请求时间 yyyyMMddHHmmss
     */
    static class Envelope {
        final String des;
        final String key;
        final Integer len;
        final String dat;

        Envelope(String json) {
            StringBuilder sb = new StringBuilder();
            // Eight single-byte characters give the 8 bytes that DESKeySpec needs; with fewer
            // bytes it throws InvalidKeyException. There are 62^8 possible keys.
            for (int i = 0; i < 8; i++) {
                sb.append(KEY_CHARS.charAt(RANDOM.nextInt(KEY_CHARS.length())));
            }
            key = sb.toString();
            byte[] plain = json.getBytes(StandardCharsets.UTF_8);
            // len counts bytes, not characters: {"a":"中"} has 9 characters, but 中 is 3 bytes in
            // UTF-8, so len is 11.
            len = plain.length;
            // A new formatter per envelope avoids sharing a SimpleDateFormat across threads; it
            // uses the device's default time zone and yields 14 digits.
            dat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
            try {
                // PKCS5 padding always adds 1 to 8 bytes up to a multiple of 8: 11 plaintext bytes
                // encrypt to 16, and exactly 16 encrypt to 24.
                Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
                cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
                // NO_WRAP keeps the Base64 on one line with no line breaks inside the form value;
                // 16 cipher bytes become 24 characters.
                des = Base64.encodeToString(cipher.doFinal(plain), Base64.NO_WRAP);
            } catch (Exception ex) {
                // The checked crypto exceptions become unchecked and propagate out of the public
                // wrapper on the caller's thread before anything is enqueued, so the callback is
                // not invoked.
                throw new IllegalStateException(ex);
            }
        }
    }

    /**
     * Each wrapper below builds its own envelope through send, so every request carries a new key
     * and timestamp.
     */
    public static void addressDelbatch(Callback<BaseRepo> callback, String json) {
        send(json, callback, e -> service().addressDelbatch(e.des, e.key, e.len, e.dat));
    }

    public static void addressDelete(Callback<BaseRepo> callback, String json) {
        send(json, callback, e -> service().addressDelete(e.des, e.key, e.len, e.dat));
    }

    public static void addressInsert(Callback<BaseRepo> callback, String json) {
        send(json, callback, e -> service().addressInsert(e.des, e.key, e.len, e.dat));
    }

    /**
     * The callback type sets the Gson target: list and view calls get their own Repo types, while
     * writes get BaseRepo.
     */
    public static void addressList(Callback<AddressListRepo> callback, String json) {
        send(json, callback, e -> service().addressList(e.des, e.key, e.len, e.dat));
    }

    public static void addressUpdate(Callback<BaseRepo> callback, String json) {
        send(json, callback, e -> service().addressUpdate(e.des, e.key, e.len, e.dat));
    }

    public static void addressView(Callback<AddressRepo> callback, String json) {
        send(json, callback, e -> service().addressView(e.des, e.key, e.len, e.dat));
    }

    public static void answerDelete(Callback<BaseRepo> callback, String json) {
        send(json, callback, e -> service().answerDelete(e.des, e.key, e.len, e.dat));
    }

    public static void answerInsert(Callback<BaseRepo> callback, String json) {
        send(json, callback, e -> service().answerInsert(e.des, e.key, e.len, e.dat));
    }

    public static void answerPraise(Callback<BaseRepo> callback, String json) {
        send(json, callback, e -> service().answerPraise(e.des, e.key, e.len, e.dat));
    }

    public static void answerStamp(Callback<BaseRepo> callback, String json) {
        send(json, callback, e -> service().answerStamp(e.des, e.key, e.len, e.dat));
    }

    public static void answerUpdate(Callback<BaseRepo> callback, String json) {
        send(json, callback, e -> service().answerUpdate(e.des, e.key, e.len, e.dat));
    }

    public static void applyInsert(Callback<BaseRepo> callback, String json) {
        send(json, callback, e -> service().applyInsert(e.des, e.key, e.len, e.dat));
    }

    /**
     * Article reads return ArticleListRepo or ArticleRepo; the praise action returns only
     * BaseRepo.
     */
    public static void articleList(Callback<ArticleListRepo> callback, String json) {
        send(json, callback, e -> service().articleList(e.des, e.key, e.len, e.dat));
    }

    public static void articlePraise(Callback<BaseRepo> callback, String json) {
        send(json, callback, e -> service().articlePraise(e.des, e.key, e.len, e.dat));
    }

    public static void articleView(Callback<ArticleRepo> callback, String json) {
        send(json, callback, e -> service().articleView(e.des, e.key, e.len, e.dat));
    }

    public static void bindUser(Callback<BaseRepo> callback, String json) {
        send(json, callback, e -> service().bindUser(e.des, e.key, e.len, e.dat));
    }

    public static void caseCancel(Callback<BaseRepo> callback, String json) {
        send(json, callback, e -> service().caseCancel(e.des, e.key, e.len, e.dat));
    }

    public static void caseCollect(Callback<BaseRepo> callback, String json) {
        send(json, callback, e -> service().caseCollect(e.des, e.key, e.len, e.dat));
    }

    /**
     * caseList and caseSearch both deserialize to LineListRepo, and caseView deserializes to
     * LineRepo.
     */
    public static void caseList(Callback<LineListRepo> callback, String json) {
        send(json, callback, e -> service().caseList(e.des, e.key, e.len, e.dat));
    }

    public static void caseSearch(Callback<LineListRepo> callback, String json) {
        send(json, callback, e -> service().caseSearch(e.des, e.key, e.len, e.dat));
    }

    public static void caseView(Callback<LineRepo> callback, String json) {
        send(json, callback, e -> service().caseView(e.des, e.key, e.len, e.dat));
    }

    public static void clientImageList(Callback<ImageRepo> callback, String json) {
        send(json, callback, e -> service().clientImageList(e.des, e.key, e.len, e.dat));
    }

    /**
     * Unlike the surrounding calls, clientLoad is read as an UpdateRepo.
     */
    public static void clientLoad(Callback<UpdateRepo> callback, String json) {
        send(json, callback, e -> service().clientLoad(e.des, e.key, e.len, e.dat));
    }

    public static void collcaseList(Callback<LineListRepo> callback, String json) {
        send(json, callback, e -> service().collcaseList(e.des, e.key, e.len, e.dat));
    }

    public static void colltailorList(Callback<CustomListRepo> callback, String json) {
        send(json, callback, e -> service().colltailorList(e.des, e.key, e.len, e.dat));
    }

    public static void customizeExecute(Callback<BaseRepo> callback, String json) {
        send(json, callback, e -> service().customizeExecute(e.des, e.key, e.len, e.dat));
    }

    public static void customizeFirst(Callback<BaseRepo> callback, String json) {
        send(json, callback, e -> service().customizeFirst(e.des, e.key, e.len, e.dat));
    }

    public static void customizeSecond(Callback<BaseRepo> callback, String json) {
        send(json, callback, e -> service().customizeSecond(e.des, e.key, e.len, e.dat));
    }

    /**
     * Takes no argument; the fixed "{}" is still encrypted, with len 2 and 8 cipher bytes after
     * padding.
     */
    public static void destList(Callback<RegionListRepo> callback) {
        send("{}", callback, e -> service().destList(e.des, e.key, e.len, e.dat));
    }

    /**
     * cata is an int, so concatenation always gives valid JSON: cata 3 gives {"cata":3}, with len
     * 10.
     */
    public static void dictionList(Callback<BaseRepo> callback, int cata) {
        send("{\"cata\":" + cata + "}", callback, e -> service().dictionList(e.des, e.key, e.len, e.dat));
    }

    public static void feedbackSave(Callback<BaseRepo> callback, String json) {
        send(json, callback, e -> service().feedbackSave(e.des, e.key, e.len, e.dat));
    }

    public static void helperList(Callback<HelpListRepo> callback) {
        send("{}", callback, e -> service().helperList(e.des, e.key, e.len, e.dat));
    }

    /**
     * login and unionLogin both expect a LongRepo reply.
     */
    public static void login(Callback<LongRepo> callback, String json) {
        send(json, callback, e -> service().login(e.des, e.key, e.len, e.dat));
    }

    /**
     * Returns the unread data as UnreadRepo, not a list.
     */
    public static void messageCount(Callback<UnreadRepo> callback, String json) {
        send(json, callback, e -> service().messageCount(e.des, e.key, e.len, e.dat));
    }

    public static void messageDelbatch(Callback<BaseRepo> callback, String json) {
        send(json, callback, e -> service().messageDelbatch(e.des, e.key, e.len, e.dat));
    }

    public static void messageDelete(Callback<BaseRepo> callback, String json) {
        send(json, callback, e -> service().messageDelete(e.des, e.key, e.len, e.dat));
    }

    public static void messageList(Callback<MessageListRepo> callback, String json) {
        send(json, callback, e -> service().messageList(e.des, e.key, e.len, e.dat));
    }

    public static void messageLoad(Callback<MessageRepo> callback, String json) {
        send(json, callback, e -> service().messageLoad(e.des, e.key, e.len, e.dat));
    }

    public static void orderDelete(Callback<BaseRepo> callback, String json) {
        send(json, callback, e -> service().orderDelete(e.des, e.key, e.len, e.dat));
    }

    public static void orderList(Callback<OrderListRepo> callback, String json) {
        send(json, callback, e -> service().orderList(e.des, e.key, e.len, e.dat));
    }

    public static void orderLoad(Callback<OrderRepo> callback, String json) {
        send(json, callback, e -> service().orderLoad(e.des, e.key, e.len, e.dat));
    }

    public static void orderUpdate(Callback<BaseRepo> callback, String json) {
        send(json, callback, e -> service().orderUpdate(e.des, e.key, e.len, e.dat));
    }

    public static void passengerDelbatch(Callback<BaseRepo> callback, String json) {
        send(json, callback, e -> service().passengerDelbatch(e.des, e.key, e.len, e.dat));
    }

    public static void passengerDelete(Callback<BaseRepo> callback, String json) {
        send(json, callback, e -> service().passengerDelete(e.des, e.key, e.len, e.dat));
    }

    public static void passengerInsert(Callback<BaseRepo> callback, String json) {
        send(json, callback, e -> service().passengerInsert(e.des, e.key, e.len, e.dat));
    }

    /**
     * Passenger list and view use CommonListRepo and CommonRepo.
     */
    public static void passengerList(Callback<CommonListRepo> callback, String json) {
        send(json, callback, e -> service().passengerList(e.des, e.key, e.len, e.dat));
    }

    public static void passengerUpdate(Callback<BaseRepo> callback, String json) {
        send(json, callback, e -> service().passengerUpdate(e.des, e.key, e.len, e.dat));
    }

    public static void passengerView(Callback<CommonRepo> callback, String json) {
        send(json, callback, e -> service().passengerView(e.des, e.key, e.len, e.dat));
    }

    /**
     * Sends "{}" like destList and gets the same RegionListRepo type.
     */
    public static void placeList(Callback<RegionListRepo> callback) {
        send("{}", callback, e -> service().placeList(e.des, e.key, e.len, e.dat));
    }

    public static void questionDelete(Callback<BaseRepo> callback, String json) {
        send(json, callback, e -> service().questionDelete(e.des, e.key, e.len, e.dat));
    }

    public static void questionInsert(Callback<BaseRepo> callback, String json) {
        send(json, callback, e -> service().questionInsert(e.des, e.key, e.len, e.dat));
    }

    public static void questionList(Callback<QuestionListRepo> callback, String json) {
        send(json, callback, e -> service().questionList(e.des, e.key, e.len, e.dat));
    }

    public static void questionUpdate(Callback<BaseRepo> callback, String json) {
        send(json, callback, e -> service().questionUpdate(e.des, e.key, e.len, e.dat));
    }

    public static void questionView(Callback<QuestionRepo> callback, String json) {
        send(json, callback, e -> service().questionView(e.des, e.key, e.len, e.dat));
    }

    /**
     * Also sends "{}", but its reply is read only as BaseRepo, unlike destList and placeList.
     */
    public static void regionList(Callback<BaseRepo> callback) {
        send("{}", callback, e -> service().regionList(e.des, e.key, e.len, e.dat));
    }

    public static void register(Callback<BaseRepo> callback, String json) {
        send(json, callback, e -> service().register(e.des, e.key, e.len, e.dat));
    }

    public static void reset(Callback<BaseRepo> callback, String json) {
        send(json, callback, e -> service().reset(e.des, e.key, e.len, e.dat));
    }

    public static void securityBindmail(Callback<BaseRepo> callback, String json) {
        send(json, callback, e -> service().securityBindmail(e.des, e.key, e.len, e.dat));
    }

    public static void securityBindmobile(Callback<BaseRepo> callback, String json) {
        send(json, callback, e -> service().securityBindmobile(e.des, e.key, e.len, e.dat));
    }

    /**
     * sedtionView yields SimplePlanRepo, while xedtionView below yields DetailPlanRepo.
     */
    public static void sedtionView(Callback<SimplePlanRepo> callback, String json) {
        send(json, callback, e -> service().sedtionView(e.des, e.key, e.len, e.dat));
    }

    public static void tailorCancel(Callback<BaseRepo> callback, String json) {
        send(json, callback, e -> service().tailorCancel(e.des, e.key, e.len, e.dat));
    }

    public static void tailorCollect(Callback<BaseRepo> callback, String json) {
        send(json, callback, e -> service().tailorCollect(e.des, e.key, e.len, e.dat));
    }

    public static void tailorList(Callback<CustomListRepo> callback, String json) {
        send(json, callback, e -> service().tailorList(e.des, e.key, e.len, e.dat));
    }

    public static void tailorView(Callback<CustomRepo> callback, String json) {
        send(json, callback, e -> service().tailorView(e.des, e.key, e.len, e.dat));
    }

    /**
     * Reads a CompanyRepo for the given JSON.
     */
    public static void travelerView(Callback<CompanyRepo> callback, String json) {
        send(json, callback, e -> service().travelerView(e.des, e.key, e.len, e.dat));
    }

    public static void unionLogin(Callback<LongRepo> callback, String json) {
        send(json, callback, e -> service().unionLogin(e.des, e.key, e.len, e.dat));
    }

    public static void unionRegister(Callback<BaseRepo> callback, String json) {
        send(json, callback, e -> service().unionRegister(e.des, e.key, e.len, e.dat));
    }

    /**
     * 获取验证码：args 原样写入 JSON，手机号为数字，邮箱由调用方加上引号
     */
    public static void verify(Callback<BaseRepo> callback, String args) {
        // args is inserted verbatim, so 12345 gives {"args":12345}, while an unquoted email would
        // produce invalid JSON; the request goes to the interface's query method.
        send("{\"args\":" + args + "}", callback, e -> service().query(e.des, e.key, e.len, e.dat));
    }

    /**
     * Returns the user record as UserRepo.
     */
    public static void view(Callback<UserRepo> callback, String json) {
        send(json, callback, e -> service().view(e.des, e.key, e.len, e.dat));
    }

    public static void xedtionView(Callback<DetailPlanRepo> callback, String json) {
        send(json, callback, e -> service().xedtionView(e.des, e.key, e.len, e.dat));
    }

    /**
     * A payment request whose reply is read only as BaseRepo.
     */
    public static void paymentOrderpay(Callback<BaseRepo> callback, String json) {
        send(json, callback, e -> service().paymentOrderpay(e.des, e.key, e.len, e.dat));
    }

    /**
     * Sends json in an envelope through the call that request makes of it.
     */
    private static <T> void send(String json, Callback<T> callback, Request<T> request) {
        // make runs synchronously to build the Call and enqueue returns at once; Retrofit later
        // delivers the response or failure to callback.
        request.make(new Envelope(json)).enqueue(callback);
    }

    /**
     * A functional interface, so each wrapper can pass a lambda that maps the envelope fields onto
     * its interface method.
     */
    private interface Request<T> {
        Call<T> make(Envelope e);
    }

    private static boolean exists(File file) {
        // A null file and a path that does not exist on disk both count as absent.
        return file != null && file.exists();
    }

    private static RequestBody image(File file) {
        // Every image part is labelled image/png, whatever the file holds.
        return RequestBody.create(MediaType.parse("image/png"), file);
    }

    /**
     * 保存个人信息，head 头像、cpho 证件照、cimg 大证照片，哪几张存在就带哪几张
     */
    public static void save(Callback<BaseRepo> callback, String json, File head, File cpho, File cimg) {
        // One envelope is shared by whichever save variant is chosen below.
        Envelope e = new Envelope(json);
        RetrofitInterface s = service();
        // Bits mark present files: head=1, cpho=2, cimg=4; head and cimg alone give 1|4=5 and
        // select save5. The value is always 0 to 7.
        int which = (exists(head) ? 1 : 0) | (exists(cpho) ? 2 : 0) | (exists(cimg) ? 4 : 0);
        switch (which) {
            case 1:
                s.save1(e.des, e.key, e.len, e.dat, image(head)).enqueue(callback);
                break;
            case 2:
                s.save2(e.des, e.key, e.len, e.dat, image(cpho)).enqueue(callback);
                break;
            // The saveN suffix is not the mask: mask 4 goes to save3 and mask 3 goes to save4.
            case 4:
                s.save3(e.des, e.key, e.len, e.dat, image(cimg)).enqueue(callback);
                break;
            case 3:
                s.save4(e.des, e.key, e.len, e.dat, image(head), image(cpho)).enqueue(callback);
                break;
            case 5:
                s.save5(e.des, e.key, e.len, e.dat, image(head), image(cimg)).enqueue(callback);
                break;
            case 6:
                s.save6(e.des, e.key, e.len, e.dat, image(cpho), image(cimg)).enqueue(callback);
                break;
            case 7:
                s.save7(e.des, e.key, e.len, e.dat, image(head), image(cpho), image(cimg)).enqueue(callback);
                break;
            // Only mask 0, no file present, reaches here, and it sends the form without image
            // parts.
            default:
                s.save0(e.des, e.key, e.len, e.dat).enqueue(callback);
                break;
        }
    }

}
