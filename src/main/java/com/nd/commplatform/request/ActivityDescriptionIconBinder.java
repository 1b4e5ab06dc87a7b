/*
 * Binds an activity description view to an icon through the app query: loadIcon shows a
 * placeholder, then asks PlatformApi for the icon by URL and name, and IconLoadCallback2 puts the
 * fetched bitmap in the view.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.uap.widget.NdActivityDescriptionPlusImageView;

public final class ActivityDescriptionIconBinder extends DescriptionIconBinderBase {

    public ActivityDescriptionIconBinder(
            NdActivityDescriptionPlusImageView view, IconDataSource dataSource) {
        super(view, dataSource);
    }
    
    @Override
    protected final void loadIcon() {
        ((NdActivityDescriptionPlusImageView)view)
            .imageView.setImageResource(DrawableIds.placeholderIcon);
        PlatformApi api = PlatformApi.getInstance();
        IconLoadCallback2 handler = new IconLoadCallback2(this);
        // The callback gets this binder, so when a bitmap arrives it can write the returned icon
        // path back into the data source.
        api.requestAppQuery(((IconDataSource)dataSource).getIconUrl(), 
                ((IconDataSource)dataSource).getIconName(), 
                view.getContext(), handler);
    }
}
