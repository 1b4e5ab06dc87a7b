/*
 * Shows one product for purchase and lets the user pick a quantity and order it. startPurchase
 * stores the product, app id and currency in a frame state under id 7061 and opens the screen.
 * onLoad reads that state back, fills the name, price, fee and subscription rows, and derives
 * maxCount and the matching limit message. onClick keeps count between 1 and maxCount, using
 * parseCountInput on the text field. The buy button disables the controls, shows the progress bar
 * and hands product and count to PaymentManager with a PurchaseViewPayCallback; resetPurchaseState
 * re-enables the controls.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.commplatform.entry.NdFeeInfo;
import com.nd.commplatform.entry.NdFeeInfoConsumer;
import com.nd.commplatform.entry.NdFeeInfoSubscribe;
import com.nd.commplatform.entry.NdProductInfo;
import com.nd.commplatform.entry.NdVirtualCurrency;
import com.nd.commplatform.widget.NdFrameInnerContent;

import java.text.DecimalFormat;

public class ProductPurchaseView extends NdFrameInnerContent implements View.OnClickListener {
    
    public ProductPurchaseView(Context context) {
        super(context);
    }

    public ProductPurchaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    NdProductInfo product;
    private NdVirtualCurrency currency;
    private int appId;
    
    ImageView iconView;
    private TextView nameText;
    private TextView priceText;
    private TextView totalText;
    private TextView subscribeCountText;
    private TextView subscribeText;
    private TextView feeListText;
    private TextView subscribeStatusText;
    private TextView descriptionText;
    private ViewGroup countContainer;
    Button plusButton;
    EditText countEdit;
    Button minusButton;
    Button buyButton;
    ProgressBar progressBar;
    
    /**
     * Highest quantity allowed; onLoad recomputes it from the product's fee data, and it stays 1
     * when there is none.
     */
    private int maxCount = 1;
    /**
     * String id of the message shown when count reaches maxCount; 0 means the generic tip that
     * quotes maxCount.
     */
    private int limitMessageId = 0;
    /**
     * The chosen quantity, re-read from countEdit by parseCountInput at the start of each button
     * action; it is 0 when the field is empty.
     */
    int count = 1;  
    
    @Override
    protected final View createContentView(LayoutInflater inflater) {
        return inflater.inflate(LayoutIds.productPurchase, null);
    }
    
    @Override
    protected final void onBeforeCreateView() {
        Context context = super.getContext();
        showTitleBar = true;
        showBackButton = true;
        contentTitle = context.getString(StringIds.purchaseTitle);
        showRightButton = false;
        showBottomBar = false;
    }
    
    @Override
    protected final void onViewCreated(View view) {
        iconView = (ImageView) findViewById(ResIds.productIcon);
        
        countContainer = (ViewGroup) findViewById(ResIds.countContainer);
        
        plusButton = (Button) findViewById(ResIds.plusButton);
        // Only the three buttons use this view as click listener; text typed into countEdit is
        // read only when one of them is pressed.
        plusButton.setOnClickListener(this);
        
        minusButton = (Button) findViewById(ResIds.minusButton);
        minusButton.setOnClickListener(this);
        
        countEdit = (EditText) findViewById(ResIds.countEdit);
        
        nameText = (TextView) findViewById(ResIds.nameText);
        priceText = (TextView) findViewById(ResIds.priceText);
        totalText = (TextView) findViewById(ResIds.totalText);
        buyButton = (Button) findViewById(ResIds.buyButton);
        buyButton.setOnClickListener(this);
        
        subscribeCountText = (TextView) findViewById(ResIds.subscribeCountText);
        subscribeText = (TextView) findViewById(ResIds.subscribeText);
        feeListText = (TextView) findViewById(ResIds.feeListText);
        subscribeStatusText = (TextView) findViewById(ResIds.subscribeStatusText);
        descriptionText = (TextView) findViewById(ResIds.descriptionText);
        
        progressBar = (ProgressBar) findViewById(ResIds.progressBar);
    }
    
    @Override
    protected final void onLoad(boolean visible, int state) {
        // Becoming visible clears any earlier pending purchase. Becoming hidden delivers a pending
        // result, clears it, and skips the setup below.
        if (visible) {
            PendingPurchase.reset();
        } else {
            if (PendingPurchase.hasPending()) {
                PayCallbackHolder.deliverResult();
                PendingPurchase.reset();
            }
            return;
        }
        // The state saved by startPurchase is read and then removed by id; if none is found, the
        // fields keep their previous values.
        FrameState cbf = NavigationManager.getCallback(7061);
        if (cbf != null) {
            product = (NdProductInfo) cbf.getAttribute("Product");
            appId = (Integer) cbf.getAttribute("app");
            currency = (NdVirtualCurrency) cbf.getAttribute("spec");
        }
        NavigationManager.removeCallbackById(7061);
        
        if (product == null) {
            return;
        }
        String productName = product.getProductName();
        String iconUrl = product.getIconUrl();
        PlatformApi.getInstance();
        // The query takes the product name and icon URL and reports back through a callback that
        // holds this view.
        PurchaseIconCallback icon = new PurchaseIconCallback(this);
        PlatformApi.requestGoodsQuery(productName, iconUrl, 2,
                        super.getContext(), icon);
        
        nameText.setText(productName);
        // Without a currency, both prices use the priceFormat string with two decimals, so 12.5 is
        // shown as 12.50. With a currency, the amount is followed directly by the currency's unit
        // and name, and the builder is emptied and reused for the original price.
        if (currency == null) {
            priceText.setText(String.format(getContext().getString(StringIds.priceFormat), 
                    new DecimalFormat("0.00").format(product.getPrice())));
            totalText.setText(String.format(getContext().getString(StringIds.priceFormat), 
                    new DecimalFormat("0.00").format(product.getOriginalPrice())));
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append(new DecimalFormat("0.00").format(product.getPrice()));
            builder.append(currency.getUnit());
            builder.append(currency.getName());
            priceText.setText(builder.toString());
            
            builder.delete(0, builder.length());
            builder.append(new DecimalFormat("0.00").format(product.getOriginalPrice()));
            builder.append(currency.getUnit());
            builder.append(currency.getName());
            totalText.setText(builder.toString());
        }

        int countLimit;
        NdFeeInfo fee = product.getFee();
        if(null != fee) {
            NdFeeInfoConsumer consumer = fee.getConsumer();
            if(null != consumer) {
                // The limit is based on the original price, not the current price.
                double price = product.getOriginalPrice();
                // near-free products have no amount limit
                if((price - 0.01f) < 0.001f) {
                    limitMessageId = StringIds.lowPriceLimitTip;
                    maxCount = Integer.MAX_VALUE;
                } else {
                    // Otherwise the quantity is capped so that count times price does not exceed
                    // 1000000: an original price of 3.0 gives 333333, and 0.5 gives 2000000.
                    maxCount = (int) (1E06 / price);
                    maxCount = maxCount < 0 ? 1 : maxCount;
                    limitMessageId = StringIds.amountLimitTip;
                }
                
                int consumerCount = consumer.getConsumerType();
                // A consumer type other than -1 replaces the computed cap outright (5 allows at
                // most five units) and switches to the generic limit tip.
                if (consumerCount != -1) {
                    maxCount = consumerCount;
                    limitMessageId = 0;
                }
            
                // A cap of 0 or less sets the quantity to 0 and, below, hides both the count
                // controls and the buy button; otherwise the field starts at 1.
                if (maxCount <= 0) {
                    count = 0;
                    countEdit.setText(String.valueOf(count));
                    countLimit = 0;
                } else {
                    count = 1;
                    countEdit.setText(String.valueOf(count));
                    countLimit = maxCount;
                }
            } else {
                // Products without consumer fee info, or without any fee info, are limited to one
                // unit.
                maxCount = 1;
                countLimit = maxCount;
            }
        } else {
            maxCount = 1;
            countLimit = maxCount;
        }
        
        if (countLimit <= 0) {
            countContainer.setVisibility(View.GONE);
            buyButton.setVisibility(View.GONE);
        } else if (countLimit == 1) {
            countEdit.setText(String.valueOf(countLimit));
            countContainer.setVisibility(View.GONE);
        }
        
        NdFeeInfo feeInfo = product.getFee();
        if (feeInfo != null) {
            NdFeeInfoConsumer fic =  feeInfo.getConsumer(); 
            if (fic != null) {
                int consumerType = fic.getConsumerType();
                if (consumerType != -1) {
                    // The status row is filled only when a consumer type is set; for -1 it stays
                    // blank and may then be hidden by the flag checks below.
                    subscribeStatusText.setText(String.format(getContext().getString(StringIds.consumeLimitFormat), 
                            consumerType, product.getDetailUrl()));
                }
                String[] chargingPoints = fic.getConsumerIds();
                StringBuilder builder = new StringBuilder();
                // Consumer ids are joined with commas, so ids a and b become "a,b".
                for (String chargingPoint : chargingPoints) {
                    if (builder.length() == 0) {
                        builder.append(String.format("%s", chargingPoint));
                    } else {
                        builder.append(String.format(",%s", chargingPoint));
                    }
                }
                feeListText.setText(builder.toString());
            }
            
            NdFeeInfoSubscribe sfi = feeInfo.getSubscribe();
            if (sfi != null) {
                int subscribeTag = sfi.getSubscribeType();
                // A negative subscribe type shows the unlimited text instead of a number; 0 is
                // still shown as a number.
                if (subscribeTag >= 0) {
                    subscribeText.setText(String.format(getContext().getString(StringIds.subscribeLimitFormat), 
                            String.valueOf(subscribeTag)));
                } else {
                    subscribeText.setText(String.format(getContext().getString(StringIds.subscribeLimitFormat), 
                            getContext().getString(StringIds.unlimitedText)));
                }
                subscribeCountText.setText(String.format(getContext().getString(StringIds.subscribeDaysFormat), 
                        sfi.getSubscribeDays()));
            }
            
            // bit 2: subscribe info shown, bit 4: fee info shown
            int flag = product.getFee().getFeeFlags();
            // With the flag bit set, a row is hidden only when its text is blank; without the bit,
            // both rows are hidden. Flags 6 keep both groups, while flags 2 hide the fee rows.
            if ((flag & 2) != 0) {
                if (subscribeText.getText().toString().trim().equals("")) {
                    ((ViewGroup)subscribeText.getParent()).setVisibility(View.GONE);
                }
                if (subscribeCountText.getText().toString().trim().equals("")) {
                    ((ViewGroup)subscribeCountText.getParent()).setVisibility(View.GONE);
                }
            } else {
                ((ViewGroup)subscribeText.getParent()).setVisibility(View.GONE);
                ((ViewGroup)subscribeCountText.getParent()).setVisibility(View.GONE);
            }
            
            if ((flag & 4) != 0) {
                if (feeListText.getText().toString().trim().equals("")) {
                    ((ViewGroup)feeListText.getParent()).setVisibility(View.GONE);
                }
                if (subscribeStatusText.getText().toString().trim().equals("")) {
                    ((ViewGroup)subscribeStatusText.getParent()).setVisibility(View.GONE);
                }
            } else {
                ((ViewGroup)feeListText.getParent()).setVisibility(View.GONE);
                ((ViewGroup)subscribeStatusText.getParent()).setVisibility(View.GONE);
            }
        } else {
            ((ViewGroup)subscribeText.getParent()).setVisibility(View.GONE);
            ((ViewGroup)subscribeCountText.getParent()).setVisibility(View.GONE);
            ((ViewGroup)feeListText.getParent()).setVisibility(View.GONE);
            ((ViewGroup)subscribeStatusText.getParent()).setVisibility(View.GONE);
        }
        
        // The product code fills the description text; carriage-return characters in it are not
        // displayed.
        descriptionText.setText(product.getProductCode());
        descriptionText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
        // Each button first re-reads the field. When the text is not a number, parseCountInput has
        // already set count to maxCount, and the field is simply rewritten with it.
        int id = v.getId();
        if(id == ResIds.plusButton) {
            if(!parseCountInput()) {
                // Plus stops at the cap: with maxCount 3 and the field at 3, count stays 3 and the
                // limit tip appears. An empty field (count 0) becomes 1.
                if(count < maxCount) {
                    count += 1;
                } else {
                    count = maxCount;
                    showLimitTip();
                }
                countEdit.setText(String.valueOf(count));
            } else {
                countEdit.setText(String.valueOf(count));
            }
        } else if(id == ResIds.minusButton) {
            if(!parseCountInput()) {
                // Minus clamps a typed value above the cap after decrementing, so with maxCount 5
                // and 9 typed, 8 becomes 5 and the tip is shown. At 1 or below, it shows the
                // minimum tip and resets to 1.
                if(count > 1) {
                    count -= 1;
                    if(count > maxCount) {
                        count = maxCount;
                        showLimitTip();
                    }
                    countEdit.setText(String.valueOf(count));
                } else {
                    ErrorHandler.showMessage(getContext(), getContext().getString(StringIds.minCountTip, product.getDetailUrl()));
                    count = 1;
                    countEdit.setText(String.valueOf(count));
                }
            } else {
                countEdit.setText(String.valueOf(count));
            }
        } else if(id == ResIds.buyButton) {
            if(!parseCountInput()) {
                // Out-of-range quantities are corrected and explained but not ordered; the user
                // must press buy again.
                if(count <= 0) {
                    count = 1;
                    countEdit.setText(String.valueOf(count));
                    ErrorHandler.showMessage(getContext(),  getContext().getString(StringIds.minCountTip, product.getDetailUrl()));
                    
                    return;
                } else if(count > maxCount) {
                    count = maxCount;
                    countEdit.setText(String.valueOf(count));
                    showLimitTip();
                    return;
                } else {
                    countEdit.setText(String.valueOf(count));
                }
                if (product != null) {
                    if (count <= 0) {
                        ErrorHandler.showMessage(getContext(), StringIds.invalidCountTip);
                    } else {
                        PurchaseViewPayCallback callback = new PurchaseViewPayCallback(this);
                        // The callback is registered through registerPending before the controls
                        // are locked and the order is sent.
                        this.registerPending(callback);
                        progressBar.setVisibility(View.VISIBLE);
                        // In this class, only resetPurchaseState re-enables these controls.
                        plusButton.setEnabled(false);
                        minusButton.setEnabled(false);
                        countEdit.setEnabled(false);
                        buyButton.setEnabled(false);
                        PaymentManager.getInstance().orderProduct(product, count, getContext(), callback);
                    }
                }
            } else {
                countEdit.setText(String.valueOf(count));
            }
        }
    }
    
    /**
     * Enables the controls the buy button disabled while the order was in flight.
     */
    static void resetPurchaseState(ProductPurchaseView view) {
        view.plusButton.setEnabled(true);
        view.minusButton.setEnabled(true);
        view.countEdit.setEnabled(true);
        view.buyButton.setEnabled(true);
    }

    private void showLimitTip() {
        // limitMessageId 0 uses the tip that quotes maxCount and the product's detail URL; any
        // other value is the low-price or amount limit message set in onLoad.
        if(limitMessageId == 0) {
            ErrorHandler.showMessage(getContext(),  getContext().getString(StringIds.maxCountTip, maxCount, product.getDetailUrl()));
        } else{
            ErrorHandler.showMessage(getContext(), getContext().getString(limitMessageId));
        }
    }
    
    /**
     * Returns true only when the text is not a valid int, such as "abc" or a value too large for
     * int, after setting count to maxCount. An empty field gives 0 and "-3" gives -3; both return
     * false.
     */
    private boolean parseCountInput() {
        boolean notNum = false;
        try {
            String newCountStr = countEdit.getEditableText().toString().trim();
            if (newCountStr.length() == 0) {
                count = 0;
            } else {
                count = Integer.parseInt(newCountStr);
            }
            
        } catch (Exception e) {
            count = maxCount;
            notNum = true;
        }  
        
        return notNum;
    }
    
    /**
     * Saves the product, app id and currency under frame id 7061, the same id onLoad
     * reads them back from, then opens the screen.
     */
    public static void startPurchase(int appId, NdProductInfo product,
            NdVirtualCurrency spec) {
        FrameState cbf = new FrameState(7061);
        cbf.setAttribute("Product", product);
        cbf.setAttribute("app", Integer.valueOf(appId));
        cbf.setAttribute("spec", spec);
        NavigationManager.showCategory(604, cbf);
    }
}
