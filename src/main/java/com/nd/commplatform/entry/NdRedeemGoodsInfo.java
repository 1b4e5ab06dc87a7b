package com.nd.commplatform.entry;

/**
 * Goods to redeem: the goods id and how many.
 */
public final class NdRedeemGoodsInfo
{
    private String goodsId;
    private int    count;

    public NdRedeemGoodsInfo()
    {
        super();
    }

    public final void setGoodsId(final String goodsId)
    {
        this.goodsId = goodsId;
    }

    public final void setCount(final int count)
    {
        this.count = count;
    }
}
