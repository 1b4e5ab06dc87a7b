/*
 * Supplies header values for the goods list: the recharge URL as the name, the current uin as the
 * user id, a stored rank string, and a subtitle showing the balance.
 */
package com.nd.commplatform.request;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import java.text.DecimalFormat;

final class InfoTextProvider extends RankInfoWrapper {

    final GoodsListView owner;
    private String text = null;

    InfoTextProvider(GoodsListView goodsListView) {
           this.owner =  goodsListView;
    }

    @Override
    public final String getRank() {
        return text;
    }

    @Override
    public final String getName() {
    	 PlatformApi.getInstance();
        return PlatformApi.getRechargeUrl();
    }

    @Override
    public final String getUserId() {
        PlatformApi.getInstance();
        return PlatformApi.getUin();
    }

    @Override
    public final void setRank(String rank) {
    	text = rank;
    }

    /**
     * Builds label, amount, unit and name, and colors only the amount. For example, 12.5 becomes
     * "12.50", and the span runs from the end of the label to the end of that number. Requires
     * owner.userInfo, which CurrencyInfoCallback sets.
     */
    @Override
    public final CharSequence getSubtitle() {
        int from;
        int to;
        SpannableStringBuilder dynString = new SpannableStringBuilder();
        dynString.append(owner.getContext().getString(StringIds.balanceLabel));
        from  = dynString.length();
        dynString.append(new DecimalFormat("0.00").format(owner.userInfo.getAmount()));
        to = dynString.length();
        dynString.append(owner.userInfo.getCurrency().getUnit());
        dynString.append(owner.userInfo.getCurrency().getName());
        dynString.setSpan(new ForegroundColorSpan(owner.getContext().getResources().getColor(ColorIds.highlight)),
        		from, to, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return dynString;
    }
}
