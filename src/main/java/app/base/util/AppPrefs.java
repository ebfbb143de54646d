/*
 * Keeps app-wide settings and session data in the default MMKV key-value store, reached through
 * one lazily created shared instance. Plain flags, doubles and strings are stored directly under
 * the static key strings. Entity objects and lists are turned into JSON with GsonUtils before
 * storage and parsed back on read. The numbered string getters fall back to an empty string. A
 * block of alias methods maps page-level names onto those numbered keys, and clear() resets the
 * login-related subset.
 */
package app.base.util;

import com.tencent.mmkv.MMKV;
import com.welvilin.android.commonmodule.entity.AddAgentFaceEntity;
import com.welvilin.android.commonmodule.entity.BannerDesEntity;
import com.welvilin.android.commonmodule.entity.BannerEntity;
import com.welvilin.android.commonmodule.entity.LoginEntity;
import com.welvilin.android.commonmodule.entity.NoticeEntity;
import com.welvilin.android.commonmodule.entity.ServiceEntity;
import com.welvilin.android.commonmodule.entity.UserInfoEntity;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * 公共数据管理类
 */
public final class AppPrefs
{
    /**
     * Public and settable through setInstance, so a caller can swap in another AppPrefs;
     * getInstance only creates one while this is null.
     */
    public static AppPrefs instance;

    /**
     * Kotlin-style accessor object; each of its methods ends at the static getInstance below.
     */
    public static final Companion Companion = new Companion();

    public static void setInstance(AppPrefs appPrefs) {
        // Replaces the object returned by getInstance, the static Builds and every companion
        // accessor.
        AppPrefs.instance = appPrefs;
    }
    /**
     * Creates the instance on the first call and hands back that same object afterwards, unless
     * setInstance replaced it.
     */
    public static AppPrefs getInstance() {
        if (instance == null) instance = new AppPrefs();
        return instance;
    }


    /**
     * Storage keys are public non-final statics, so reassigning one redirects every later read and
     * write of that value while data saved earlier stays under the old key.
     */
    public static String flagOne = "flagOne";
    public static String flagTwo = "flagTwo";
    public static String flagThree = "flagThree";
    public static String flagFour = "flagFour";
    public static String flagFive = "flagFive";

    public static String doubleOne = "doubleOne";
    public static String doubleTwo = "doubleTwo";

    public static String addressKey = "locaAddress";
    public static String bannerMsgKey = "bannerMsg";
    public static String bannerDesKey = "bannerDes";

    public static String serviceListKey = "serviceList";

    public static String stringOne = "stringOne";
    public static String stringTwo = "stringTwo";
    public static String stringThree = "stringThree";
    public static String stringFour = "stringFour";
    public static String stringFive = "stringFive";
    public static String stringSix = "stringSix";
    public static String stringSeven = "stringSeven";
    public static String noticeListKey = "noticeList";
    public static String loginInfoKey  = "loginInfo";
    public static String userInfoKey = "userInfo";

    public static String stringEight = "stringEight";
    public static String agentFaceKey = "agentFace";
    public static String stringNine = "stringNine";

    /**
     * Every accessor reads and writes through this one store.
     */
    public MMKV mmkv;


    /**
     * MMKV.defaultMMKV() expects MMKV to have been initialized earlier in app startup; each new
     * AppPrefs opens the same default store, so instances see the same data.
     */
    public AppPrefs() {
        MMKV kv = MMKV.defaultMMKV();
        this.mmkv = kv;
    }

    /**
     * A null face is stored as an empty string, which getAgentFace turns back into null; otherwise
     * the entity is saved as Gson JSON.
     */
    public final void setAgentFace(AddAgentFaceEntity value) {
        if(value == null) {
            mmkv.encode(agentFaceKey,"");
        } else {
            mmkv.encode(agentFaceKey, GsonUtils.Companion.getInstance().toJson(value));
        }

    }

    public final AddAgentFaceEntity getAgentFace() {
        String bean = mmkv.decodeString(agentFaceKey,"");
        AddAgentFaceEntity user;
        // An absent or empty value means nothing was saved or setAgentFace(null) ran, so null is
        // returned instead of parsing.
        if(bean != null && bean.length() > 0) {
            user = GsonUtils.Companion.getInstance().fromJson(bean, AddAgentFaceEntity.class);
        } else {
            user = null;
        }
        return user;
    }

    /**
     * Returns MMKV's encode result, unlike the void string setters further down.
     */
    public final boolean setStringEight(String value) {
        return mmkv.encode(stringEight,value);
    }

    public final String getStringEight() {
        String name = mmkv.decodeString(stringEight,"");
        return name;
    }





    public final boolean setFlagOne(boolean b) {

        return mmkv.encode(flagOne, b);
    }

