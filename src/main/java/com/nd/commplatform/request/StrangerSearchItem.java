/*
 * Presents an NdStrangerUserInfo held in the inherited data field through RankInfoWrapper for
 * search rows: the rank accessors read and write the avatar URL, name and id come from the
 * nickname and user name, and the subtitle uses the search page's context.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.entry.NdStrangerUserInfo;

final class StrangerSearchItem extends RankInfoWrapper {
    final StrangerSearchPage page;

    StrangerSearchItem(StrangerSearchPage aPage) {
        page = aPage;
    }

    @Override
    public final String getRank() {
        return ((NdStrangerUserInfo) this.data).getBaseInfo().getAvatarUrl();
    }

    @Override
    public final void setRank(String rank) {
        ((NdStrangerUserInfo) this.data).getBaseInfo().setAvatarUrl(rank);
    }

    @Override
    public final String getName() {
        return ((NdStrangerUserInfo) this.data).getBaseInfo().getNickName();
    }

    @Override
    public final String getUserId() {
        return ((NdStrangerUserInfo) this.data).getBaseInfo().getUserName();
    }

    @Override
    public final CharSequence getSubtitle() {
        return PlatformUtils.describeStranger(page.getContext(), (NdStrangerUserInfo) this.data);
    }
}
