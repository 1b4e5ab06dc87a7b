/*
 * Adds an icon URL and name to a description data source; load callbacks use the URL setter to
 * store the returned icon path.
 */
package com.nd.commplatform.request;

public abstract class IconDataSource extends DescriptionDataSource {

    public IconDataSource(Object data) {
        super(data);
    }

    protected abstract String getIconUrl();

    protected abstract void setIconUrl(String url);

    protected abstract String getIconName();
}
