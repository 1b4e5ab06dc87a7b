/*
 * Maps a page id to a new content instance for FrameNavigator.createEntry, which installs this
 * class as the primary factory of each page wrapper, with LoginContentFactory as fallback. Each
 * call to createContent builds a fresh object, stamps it with the current orientation through
 * setVisible and returns it. Ids without a case give null. The ids fall into numeric bands, and a
 * few classes appear under two ids.
 */
package com.nd.commplatform.request;

import android.app.Activity;

import com.nd.commplatform.widget.ContentFactory;
import com.nd.commplatform.widget.NdFrameInnerContent;

final class TypedContentFactory implements ContentFactory {
    final Activity activity;
    final int type;

    TypedContentFactory(Activity activity, int i) {
        this.activity = activity;
        this.type = i;
    }

    @Override
    public final boolean isAvailable() {
        // Reports true for every id, including ids for which createContent returns null.
        return true;
    }

    @Override
    public final NdFrameInnerContent createContent() {
        NdFrameInnerContent ndFrameInnerContent = null;
        Activity activity = this.activity;
        int id = this.type;
        // There is no default branch: an unlisted id leaves ndFrameInnerContent at null, and that
        // null is returned without setVisible.
        switch (id) {
            // Ids 1 to 5 are also accepted by LoginContentFactory; only id 4 maps to the same
            // class there, and the others differ between the two factories.
            case 1:
                ndFrameInnerContent = new AccountInfoContent(activity);
                break;
            case 2:
                ndFrameInnerContent = new FriendSearchContent(activity);
                break;
            case 3:
                ndFrameInnerContent = new MessagePanel(activity);
                break;
            case 4:
                ndFrameInnerContent = new WebFrameContent(activity);
                break;
            case 5:
                ndFrameInnerContent = new AccountPanel(activity);
                break;
            // Ids 101 to 126 run without a gap except 119, which yields null.
            case 101:
                ndFrameInnerContent = new ProfileContent(activity);
                break;
            case 102:
                ndFrameInnerContent = new NicknameEditContent(activity);
                break;
            case 103:
                ndFrameInnerContent = new UserInfoContent(activity);
                break;
            case 104:
                ndFrameInnerContent = new AddFriendPanel(activity);
                break;
            case 105:
                ndFrameInnerContent = new StrangerListFrame(activity);
                break;
            case 106:
                ndFrameInnerContent = new AchieveListView(activity);
                break;
            case 107:
                ndFrameInnerContent = new LeaderboardTableContent(activity);
                break;
            case 108:
                ndFrameInnerContent = new RankListFrame(activity);
                break;
            case 109:
                ndFrameInnerContent = new LeaderboardFrame(activity);
                break;
            case 110:
                ndFrameInnerContent = new ProfileEditView(activity);
                break;
            case 111:
                ndFrameInnerContent = new FriendAppList(activity);
                break;
            case 112:
                ndFrameInnerContent = new FriendList(activity);
                break;
            case 113:
                ndFrameInnerContent = new MessageRecordContent(activity);
                break;
            case 114:
                ndFrameInnerContent = new FriendSectionContent(activity);
                break;
            // Ids 112 and 115 both build FriendList, each call as its own instance.
            case 115:
                ndFrameInnerContent = new FriendList(activity);
                break;
            case 116:
                ndFrameInnerContent = new PlatformUserInfoPage(activity);
                break;
            case 117:
                ndFrameInnerContent = new InviteFriendContent(activity);
                break;
            case 118:
                ndFrameInnerContent = new SharePostPage(activity);
                break;
            case 120:
                ndFrameInnerContent = new FriendListPage(activity);
                break;
            case 121:
                ndFrameInnerContent = new VerifyListPage(activity);
                break;
            case 122:
                ndFrameInnerContent = new ActivityDescriptionContent(activity);
                break;
            case 123:
                ndFrameInnerContent = new ActivityDetailContent(activity);
                break;
            case 124:
                ndFrameInnerContent = new ActivityListContent(activity);
                break;
            case 125:
                ndFrameInnerContent = new SysMessageDetailPlainView(activity);
                break;
            case 126:
                ndFrameInnerContent = new SysMessageDetailView(activity);
                break;
            // Ids 201 to 204 form their own band; 201 builds the same AddFriendPanel class as 104.
            case 201:
                ndFrameInnerContent = new AddFriendPanel(activity);
                break;
            case 202:
                ndFrameInnerContent = new ProfileView(activity);
                break;
            case 203:
                ndFrameInnerContent = new UserInfoView(activity);
                break;
            case 204:
                ndFrameInnerContent = new RemarkPanel(activity);
                break;
            // 302 is the only id in the 300s.
            case 302:
                ndFrameInnerContent = new AddFriendDialog(activity);
                break;
            // Ids 601, 602, 604 and 605 are covered; 603 has no case and gives null.
            case 601:
                ndFrameInnerContent = new AppCenterWebContent(activity);
                break;
            case 602:
                ndFrameInnerContent = new BindAccountContent2(activity);
                break;
            case 604:
                ndFrameInnerContent = new ProductPurchaseView(activity);
                break;
            case 605:
                ndFrameInnerContent = new GoodsListView(activity);
                break;
            // Ids 1003 to 1012 are all present. Where LoginContentFactory also covers one of these
            // ids, both factories build the same class.
            case 1003:
                ndFrameInnerContent = new RegisterContent2(activity);
                break;
            case 1004:
                ndFrameInnerContent = new AccountLoginView(activity);
                break;
            case 1005:
                ndFrameInnerContent = new PlatformListContent2(activity);
                break;
            case 1006:
                ndFrameInnerContent = new RegisterContent(activity);
                break;
            case 1007:
                ndFrameInnerContent = new RegisterAgreementView(activity);
                break;
            case 1008:
                ndFrameInnerContent = new BindAccountContent(activity);
                break;
            case 1009:
                ndFrameInnerContent = new ThirdPartyBindContent(activity);
                break;
            case 1010:
                ndFrameInnerContent = new WebContentView(activity);
                break;
            case 1011:
                ndFrameInnerContent = new PayWebContent(activity);
                break;
            case 1012:
                ndFrameInnerContent = new WebViewPanel(activity);
                break;
            // 1014 uses the one-argument RegisterEmailContent constructor, while
            // LoginContentFactory builds it with an extra byte argument for guest users.
            case 1014:
                ndFrameInnerContent = new RegisterEmailContent(activity);
                break;
            case 1015:
                ndFrameInnerContent = new FriendListContent2(activity);
                break;
            // 1102 stands alone; 1103 to 1105 have no case.
            case 1102:
                ndFrameInnerContent = new SecurityContent(activity);
                break;
            // Ids 1106 to 1122 form an unbroken run.
            case 1106:
                ndFrameInnerContent = new PayRecordDetailContent(activity);
                break;
            case 1107:
                ndFrameInnerContent = new PayRecordListContent(activity);
                break;
            case 1108:
                ndFrameInnerContent = new ProfileEditor(activity);
                break;
            case 1109:
                ndFrameInnerContent = new PasswordChangeFrame(activity);
                break;
            case 1110:
                ndFrameInnerContent = new BindAccountFrame(activity);
                break;
            case 1111:
                ndFrameInnerContent = new RechargeRecordDetailContent(activity);
                break;
            case 1112:
                ndFrameInnerContent = new RechargeRecordListContent(activity);
                break;
            case 1113:
                ndFrameInnerContent = new EntryMenuContent(activity);
                break;
            case 1114:
                ndFrameInnerContent = new PayWebView(activity);
                break;
            case 1115:
                ndFrameInnerContent = new PlatformListContent(activity);
                break;
            case 1116:
                ndFrameInnerContent = new PlatformFragment(activity);
                break;
            case 1117:
                ndFrameInnerContent = new PasswordSetFrame(activity);
                break;
            case 1118:
                ndFrameInnerContent = new WebBindFrame(activity);
                break;
            case 1119:
                ndFrameInnerContent = new AboutContent(activity);
                break;
            case 1120:
                ndFrameInnerContent = new AppInfoView(activity);
                break;
            case 1121:
                ndFrameInnerContent = new SmsWebContent(activity);
                break;
            case 1122:
                ndFrameInnerContent = new PaymentWebContent(activity);
                break;
            // The 1200s cover only 1202, 1203, 1206 and 1207.
            case 1202:
                ndFrameInnerContent = new BuyConfirmContent(activity);
                break;
            case 1203:
                ndFrameInnerContent = new WarningContent(activity);
                break;
            case 1206:
                ndFrameInnerContent = new FriendListContent(activity);
                break;
            case 1207:
                ndFrameInnerContent = new MessageInputContent(activity);
                break;
            // 1302 and 1303 are the only ids in the 1300s.
            case 1302:
                ndFrameInnerContent = new PayConfirmView(activity);
                break;
            case 1303:
                ndFrameInnerContent = new PaySuccessView(activity);
                break;
            // In the 3000s, 3004 and 3007 have no case; 3010 builds VerifyListPage, the same class
            // as 121.
            case 3001:
                ndFrameInnerContent = new CategoryMenu(activity);
                break;
            case 3002:
                ndFrameInnerContent = new StrangerList(activity);
                break;
            case 3003:
                ndFrameInnerContent = new StrangerSearchPage(activity);
                break;
            case 3005:
                ndFrameInnerContent = new ProfileInfoContent(activity);
                break;
            case 3006:
                ndFrameInnerContent = new StrangerConditionList(activity);
                break;
            case 3008:
                ndFrameInnerContent = new InviteFriendListView(activity);
                break;
            case 3009:
                ndFrameInnerContent = new UserInfoPage(activity);
                break;
            case 3010:
                ndFrameInnerContent = new VerifyListPage(activity);
                break;
            // Ids 4000 to 4008 are covered except 4004.
            case 4000:
                ndFrameInnerContent = new BoundPhoneContent(activity);
                break;
            case 4001:
                ndFrameInnerContent = new PhoneBindPage(activity);
                break;
            case 4002:
                ndFrameInnerContent = new PhoneNumberContent(activity);
                break;
            case 4003:
                ndFrameInnerContent = new PhoneVerifyPage(activity);
                break;
            case 4005:
                ndFrameInnerContent = new RegisterPage(activity);
                break;
            case 4006:
                ndFrameInnerContent = new AccountPasswordPage(activity);
                break;
            case 4007:
                ndFrameInnerContent = new TipsContent(activity);
                break;
            case 4008:
                ndFrameInnerContent = new VerifyPhoneContent(activity);
                break;
        }
        // setVisible records whether the device was in landscape when the content was built.
        // FrameNavigator.refreshEntry XORs that with the current orientation and rebuilds the page
        // when they differ. Example: landscape at build (true) and portrait now (false) gives true
        // ^ false = true.
        if (ndFrameInnerContent != null) {
            ndFrameInnerContent.setVisible(NavigationManager.isLandscape());
        }
        // The object is new on every call, so two entries for the same id never share a content
        // instance.
        return ndFrameInnerContent;
    }
}