    /**
     * The argument is the value returned while flagOne has never been written, e.g.
     * getFlagOne(true) yields true until setFlagOne is called; getFlagTwo works the same way.
     */
    public final boolean getFlagOne(boolean b) {

        return mmkv.decodeBool(flagOne, b);
    }

    public final boolean setFlagTwo(boolean b) {

        return mmkv.encode(flagTwo, b);
    }

    public final boolean getFlagTwo(boolean b) {

        return mmkv.decodeBool(flagTwo, b);
    }

    public final boolean setDoubleOne(double value) {

        return mmkv.encode(doubleOne, value);
    }

    /**
     * The argument is the fallback for an unwritten key, as with the flag getters; getDoubleTwo
     * works the same way.
     */
    public final double getDoubleOne(double value) {

        return mmkv.decodeDouble(doubleOne, value);
    }

    public final boolean setDoubleTwo(double value) {

        return mmkv.encode(doubleTwo, value);
    }

    public final double getDoubleTwo(double value) {

        return mmkv.decodeDouble(doubleTwo, value);
    }

    public final boolean setAddress(String address) {

        return mmkv.encode(addressKey, address);
    }

    public final String getAddress() {
        // Read without a default, so an absent key gives null, which is normalized to an empty
        // string just like a stored empty value.
        String address = mmkv.decodeString(addressKey);
        if (address == null || address.length() == 0) {
            address = "";
        }
        return address;
    }

    /**
     * An empty list is stored as a single blank banner.
     */
    public final void setBannerMsg(ArrayList<BannerEntity> msg) {
        // temp holds one placeholder banner for null or empty input; otherwise it becomes the
        // caller's list itself, which is serialized as is.
        ArrayList<BannerEntity> temp = new ArrayList();
        if (msg == null || msg.isEmpty()) {
            temp.add(new BannerEntity("",0,"",""));
        } else {
            temp = msg;
        }
        String bean = GsonUtils.Companion.getInstance().toJson(temp);
        mmkv.encode(bannerMsgKey, bean);
    }

    public final List<BannerEntity> getBannerMsg() {
        String bean = mmkv.decodeString(bannerMsgKey);
        // A missing, empty or "[]" value is replaced by storing the single blank banner and
        // reading it back, so this getter writes to storage and in that case returns a list with
        // exactly one blank element.
        if (bean == null || bean.length() == 0 || Intrinsics.areEqual(bean,"[]")) {
            setBannerMsg(null);
            bean = mmkv.decodeString(bannerMsgKey);
        }
        // Parsed as an array class, then turned into a List by Kotlin's ArraysKt.toList.
        BannerEntity[] list = GsonUtils.Companion.getInstance().fromJson(bean, BannerEntity[].class);
        List<BannerEntity> msg = ArraysKt.toList(list);
        return msg;
    }

    public final void setBannerDes(BannerDesEntity msg) {
        BannerDesEntity temp;
        // A null description is stored as a BannerDesEntity with two empty strings, so
        // getBannerDes has JSON to parse after its fallback.
        if (msg == null) {
            BannerDesEntity bannerDesEntity = new BannerDesEntity("", "");
            temp = bannerDesEntity;
        } else {
            temp = msg;
        }
        String bean = GsonUtils.Companion.getInstance().toJson(temp);
        mmkv.encode(bannerDesKey, bean);
    }

    public final BannerDesEntity getBannerDes() {
        String bean = mmkv.decodeString(bannerDesKey);
        // Same pattern as getBannerMsg: an absent or empty value is first replaced by the blank
        // entity, then re-read and parsed.
        if (bean == null || bean.length() == 0) {
            setBannerDes(null);
            bean = mmkv.decodeString(bannerDesKey);
        }
        BannerDesEntity entity = GsonUtils.Companion.getInstance().fromJson(bean, BannerDesEntity.class);
        return entity;
    }

    public final void setLoginInfo(LoginEntity entity) {
        // Null clears the login record by storing an empty string, which getLoginInfo reports as
        // null; clear() depends on this.
        if(entity == null) {
            mmkv.encode(loginInfoKey, "");
            return ;
        }
        String bean = GsonUtils.Companion.getInstance().toJson(entity);
        mmkv.encode(loginInfoKey, bean);
    }
    public final LoginEntity getLoginInfo() {
        String bean = mmkv.decodeString(loginInfoKey);
        // An absent or empty value means no record, so null is returned rather than parsed.
        if (bean == null || bean.length() == 0) {
            return null;
        }
        LoginEntity user = GsonUtils.Companion.getInstance().fromJson(bean, LoginEntity.class);
        return user;
    }


    /**
     * Same empty-string convention as setLoginInfo: null is saved as "" and read back as null by
     * getUserInfo.
     */
    public final void setUserInfo(UserInfoEntity entity) {
        if(entity == null) {
            mmkv.encode(userInfoKey, "");
            return ;
        }
        String bean = GsonUtils.Companion.getInstance().toJson(entity);
        mmkv.encode(userInfoKey, bean);
    }

