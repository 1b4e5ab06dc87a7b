/*
 * Pairs a description view with a data source, and copies the source's title and text into the
 * view each time bindView is called.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.uap.widget.NdActivityDescriptionExtView;

public class DescriptionViewBinder {
    
    protected NdActivityDescriptionExtView view;
    protected DescriptionDataSource dataSource;
    
    public DescriptionViewBinder(NdActivityDescriptionExtView view, DescriptionDataSource dataSource) {
        this.view = view;
        this.dataSource = dataSource;
    }
    
    public void bindView() {
        view.setTitle(dataSource.getTitle());
        view.textView.setText(dataSource.getText());
    }
}
