/*
 * Screen for writing a short text to the user given by uin. showEditor puts the uin and nickname
 * into frame state 3013 and opens the default view. onLoad, on a non-callback load with error 114,
 * reads them back, removes that state and shows the nickname. In onViewCreated, a tap on the
 * nickname field acts as a tap on the icon button, which calls
 * FriendSectionContent.openFriendsPage, and the right title-bar button submits contentInput
 * through NicknameSaveListener.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.nd.commplatform.widget.NdFrameInnerContent;

/**
 * Editor for a short text sent to the user given by uin.
 */
public final class ProfileEditView extends NdFrameInnerContent {
    private EditText nicknameView;
    ImageView iconButton;
    EditText contentInput;
    /**
     * Stays null until onLoad finds frame state 3013; until then NicknameSaveListener refuses to
     * send and shows the noUin message.
     */
    String uin;
    private String nickname;
    public ProfileEditView(Context context) {
        super(context);
    }

    /** Customizing XML layout. */
    @Override
    protected final View createContentView(LayoutInflater inflater) {
        View view = inflater.inflate(LayoutIds.profileEdit, null);
        return view;
    }

    /** Set top title bar，format，left button，right button, etc. */
    @Override
    protected final void onBeforeCreateView() {
        cancelable = true;
        fullscreen = false;
        showTitleBar = true;
        showBackButton = true;
        contentTitle = super.getContext().getString(StringIds.profileEditTitle);
        showRightButton = true;
        rightButtonText = (getContext().getString(StringIds.profileEditSubmit));
        rightButtonListener = new NicknameSaveListener(this);
    }

    /** Resource binding. */
    @Override
    protected final void onViewCreated(View rootView) {
        nicknameView = (EditText) findViewById(ResIds.nicknameField);
        nicknameView.setOnClickListener(new NicknameClickListener(this));

        contentInput =(EditText)findViewById(ResIds.contentInput);

        iconButton =(ImageView)findViewById(ResIds.iconButton);
        iconButton.setOnClickListener(new AvatarClickListener(this));

        // The input accepts at most 140 characters and is at least 8 lines tall.
        contentInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(140)});
        contentInput.setMinLines(8);
    }

    /** Reads the recipient passed in by showEditor. */
    @Override
    protected final void onLoad(boolean fromCallback, int error) {
        // Any other load leaves uin and the nickname field untouched.
        if(!fromCallback && (error == 114)){
            FrameState frame = NavigationManager.getCallback(3013);
            if(frame != null){
            uin = (String) frame.getAttribute("Uin");
            nickname = (String) frame.getAttribute("Nickname");
            NavigationManager.removeCallbackById(3013);
            nicknameView.setText(nickname);
            }
            
        }
}
    
    /**
     * Stores the recipient and nickname in frame state 3013 for onLoad to read.
     */
    public final static void showEditor(String uin,String nickname){
    	FrameState sta = new FrameState(
        		3013);
        sta.setAttribute("Uin", uin);
        sta.setAttribute("Nickname", nickname);
        // The id 3013 and the "Uin" and "Nickname" keys must match those read in onLoad.
        NavigationManager.showDefaultView(sta);
        
    } 
}