    public final UserInfoEntity getUserInfo() {
        String bean = mmkv.decodeString(userInfoKey);
        if (bean == null || bean.length() == 0) {
            return null;
        }
        UserInfoEntity user = GsonUtils.Companion.getInstance().fromJson(bean, UserInfoEntity.class);
        return user;
    }

    public final void setServiceList(ArrayList<ServiceEntity> msg) {
        // Null or empty input returns without writing, leaving whatever list was saved before in
        // place.
        if (msg == null || msg.isEmpty()) {
            return;
        }
        String bean = GsonUtils.Companion.getInstance().toJson(msg);
        mmkv.encode(serviceListKey, bean);
    }

    public final List<ServiceEntity> getServiceList() {
        ArrayList<ServiceEntity> temp = new ArrayList<>();
        String bean = mmkv.decodeString(serviceListKey);
        // When nothing was saved, the result is a new empty list rather than null.
        if (bean == null || bean.length() == 0) {
            return temp;
        }
        ServiceEntity[] msg = GsonUtils.Companion.getInstance().fromJson(bean, ServiceEntity[].class);
        // A stored "[]" converts to an empty list.
        List<ServiceEntity> convertList = ArraysKt.toList(msg);
        return convertList;
    }

    public final void setNoticeList(ArrayList<NoticeEntity> msg) {
        // Null or empty input stores the JSON of an empty list, so getNoticeList then returns an
        // empty list; this differs from setServiceList, which keeps the old value.
        if (msg == null || msg.isEmpty()) {
            mmkv.encode(noticeListKey, GsonUtils.Companion.getInstance().toJson(new ArrayList<>()));
            return;
        }
        String bean = GsonUtils.Companion.getInstance().toJson(msg);
        mmkv.encode(noticeListKey, bean);
    }

    public final List<NoticeEntity> getNoticeList() {
        ArrayList<NoticeEntity> temp = new ArrayList<>();
        String bean = mmkv.decodeString(noticeListKey);
        if (bean == null || bean.length() == 0) {
            return temp;
        }
        NoticeEntity[] convertTemp = GsonUtils.Companion.getInstance().fromJson(bean, NoticeEntity[].class);
        List<NoticeEntity> convertList = ArraysKt.toList(convertTemp);
        return convertList;
    }



    /**
     * flagFive, flagThree and flagFour read as false when unset, unlike flagOne and flagTwo, whose
     * getters take the default as an argument.
     */
    public final void setFlagFive(boolean b) {
        mmkv.encode(flagFive,b);
    }

    public final boolean getFlagFive() {
        return mmkv.decodeBool(flagFive,false);
    }

    public final void setFlagThree(boolean b) {
        mmkv.encode(flagThree,b);
    }

    public final boolean getFlagThree() {
        return mmkv.decodeBool(flagThree,false);
    }

    public final void setFlagFour(boolean b) {
        mmkv.encode(flagFour,b);
    }

    public final boolean getFlagFour() {
		return mmkv.decodeBool(flagFour,false);
    }

    public final void setStringOne(String value) {
        mmkv.encode(stringOne,value);
    }

    public final String getStringOne() {
        return mmkv.decodeString(stringOne,"");
    }

    public final void setStringFour(String value) {
        mmkv.encode(stringFour,value);
    }

    public final String getStringFour() {
        return mmkv.decodeString(stringFour,"");
    }

    public final void setStringFive(String value) {
        mmkv.encode(stringFive,value);
    }

    public final String getStringFive() {
        return mmkv.decodeString(stringFive,"");
    }

    public final void setStringSix(String value) {
        mmkv.encode(stringSix,value);
    }

    public final String getStringSix() {
        return mmkv.decodeString(stringSix,"");
    }

    public final void setStringSeven(String value) {
        mmkv.encode(stringSeven,value);
    }

    public final String getStringSeven() {
        return mmkv.decodeString(stringSeven,"");
    }

    public final void setStringTwo(String value) {
        mmkv.encode(stringTwo,value);
    }

    public final String getStringTwo() {
        return mmkv.decodeString(stringTwo,"");
    }

    public final void setStringThree(String value) {
        mmkv.encode(stringThree,value);
    }

    public final String getStringThree() {
        return mmkv.decodeString(stringThree,"");
    }
    public final void setStringNine(String value) {
        mmkv.encode(stringNine,value);
    }

    public final String getStringNine() {
        return mmkv.decodeString(stringNine,"");
    }

    // 以下为各页面使用的命名: 登录状态 flagFive, 实名 flagThree, 物业身份 flagFour, 令牌 stringNine,
    // 房产 stringOne, 小区名 stringTwo, 房屋信息 stringThree, 小区 id stringFour, 楼栋 stringFive,
    // 单元 stringSix, 身份 stringSeven, 临时人脸 stringEight, 定位 doubleOne / doubleTwo

