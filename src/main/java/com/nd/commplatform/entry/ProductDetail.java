/*
 * Describes a product with a kind, a rank, a title, a summary and icon, thumbnail and image URLs;
 * kind starts at 0, rank at -1 and the strings at null.
 */
package com.nd.commplatform.entry;

public final class ProductDetail
{
    private int    kind;
    private int    rank = -1;
    private String title;
    private String summary;
    private String iconUrl;
    private String thumbnailUrl;
    private String imageUrl;

    public ProductDetail()
    {
        super();
    }

    public final String getSummary()
    {
        return this.summary;
    }

    public final void setKind(final int kind)
    {
        this.kind = kind;
    }

    public final void setSummary(final String summary)
    {
        this.summary = summary;
    }

    /**
     * getIcon and setIcon read and write the iconUrl field; the thumbnail URL is stored separately
     * by setThumbnail.
     */
    public final String getIcon()
    {
        return this.iconUrl;
    }

    public final void setRank(final int rank)
    {
        this.rank = rank;
    }

    public final void setIcon(final String iconUrl)
    {
        this.iconUrl = iconUrl;
    }

    public final int getKind()
    {
        return this.kind;
    }

    public final void setThumbnail(final String thumbnailUrl)
    {
        this.thumbnailUrl = thumbnailUrl;
    }

    public final String getTitle()
    {
        return this.title;
    }

    public final void setTitle(final String title)
    {
        this.title = title;
    }

    public final String getImageUrl()
    {
        return this.imageUrl;
    }

    public final void setImageUrl(final String url)
    {
        this.imageUrl = url;
    }

    /**
     * Returns -1 until setRank is called.
     */
    public final int getRank()
    {
        return this.rank;
    }
}
