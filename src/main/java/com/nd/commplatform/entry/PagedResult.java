/*
 * Holds a page index starting at 0, an NdPagination and a list of items; subclasses such as
 * ExtendedPagedResult add more fields.
 */
package com.nd.commplatform.entry;

import java.util.List;

public class PagedResult
{
    private int           index = 0;
    private NdPagination  pagination;
    private List          items;

    public PagedResult()
    {
        super();
    }

    public final NdPagination getPagination()
    {
        return this.pagination;
    }

    public final void setIndex(final int index)
    {
        this.index = index;
    }

    public final void setPagination(final NdPagination pagination)
    {
        this.pagination = pagination;
    }

    /**
     * The first call keeps the caller's list object itself; later calls clear that same list and
     * copy the new items into it, so the list first passed in is changed too.
     */
    public final void setItems(final List items)
    {
        if (this.items == null) {
            this.items = items;
        }
        else {
            this.items.clear();
            this.items.addAll(items);
        }
    }

    public final int getIndex()
    {
        return this.index;
    }

    public final List getItems()
    {
        return this.items;
    }
}
