/*
 * Acts as the public entry point for login, purchase, update checks and account screens, mostly by
 * checking login state and handing work to the PlatformApi singleton with a callback object from
 * this package. Asynchronous flows chain callbacks: buy first requests the balance, orderProduct a
 * task list and checkUpdate the version info, each through its own handler. init must run first:
 * it loads the address cache, may read debug URL overrides, starts the app and stores the
 * application context that the message-service methods need. Negative returns mean failure, -5 for
 * bad input and -11 when no user is logged in.
 */
package com.nd.commplatform.request;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;

import com.nd.commplatform.CallbackHub;
import com.nd.commplatform.CompletionListener;
import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.ResultListener;
import com.nd.commplatform.entry.LaunchContext;
import com.nd.commplatform.entry.LoginInput;
import com.nd.commplatform.entry.NdBaseProductInfo;
import com.nd.commplatform.entry.NdBuyInfo;
import com.nd.commplatform.entry.NdIcon;
import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.NdVirtualPayResult;
import com.nd.commplatform.entry.LoginType;
import com.nd.commplatform.entry.ProductDetail;
import com.nd.commplatform.service.NdNewMessageNotification;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public final class PaymentManager {
    
    /**
     * Created on the first getInstance call and then shared through this static field.
     */
    private static PaymentManager instance = null;
    /**
     * Application context saved by init; it stays null until init succeeds, and while null the
     * message-service methods do nothing.
     */
    private Context context;
    
    /**
     * 私有构造
     */
    private PaymentManager(){ }

    /**
     * Returns -11 without sending anything when logged out, otherwise starts the paged query and
     * returns 0; the data itself arrives on the handler. paramString2 is passed to
     * requestPagedQuery before paramString1.
     */
    public static int queryPage(Context paramContext, String paramString1, String paramString2, NdPagination paramNdPagination, ResponseHandler paramResponseHandler)
      {
        int i = 0;
        if (!PlatformApi.getInstance().isLoggedIn())
          i = -11;
        else
        {
        	PlatformApi.getInstance().requestPagedQuery(paramNdPagination, paramString2, paramString1, 0, 0, paramContext, paramResponseHandler);
        }
        return i;
      }

    /**
     * Later calls return the same object that the first call created.
     */
    public static PaymentManager getInstance() {
        if (instance == null) {
            instance = new PaymentManager();
        }
        return instance;
    }

    /**
     * Shows the optional message and hands the result to the callback unless it was cancelled.
     */
    static void notifyPayResult(Context paramContext, ResponseHandler paramCallback, int code, NdVirtualPayResult result, int messageId, boolean withCallback) {
        // A messageId of 0 or below shows nothing; callers pass 0 when they have already shown
        // server text. withCallback picks the error helper that also receives the handler.
        if (messageId > 0) {
            if (withCallback) {
                ErrorHandler.showErrorWithCallback(paramCallback, paramContext, messageId);
            } else {
                ErrorHandler.showMessage(paramContext, messageId);
            }
        }
        // A null or cancelled handler receives no result, but the message above has still been
        // shown.
        if (paramCallback != null && !paramCallback.isCancelled()) {
            paramCallback.onResult(code, result);
        }
    }

    /**
     * Encodes the bitmap as PNG at quality 100 and opens the share page with the bytes; a null
     * bitmap passes null content.
     */
    public static void saveIcon(Context paramContext, String paramId, Bitmap paramBitmap) {
    	byte[] bitMapByte = null;
        if (paramBitmap != null) {
        	ByteArrayOutputStream output = new ByteArrayOutputStream();
        	paramBitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        	bitMapByte = output.toByteArray();
        }
    	SharePostPage.openWithContent(paramId,
                bitMapByte, paramContext);
    }

    /**
     * The VirtualPayCallback keeps the request id and the caller's handler; the platform is asked
     * to pay for count units of the product, identified by name and code.
     */
    static void payWithVirtualCurrency(PaymentManager manager, int requestId, NdBaseProductInfo productInfo, int count, Context paramContext, ResponseHandler paramCallback) {
        VirtualPayCallback virtualPayCallback = new VirtualPayCallback(manager, paramContext, paramCallback, requestId);
        PlatformApi.getInstance().requestByTypeName(productInfo.getProductName(), count, productInfo.getProductCode(), paramContext, virtualPayCallback);
    }

    /**
     * Picks the dialog by versionInfo.getKind(): 1 shows a forced update with only an update
     * button, 2 an optional update with cancel, and any other kind reports code 0 with Integer 0
     * at once. getRank() serves as the package size: a negative rank selects the message variant
     * without a size argument, and off Wi-Fi a size out of range selects the warning variant.
     */
    static void showUpdateDialog(PaymentManager manager, ProductDetail versionInfo, Context paramContext, ResponseHandler paramCallback) {
        String versionName = versionInfo.getTitle();
        String sizeText = PlatformUtils.formatFileSize(versionInfo.getRank());
        if (versionInfo.getKind() == 1) {
            // forced update: no cancel button
            AlertDialog.Builder builder = new AlertDialog.Builder(paramContext);
            builder.setTitle(StringIds.forcedUpdateTitle);
            String message;
            if (!PlatformUtils.isWifiConnected(paramContext) && PlatformUtils.isSizeOutOfRange(versionInfo.getRank())) {
                message = paramContext.getString(versionInfo.getRank() < 0 ? StringIds.forcedUpdateWarningNoSize : StringIds.forcedUpdateWarning);
            } else {
                message = paramContext.getString(versionInfo.getRank() < 0 ? StringIds.forcedUpdateMessageNoSize : StringIds.forcedUpdateMessage);
            }
            // The format arguments follow the chosen string: only the version name when rank is
            // negative, name and formatted size otherwise; the result is rendered as HTML.
            builder.setMessage(Html.fromHtml(versionInfo.getRank() < 0 ? String.format(message, versionName) : String.format(message, versionName, sizeText)));
            builder.setPositiveButton(StringIds.updateNow, new ConfirmOrderClickListener(manager, versionInfo, paramContext, paramCallback));
            // The forced dialog has no negative button or cancel listener; key events go to
            // BackKeyListener.
            builder.setOnKeyListener(new BackKeyListener(manager));
            builder.show();
        } else if (versionInfo.getKind() == 2) {
            AlertDialog.Builder builder = new AlertDialog.Builder(paramContext);
            builder.setTitle(StringIds.optionalUpdateTitle);
            String message;
            if (!PlatformUtils.isWifiConnected(paramContext) && PlatformUtils.isSizeOutOfRange(versionInfo.getRank())) {
                message = paramContext.getString(versionInfo.getRank() < 0 ? StringIds.optionalUpdateWarningNoSize : StringIds.optionalUpdateWarning);
            } else {
                message = paramContext.getString(versionInfo.getRank() < 0 ? StringIds.optionalUpdateMessageNoSize : StringIds.optionalUpdateMessage);
            }
            builder.setMessage(Html.fromHtml(versionInfo.getRank() < 0 ? String.format(message, versionName) : String.format(message, versionName, sizeText)));
            builder.setPositiveButton(StringIds.updateNow, new OrderCancelClickListener(manager, versionInfo, paramContext, paramCallback));
            builder.setNegativeButton(StringIds.cancel, new CancelClickListener(manager, paramCallback));
            builder.setOnCancelListener(new CancelDismissListener2(manager, paramCallback));
            builder.show();
        } else {
            paramCallback.onResult(0, Integer.valueOf(0));
        }
    }

    /**
     * paramString1 is the icon URL and paramString2 the checksum, stored as the icon path. Returns
     * true when the checksum matches and is answered locally, otherwise whatever
     * requestPortraitQuery returns.
     */
    public static boolean loadIcon(String paramString1, String paramString2, Context paramContext, ResponseHandler paramCallback) {
        boolean flag = false;
        // this checksum stands for the built-in default icon
        if ("ffffffffffffffffffffffffffffffff".equals(paramString2)) {
            // Without a handler the match still returns true, but no icon is built.
            if (paramCallback != null) {
                NdIcon icon = new NdIcon();
                icon.setVisible(true);
                icon.setIconPath(paramString2);
                icon.setIconType(3);
                icon.setIconUrl(paramString1);
                // The built-in drawable's bitmap is delivered synchronously with code 0 and icon
                // type 3.
                BitmapDrawable bitdraw = (BitmapDrawable) paramContext.getResources().getDrawable(DrawableIds.defaultIcon);
                icon.setBitmap(bitdraw.getBitmap());
                paramCallback.onResult(0, icon);
            }
            flag = true;
        } else {
            // Type 3 is the same icon type the local branch sets.
            flag = PlatformApi.getInstance().requestPortraitQuery(paramString1, paramString2, 3, paramContext, paramCallback);
        }
        return flag;
    }

    public static int getAppId() {
        return PlatformApi.getInstance().getAppId();
    }

    /**
     * Opens the web login page when logged out and the control center otherwise; always returns 0.
     */
    public static int openLogin(Context paramContext) {
        if (!PlatformApi.getInstance().isLoggedIn()) {
            WebFrameContent.open(paramContext);
        } else {
            NavigationManager.startControlCenter(paramContext, 0, 1, null);
        }
        return 0;
    }

    /**
     * ProductBuyCallback gets count in its payType field and requestId in its amount field; the
     * product is first looked up by name.
     */
    static void requestProductForBuy(PaymentManager manager, int requestId, NdBaseProductInfo productInfo, int count, Context paramContext, ResponseHandler paramCallback) {
        ProductBuyCallback productBuyCallback = new ProductBuyCallback(manager, paramCallback, count, productInfo, requestId, paramContext);
        PlatformApi.getInstance().requestByContext(paramContext, productInfo.getProductName(), productBuyCallback);
    }

    /**
     * Returns -11 and opens nothing when logged out, otherwise opens the control center and
     * returns 0.
     */
    public static int openUserCenter(Context paramContext) {
        int result = 0;
        if (!PlatformApi.getInstance().isLoggedIn()) {
            result = -11;
        } else {
            NavigationManager.startControlCenter(paramContext, 2, 3, null);
        }
        return result;
    }

    public static boolean isLoggedIn() {
        return PlatformApi.getInstance().isLoggedIn();
    }

    /**
     * Opens the web login page whether or not a user is logged in, unlike openLogin.
     */
    public static int login(Context paramContext) {
        WebFrameContent.open(paramContext);
        return 0;
    }

    /**
     * Sets a global request code to 1; nothing in this class sets it back.
     */
    public static void enableDebug() {
        ConfigConstants.sRequestCode = 1;
    }

    public static LoginType getUserProfile() {
        return PlatformApi.getInstance().getLoginType();
    }

    public static boolean isUserReady() {
        return PlatformApi.getInstance().isUserReady();
    }

    /**
     * Returns -5 for null info or out-of-range values and 0 once the balance request is sent; the
     * purchase goes on in BuySuccessCallback. An original price of 0 is replaced by the price
     * first, so callers may leave it unset.
     */
    public final int buy(NdBuyInfo buyInfo, Context paramContext, CompletionListener paramCallback) {
        int ret = -5;
        if (buyInfo != null) {
            double price = buyInfo.getPrice();
            if (buyInfo.getOriginalPrice() == 0.0D) {
                buyInfo.setOriginalPrice(price);
            }
            double originalPrice = buyInfo.getOriginalPrice();
            int quantity = buyInfo.getQuantity();
            // Both prices must reach a threshold just under 0.01, quantity must be positive and
            // price times quantity at most 1,000,000; for example price 0.5 with quantity 3 (total
            // 1.5) passes, while price 0.005 or quantity 0 returns -5.
            if (!(price < 0.009999999776482582D) && !(originalPrice < 0.009999999776482582D) && quantity > 0 && !(price * quantity > 1000000.0D)) {
                BuySuccessCallback buyCallback = new BuySuccessCallback(this, paramCallback, paramContext, buyInfo);
                PlatformApi.getInstance().requestBalance(paramContext, buyCallback);
                ret = 0;
            }
        }
        return ret;
    }

    /**
     * Returns -5 for a null input or context. Otherwise it loads the address cache and starts the
     * app, but returns 0 only when versionCode is non-zero and channel is non-null; only then are
     * the app id, key and stored context set.
     */
    public final int init(LaunchContext genericInit) {
        int ret = -5;
        if ((genericInit == null) || (genericInit.context == null))
            return -5;
        if ((genericInit != null) && (genericInit.context != null)) {
            AdrsCache.getInstance();
            AdrsCache.load(genericInit.context);
            // Debug URL overrides are read only in non-release builds, from debugUrl.xml at the
            // root of mounted external storage.
            if (!PlatformState.releaseBuild) {
                String sdstatus = Environment.getExternalStorageState();
                if (sdstatus.equals(Environment.MEDIA_MOUNTED)) {
                    File sdDir = null;
                    sdDir = Environment.getExternalStorageDirectory();
                    String sdpath = sdDir.getPath();
                    // A null or empty storage path falls back to /sdcard.
                    if ((sdpath == null) || (sdpath.equals("")))
                        sdpath = "/sdcard";
                    StringBuilder filePath = new StringBuilder(sdpath).append(File.separator).append("debugUrl.xml");
                    File xmlFile = new File(filePath.toString());
                    if (xmlFile.exists()) {
                        try {
                            DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
                            // keep external entities out of the debug file
                            try {
                                builderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                            } catch (ParserConfigurationException ignored) {
                                // the platform parser does not offer this feature
                            }
                            builderFactory.setExpandEntityReferences(false);
                            DocumentBuilder build = builderFactory.newDocumentBuilder();
                            Document document = build.parse(xmlFile);
                            Element rootElement = document.getDocumentElement();
                            if (rootElement != null) {
                                NodeList list = rootElement.getChildNodes();
                                if (list != null) {
                                    int j = list.getLength();
                                    for (int i = 0; i < j; i++) {
                                        Node node = list.item(i);
                                        // Only element children (node type 1) are read, so text
                                        // and comment nodes between elements are skipped; tag
                                        // names match without regard to case and each element's
                                        // first child value becomes the setting.
                                        if (node.getNodeType() == 1) {
                                            Element element = (Element) node;
                                            String elementname = element.getNodeName();
                                            String elementValue = element.getFirstChild().getNodeValue();
                                            if (elementname.equalsIgnoreCase("ActAppCenterUrl")) {
                                                ConfigConstants.encodedValueA = elementValue;
                                            } else if (elementname.equalsIgnoreCase("ActBBSUrl")) {
                                                ConfigConstants.encodedValueB = elementValue;
                                            } else if (elementname.equalsIgnoreCase("ActSecretSetUrl")) {
                                                ConfigConstants.loginUrl = elementValue;
                                            } else if (elementname.equalsIgnoreCase("ActSecretFindUrl")) {
                                                ConfigConstants.passwordFinderUrl = elementValue;
                                            }
                                        }
                                    }
                                    // Reached whenever the root has a child list, so the address
                                    // cache is disabled even when no known tag appeared.
                                    AdrsCache.getInstance();
                                    AdrsCache.disable();
                                }
                            }
                        } catch (ParserConfigurationException e) {
                            e.printStackTrace();
                        } catch (SAXException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }

            // Runs for every non-null context, even when the id and key checks below fail and -5
            // is returned.
            AppStarter.start(genericInit.context);
        }
        if ((genericInit != null) && (genericInit.context != null) && (genericInit.versionCode != 0)) {
        	if (genericInit.channel != null) {
	        	// versionCode becomes the app id and channel the app key, both set before initSdk
	        	// runs.
	        	PlatformApi.getInstance().setAppId(genericInit.versionCode);
	        	PlatformApi.getInstance().setAppKey(genericInit.channel);
	        	Context paramContext = genericInit.context;
	        	PlatformApi.getInstance().initSdk();
	            // The application context is kept instead of the passed one, so later service
	            // calls do not depend on the calling screen.
	            this.context = paramContext.getApplicationContext();
	            ret = 0;
        	}
        }
        return ret;
    }

    /**
     * Clears pending pay results, logs out locally and resets the user cache; then it either sends
     * a logout request with a no-op handler or resets the session, and finally stops the message
     * service.
     */
    public final void exit(Context paramContext) {
        PayCallbackHolder.clearAll();
        PlatformApi.getInstance().logoutAndClear(paramContext, false);
        UserDataCache.getInstance().reset();
        // Checked after logoutAndClear, so the server logout is sent only if isLoggedIn still
        // reports true after that call.
        if (PlatformApi.getInstance().isLoggedIn()) {
        	PlatformApi.getInstance().logoutRequest(paramContext, new NoopCallback(this));
        } else {
        	PlatformApi.getInstance().resetSession();
        }
        stopMessageService();
    }

    /**
     * Swapping a null handler for EmptyCallback lets the later steps call it without a null check.
     */
    public final void checkUpdate(Context paramContext, ResponseHandler paramCallback) {
        ResponseHandler temp = paramCallback;
        if (temp == null) {
            temp = new EmptyCallback(this);
        }
        // Without mounted external storage the check ends at once with code 0 and payload 1,
        // before any request is made.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            temp.onResult(0, 1);
        } else {
            PayDialogCallback callback5 = new PayDialogCallback(this, paramContext, temp);
            PlatformApi.getInstance().requestVersionInfo(paramContext, callback5);
        }
    }

    /**
     * A non-null listener replaces the shared result listener in CallbackHub. An empty user name
     * tries auto-login first and opens the login screen only when that cannot start; a given user
     * name always goes straight to the login screen. Holder slot 1 is set to -12 before the screen
     * opens.
     */
    public final void openPayCenter(Context paramContext, boolean paramBoolean, String paramString, ResultListener localResultListener) {
        if (localResultListener != null) {
    		CallbackHub.resultListener = localResultListener;
    	}
        if (TextUtils.isEmpty(paramString)) {
            RechargeResultCallback2 callback2 = new RechargeResultCallback2(this, paramContext, paramBoolean, paramString);
            UserDataCache.getInstance().reset();
            LoginInput localLoginInfo = PlatformApi.getInstance().getLoginInfo(paramContext);
            // Short-circuit order matters: loginFromContext runs only when saved login data exists
            // with auto-login on, and its false return also falls back to the login screen.
            if ((localLoginInfo == null) || (!localLoginInfo.isAutoLogin()) || (!PlatformApi.getInstance().loginFromContext(paramContext, callback2, localResultListener))) {
            	PayCallbackHolder.clearAll();
            	PlatformApi.getInstance().clearSession();
                PayCallbackHolder.putValue(1, -12);
                NavigationManager.startLoginActivity(paramContext, paramBoolean, paramString);
            }
        } else {
            UserDataCache.getInstance().reset();
            PayCallbackHolder.clearAll();
            PayCallbackHolder.putValue(1, -12);
            NavigationManager.startLoginActivity(paramContext, paramBoolean, paramString);
        }
    }
    

    /**
     * The product flow starts with a task-list request; ProductInfoCallback carries the handler,
     * product, count and context onward.
     */
    public final void orderProduct(NdBaseProductInfo paramNdBaseProductInfo, int paramInt, Context paramContext, ResponseHandler paramCallback) {
    	PlatformApi.getInstance().requestTaskList(paramContext, new ProductInfoCallback(this, paramCallback, paramNdBaseProductInfo, paramInt, paramContext));
    }

    /**
     * Builds records from a cache for the given file and category index and sends them as one list
     * request; LoginResultCallback also gets the cache for handling the answer.
     */
    public final void queryProducts(String fileName, int categoryIndex, Context paramContext, ResponseHandler paramCallback) {
        LeaderboardCache cache1 = new LeaderboardCache(paramContext, categoryIndex, fileName);
        List productInfos = cache1.toRecords();
        LoginResultCallback loginCallback = new LoginResultCallback(this, cache1, paramContext, paramCallback);
        PlatformApi.getInstance().requestByListOnly(productInfos, paramContext, loginCallback);
    }

    /**
     * StatusCheckCallback wraps the caller's handler and receives the response to the lookup for
     * paramString.
     */
    public final void queryProductInfo(String paramString, Context paramContext, ResponseHandler paramCallback) {
        StatusCheckCallback statusCheckCallback = new StatusCheckCallback(this, paramCallback);
        PlatformApi.getInstance().requestWithCallback(paramString, paramContext, statusCheckCallback);
    }

    /**
     * Returns -11 with no request when logged out; otherwise queries the current user's uin with
     * flags 7 and returns 0.
     */
    public final int queryPayInfo(Context paramContext, ResponseHandler paramCallback) {
            int ret = -5;
        if (PlatformApi.getInstance().isLoggedIn()) {
            UserInfoCallback3 callback3 = new UserInfoCallback3(this, paramCallback);
            PlatformApi.getInstance().requestByFlags(PlatformApi.getInstance().getUin(), 7, paramContext,callback3);
            ret = 0;
        }else{
            ret =  -11;
        }
        return ret;
    }
    
    /**
     * Resets the user cache, pay results and session and stops the message service, but unlike
     * exit sends no logout request.
     */
    public final void release() {
    	UserDataCache.getInstance().reset();
    	PayCallbackHolder.clearAll();
    	PlatformApi.getInstance().clearSession();
    	stopMessageService();
    }
    
    /**
     * Does nothing until init has stored a context.
     */
    public final void startMessageService() {
    	if (this.context != null) {
	            Intent i = new Intent();
	            i.setClass(this.context, NdNewMessageNotification.class);
	            this.context.startService(i);
        }
    }
    
    /**
     * Like startMessageService, a no-op before init succeeds.
     */
    public final void stopMessageService() {
    	if (this.context != null) {
	        Intent i = new Intent();
	        i.setClass(this.context, NdNewMessageNotification.class);
	        this.context.stopService(i);
    	}
    }
}
