/*
 * Collects search options: offset and limit start at -1 and keep any value passed, negatives
 * included; keyword and category start null, and gender starts as Gender.NULL rather than Java
 * null.
 */
package com.nd.commplatform.entry;

public final class QueryOptions
{
    private int    offset = -1;
    private int    limit  = -1;
    private String keyword;
    private String category;
    private Gender gender = Gender.NULL;

    public QueryOptions()
    {
        super();
    }

    public final int getOffset()
    {
        return this.offset;
    }

    public final void setKeyword(final String keyword)
    {
        this.keyword = keyword;
    }

    public final void setOffset(final int offset)
    {
        this.offset = offset;
    }

    /**
     * Passing Java null here replaces the Gender.NULL default with a real null, which getGender
     * then returns.
     */
    public final void setGender(final Gender gender)
    {
        this.gender = gender;
    }

    public final int getLimit()
    {
        return this.limit;
    }

    public final void setCategory(final String category)
    {
        this.category = category;
    }

    /**
     * No check ties limit to offset; any pair of ints is stored as given.
     */
    public final void setLimit(final int limit)
    {
        this.limit = limit;
    }

    public final Gender getGender()
    {
        return this.gender;
    }

    public final String getKeyword()
    {
        return this.keyword;
    }

    public final String getCategory()
    {
        return this.category;
    }
}
