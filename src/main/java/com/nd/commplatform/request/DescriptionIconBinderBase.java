/*
 * Extends the text binding with an icon. bindView first fills in the title and text, then loadIcon
 * shows a small placeholder and requests the portrait, sized by the screen layout;
 * BaseIconLoadCallback applies the result.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.uap.widget.NdActivityDescriptionPlusImageView;

public class DescriptionIconBinderBase extends DescriptionViewBinder {

    public DescriptionIconBinderBase(NdActivityDescriptionPlusImageView view,
            IconDataSource dataSource) {
        super(view, dataSource);
    }
    
    /**
     * Subclasses override this to use another placeholder and query, while the final bindView
     * keeps the order of text first, then icon.
     */
    protected void loadIcon() {
        ((NdActivityDescriptionPlusImageView)view)
            .imageView.setImageResource(DrawableIds.placeholderIconSmall);
        PlatformApi api = PlatformApi.getInstance();
        BaseIconLoadCallback handler = new BaseIconLoadCallback(this);
        api.requestPortraitQuery(((IconDataSource)dataSource).getIconUrl(), 
                ((IconDataSource)dataSource).getIconName(), 
                PlatformUtils.getScreenLayout(view.getContext()),
                view.getContext(), handler);
    }

    @Override
    public final void bindView() {
        super.bindView();
        loadIcon();
    }
}
