/*
 * Holds one data object and supplies the title and text that DescriptionViewBinder shows.
 */
package com.nd.commplatform.request;

public abstract class DescriptionDataSource {
    
    protected Object data;
    
    public DescriptionDataSource(Object data) {
        this.data = data;
    }
    
    protected abstract String getTitle();
    
    protected abstract String getText();
}