    public final boolean isLogin() { return getFlagFive(); }
    /**
     * isLogin and isLoggedIn both read flagFive. saveHouseName, saveHouseAddress, setHouseInfo,
     * setHouseTitle and setComAddress all write stringThree, so the last call wins and
     * getCommunityText returns whichever value was written last.
     */
    public final boolean isLoggedIn() { return getFlagFive(); }
    public final void setLoggedIn(boolean b) { setFlagFive(b); }
    /**
     * flagThree is set back to false by clear().
     */
    public final boolean isAuth() { return getFlagThree(); }
    public final void setAuth(boolean b) { setFlagThree(b); }
    public final boolean isPro() { return getFlagFour(); }
    /**
     * isPro reads the flagFour key that setProperty writes; clear() leaves it as is.
     */
    public final void setProperty(boolean b) { setFlagFour(b); }
    /**
     * The token is the stringNine key, which clear() empties.
     */
    public final String loadToken() { return getStringNine(); }
    public final void setToken(String value) { setStringNine(value); }
    public final String loadEstateId() { return getStringOne(); }
    public final void saveEstateId(String value) { setStringOne(value); }
    public final void setEstateId(String value) { setStringOne(value); }
    public final String loadComName() { return getStringTwo(); }
    public final String getComName() { return getStringTwo(); }
    public final String getCommunityName() { return getStringTwo(); }
    public final void setComName(String value) { setStringTwo(value); }
    public final String getCommunityText() { return getStringThree(); }
    public final void saveHouseName(String value) { setStringThree(value); }
    public final void saveHouseAddress(String value) { setStringThree(value); }
    public final void setHouseInfo(String value) { setStringThree(value); }
    public final void setHouseTitle(String value) { setStringThree(value); }
    public final void setComAddress(String value) { setStringThree(value); }
    public final String loadComId() { return getStringFour(); }
    public final String getCommunityId() { return getStringFour(); }
    public final void saveCommunityId(String value) { setStringFour(value); }
    public final void setCommunityId(String value) { setStringFour(value); }
    public final String loadBuildNum() { return getStringFive(); }
    public final void saveBuildingNum(String value) { setStringFive(value); }
    public final void setBuildingNum(String value) { setStringFive(value); }
    public final String loadUnitNum() { return getStringSix(); }
    public final void saveUnitNum(String value) { setStringSix(value); }
    public final void setUnitNum(String value) { setStringSix(value); }
    /**
     * loadReIcd reads the same stringSeven key that saveRelCd and setRelCd write.
     */
    public final String loadReIcd() { return getStringSeven(); }
    public final void saveRelCd(String value) { setStringSeven(value); }
    public final void setRelCd(String value) { setStringSeven(value); }
    public final String loadTemporaryFace() { return getStringEight(); }
    public final void saveTemporaryFace(String value) { setStringEight(value); }
    /**
     * The argument is the fallback when no location was saved, e.g. loadLatitude(0.0) gives 0.0
     * until setDoubleOne is called.
     */
    public final double loadLatitude(double value) { return getDoubleOne(value); }
    public final double getLatitude(double value) { return getDoubleOne(value); }
    public final double loadLongitude(double value) { return getDoubleTwo(value); }
    public final double getLongitude(double value) { return getDoubleTwo(value); }
    public final UserInfoEntity loadUserInfo() { return getUserInfo(); }

    public static AppPrefs Builds() {
        return getInstance();
    }

    /**
     * Resets only session keys: the login flag, login and user records, token, address, stringOne
     * to stringFour and flagThree. flagOne, flagTwo, flagFour, stringFive to stringEight, both
     * doubles, the banners, the service and notice lists and the agent face keep their values.
     */
    public final void clear() {
        setFlagFive(false);
        setLoginInfo(null);
        setUserInfo(null);
        setStringNine("");
        setStringTwo("");
        setStringThree("");
        setStringFour("");
        setStringOne("");
        setFlagThree(false);
        setAddress("");
    }

    public static final class Companion {

        /**
         * Builds and builds both call the getInstance declared in this nested class, which gets
         * the shared object from the static AppPrefs.getInstance.
         */
        public final AppPrefs Builds() {
            return getInstance();
        }

        public final AppPrefs builds() {
            return getInstance();
        }

        /**
         * Lazily creates the shared instance.
         */
        public final AppPrefs getInstance() {
            if (AppPrefs.getInstance() == null) {
                AppPrefs.setInstance(new AppPrefs());
            }
            AppPrefs appPrefs = AppPrefs.getInstance();
            if (appPrefs != null) {
                return  appPrefs;
            } else {
                Intrinsics.throwNpe();
                return null;
            }
        }
    }
}
