/*
 * Process-wide singleton, created lazily by getInstance, that caches the signed-in user's data:
 * profile, item list, currency balance, session status, a key and a balance. loadUserInfo and
 * loadItemList answer synchronously from the cache when it is filled; otherwise they request from
 * PlatformApi, and UserInfoCallback2 or UserListCallback store the answer. loadCurrencyInfo always
 * requests, and CurrencyCallback stores the result. reset returns every field to its starting
 * state.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.CurrencyBalance;
import com.nd.commplatform.entry.NdUserInfo;
import com.nd.commplatform.entry.NdVirtualCurrency;
import com.nd.commplatform.entry.ResultStatus;

import java.util.List;

public final class UserDataCache {
    /**
     * A null value means the list has not been loaded; an empty list still counts as loaded.
     */
    List itemList;
    private Double balance;
    private String cachedKey;
    private ResultStatus pendingInfo;
    private static UserDataCache sInstance;
    CurrencyBalance currencyInfo;
    /**
     * True at construction and after reset; CurrencyCallback overwrites it with the session's
     * validity.
     */
    boolean autoRefresh;
    NdUserInfo userInfo;
    static {
        UserDataCache.sInstance=null;
    }

    private UserDataCache() {
        super();
        this.userInfo=null;
        this.autoRefresh=true;
    }

    public static UserDataCache getInstance() {
        if(UserDataCache.sInstance == null) {
            UserDataCache.sInstance=new UserDataCache();
        }
        return UserDataCache.sInstance;
    }

    /**
     * Uses the string resource unless a cached currency has a non-blank name, so a name of "  "
     * still gives the default.
     */
    public final String getCurrencyName(Context context) {
        String currencyName=context.getString(StringIds.defaultCurrencyName);
        if(this.currencyInfo != null) {
            NdVirtualCurrency currency=this.currencyInfo.getCurrency();
            if(currency != null) {
                String currencyPay=currency.getName();
                String currencyTrim=currencyPay.trim();
                if(!currencyTrim.equals("")) {
                    currencyName=currency.getName();
                }
            }
        }
        return currencyName;
    }

    /**
     * A cached list is returned synchronously; otherwise the app id is requested, and the callback
     * may be null.
     */
    public final void loadItemList(Context context, ResponseHandler callback) {
        if(this.itemList != null) {
            if(callback != null) {
                callback.onResult(0, this.itemList);
            }
        }else {
            PlatformApi.getInstance();
            int appId=PlatformApi.getAppId();
            UserListCallback itemListCallback=new UserListCallback(this, callback);
            PlatformApi.getInstance();
            PlatformApi.requestByContextOnlyAll(appId, context, itemListCallback);
        }
    }

    /**
     * The request passes flag value 7 together with the current uin; a cached profile skips the
     * request entirely.
     */
    public final void loadUserInfo(ResponseHandler callback, Context context) {
        if(this.userInfo == null) {
            PlatformApi.getInstance();
            String uin=PlatformApi.getUin();
            UserInfoCallback2 userInfoCallback=new UserInfoCallback2(this, callback);
            PlatformApi.getInstance();
            PlatformApi.requestByFlags(uin, 7, context, userInfoCallback);
        }else {
            if(callback == null) return;
            callback.onResult(0, this.userInfo);
        }
    }

    public final void setUserInfo(NdUserInfo userInfo) {
        this.userInfo=userInfo;
    }

    public final void setSessionInfo(ResultStatus status) {
        this.pendingInfo=status;
    }

    public final void setCurrencyInfo(CurrencyBalance balance) {
        this.currencyInfo=balance;
    }

    public final void setBalance(Double balance) {
        this.balance=balance;
    }

    public final void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh=autoRefresh;
    }

    /**
     * Returns true when the key is unchanged and stores it when it differs. With cached "a",
     * passing "b" returns false and stores "b", and passing "b" again returns true. Passing null
     * with cached "a" returns false and stores null.
     */
    public final boolean updateCachedKey(String apiKey) {
        boolean keySame=true;
        if(apiKey != null) {
            keySame=apiKey.equals(this.cachedKey);
        }else {
            String currentKey=this.cachedKey;
            if(currentKey != null) {
                String currentKey1=this.cachedKey;
                keySame=currentKey1.equals(apiKey);
            }
        }
        if(!keySame) {
            this.cachedKey=apiKey;
        }
        return keySame;
    }

    public final ResultStatus getSessionInfo() {
        return this.pendingInfo;
    }

    public final String getCurrencyUnit(Context context) {
        String defaultName=context.getString(StringIds.defaultCurrencyUnit);
        if(this.currencyInfo != null) {
            NdVirtualCurrency currency=this.currencyInfo.getCurrency();
            if(currency != null) {
                String currencyName=currency.getUnit();
                String currencyTrim=currencyName.trim();
                if(!currencyTrim.equals("")) {
                    defaultName=currency.getUnit();
                }
            }
        }
        return defaultName;
    }



    /**
     * No cache check, so every call goes to the network.
     */
    public final void loadCurrencyInfo(Context context, ResponseHandler callback) {
        PlatformApi.getInstance();
        PlatformApi.requestTaskList(context, new CurrencyCallback(this, callback));
    }

    /**
     * Sends the cached profile's birthday, or null before a profile is loaded. The result goes
     * straight to the callback and is not cached.
     */
    public final void loadUserDetail(ResponseHandler callback, Context context) {
        int layoutId=PlatformUtils.getScreenLayout(context);
        PlatformApi.getInstance();
        String uin=PlatformApi.getUin();
        String birthday;
        if(this.userInfo!=null){
            birthday=this.userInfo.getBirthday();
        }else {
            birthday=null;
        }
        PlatformApi.requestPortraitQuery(uin, birthday, layoutId, context, callback);
    }


    public final void reset() {
        this.userInfo=null;
        this.autoRefresh=true;
        this.currencyInfo=null;
        this.cachedKey=null;
        this.itemList=null;
        this.pendingInfo=null;
        this.balance=null;
    }

    public final NdUserInfo getUserInfo() {
        return this.userInfo;
    }

    public final CurrencyBalance getCurrencyInfo() {
        return this.currencyInfo;
    }

    public final Double getBalance() {
        return this.balance;
    }
}
