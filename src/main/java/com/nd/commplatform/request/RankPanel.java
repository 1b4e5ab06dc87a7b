/*
 * Leaderboard panel that swaps a primary and a secondary layout inside a container and shows the
 * user's rank text, remark and portrait. bindMainViews must run before showRankInfo or
 * showEmptyState, and all three bind methods before either show method, because each show method
 * reads widgets from both PanelViews sets. A show method copies the current selection into its
 * layout, then makes that layout currentViews. Changing a checked option or mode tells the
 * LeaderboardFrame to clear its list. The back button returns to the default view and the share
 * button opens a share page.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nd.commplatform.entry.NdUserRankInfo;

public final class RankPanel implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Package-visible so RankIconCallback can set the fetched portrait; reset to the default
     * drawable for each rank shown.
     */
    ImageView avatar;
    private ViewGroup container;
    private ViewGroup rankContainer;
    private Context context; 
    private View emptyView;
    private LeaderboardFrame changeListener;

    private TextView rankText;
    private TextView remarkText;

    /**
     * Once disableEditing clears it, both layouts hide the share button and drop its listener;
     * nothing sets it back to true.
     */
    private boolean canEdit = true;
    
    private PanelViews primaryViews = new PanelViews();
    private PanelViews secondaryViews = new PanelViews();
    /**
     * Null until a show method runs; the two selection getters return 0 while it is null.
     */
    private PanelViews currentViews;
    
    private String shareTitle, shareContent;

    /**
     * Only the third option button and the first mode button of the current layout are toggled.
     */
    private void setButtonsEnabled(boolean enabled) {
    	currentViews.optionC.setEnabled(enabled);
    	currentViews.modeA.setEnabled(enabled);
    }
    
    private void clearTexts() {
        rankText.setText("");
        remarkText.setText("");
    }

    public void disableEditing() {
    	canEdit = false;
    }
    
    /**
     * The rank text depends on the case. An error clears the texts only when rankInfo is null. No
     * entry with a zero total clears them, and no entry with a nonzero total shows the not-ranked
     * text. Every case re-enables the buttons that showEmptyState disabled.
     */
    public void showRankInfo(int errorCode, NdUserRankInfo rankInfo, int totalCount) {
    	setButtonsEnabled(true);
    	if (errorCode != 0) {
    		if (rankInfo == null) {
    			clearTexts();
    		}
    		return;
    	}    	

    	if (rankInfo == null && totalCount == 0) {
    		clearTexts();
    		return;
    	}
    	
    	if (rankInfo == null) {
    		rankText.setText(StringIds.notRanked);
    		return;
    	}
    	
        TextView textView = rankText;
        String text = "";
        String rankLevel = rankInfo.getLevel();
        
        // A zero total shows the empty view and leaves the rank text empty; a null or "0" level
        // also leaves it empty.
        if (totalCount == 0) {
        	emptyView.setVisibility(View.VISIBLE);
        } else if (rankLevel != null
        		    && !rankLevel.trim().equals("0")) {
            // The position on the board (the level, checked above); throws NumberFormatException if
            // it is not a plain integer string.
            int myScore = Integer.parseInt(rankLevel.trim());
            String userName = rankInfo.getUserName();
            String userId = rankInfo.getUserId();
            
            // The viewer's own entry is named with the rankYou string instead of the user name.
            if (userId != null && userId.equals(PlatformApi.getInstance().getUin())) {
                userName = context.getString(StringIds.rankYou);
            }

        	// Positions below 100 are shown as the position out of the total.
        	if (myScore < 100) {
        		text = context.getString(StringIds.rankPositionFormat, userName, 
        				String.valueOf(myScore), totalCount);
        	} else {
        		// A non-positive total is treated as 1, so the divisions below never divide by
        		// zero.
        		int max = (totalCount <= 0)? 1 : totalCount;
        		int percent = (int) Math.ceil(myScore * 100.0 / max);
        		// For example position 900 of total 1000 gives 90 percent, so the beaten share is
        		// ceil(100*100/1000) = 10, shown as 10.
        		if (percent > 80) { // above 80
        			percent = (int) Math.ceil((max - myScore) * 100.0 / max);
        			// round up to the next multiple of 5
        			if (percent % 5 != 0) {
        				// Rounds up through integer division: 12 becomes ((12+5)/5)*5 = 15.
        				percent = ((percent + 5) / 5) * 5;
        			}
        			// The beaten share is then kept between 5 and 20.
        			if (percent < 5) {
        				percent = 5;
        			} else if (percent > 20) {
        				percent = 20;
        			}
                    text = context.getString(StringIds.rankBeatPercentFormat, userName, 
            				String.valueOf(percent), max);
           		} else {  // 80 or below
           			// For example position 230 of total 1000 gives ceil(23) = 23, rounded up to 25.
           			if (percent % 5 != 0) {
           				percent = ((percent + 5) / 5) * 5;
           			}
           			// The top share is then kept between 5 and 80.
           			if (percent < 5) {
           				percent = 5;
           			} else if (percent > 80) {
           				percent = 80;
           			}
                    text = context.getString(StringIds.rankTopPercentFormat, userName, 
            				String.valueOf(percent), max);
        		}
        	}
        }
        textView.setText(text);
        
        TextView levelView = remarkText;
        // The remark uses the trimmed region. When the region is blank it falls back to the level:
        // a null or "0" level gives the remark format with the self text for the viewer's own
        // entry and the other text otherwise, and any other level gives the level format.
        String levelText = rankInfo.getRegion();
        if (levelText == null) {
        	levelText = "";
        }
        levelText = levelText.trim();

        if ("".equals(levelText)) {
        	levelText = rankInfo.getLevel();
        	if (levelText == null
        		|| levelText.trim().equals("0")) { 
        		String userId = rankInfo.getUserId();
        		if (userId != null) {
					if (userId.equals(PlatformApi.getInstance().getUin())) {
						levelText = context.getString(
							    StringIds.rankRemarkFormat, 
								context.getString(StringIds.rankRemarkSelf));
					} else {
						levelText = context.getString(
							    StringIds.rankRemarkFormat, 
								context.getString(StringIds.rankRemarkOther));
					}
        		} else {
        			levelText = context.getString(
        				    StringIds.rankRemarkFormat, 
        					context.getString(StringIds.rankRemarkOther));
        		}
        	} else {
            	levelText = context.getString(
        			    StringIds.rankLevelFormat, levelText);
        	}
    	}
        
        levelView.setText(levelText);
        // The default image shows until RankIconCallback delivers the portrait. No request is made
        // for a null user id, and a null avatar URL is sent as an empty string.
        avatar.setImageResource(DrawableIds.defaultAvatar);
        String userId = rankInfo.getUserId();
        String avatarUrl = rankInfo.getAvatar();
        if (userId != null) {
        	if (avatarUrl == null) {
            	avatarUrl = "";        		
        	}
            PlatformApi.getInstance().requestPortraitQuery(userId, avatarUrl, 
             		  PlatformUtils.getScreenLayout(context), 
            		  context, 
            		  new RankIconCallback(this, rankInfo));
        }       
    }

	/**
	 * Binds the primary layout's own widgets; its option group and option buttons come from
	 * bindMainViews instead.
	 */
	public void bindPrimaryViews(View root) {
		primaryViews.root = root;
    	primaryViews.backButton = 
    		(Button) root.findViewById(ResIds.btnBack);
    	primaryViews.closeButton = 
    		(Button) root.findViewById(ResIds.btnShare);
    	primaryViews.modeGroup = 
    		(RadioGroup) root.findViewById(ResIds.rgPrimaryMode);
    	primaryViews.modeA = 
    		(RadioButton) root.findViewById(ResIds.rbPrimaryModeFirst);
    	primaryViews.modeB = 
    		(RadioButton) root.findViewById(ResIds.rbPrimaryModeSecond);
	}

	public void setContainer(ViewGroup container) {
		this.container = container;
	}

	public void setListener(LeaderboardFrame listener) {
		changeListener = listener;
	}

	public void setShareContent(String content) {
		shareContent = content;
	}

	/**
	 * Replaces the container's content with the primary root. Check listeners are detached while
	 * the buttons are set from the previous layout's selection, so these programmatic changes do
	 * not reach onCheckedChanged and clear the list.
	 */
	public void showPrimaryLayout() {
    	container.removeAllViews();

    	primaryViews.backButton.setOnClickListener(this);
    	
		if (!canEdit) {
			primaryViews.closeButton.setVisibility(View.INVISIBLE);
			primaryViews.closeButton.setOnClickListener(null);			
		} else {
	    	primaryViews.closeButton.setVisibility(View.VISIBLE);
	    	primaryViews.closeButton.setOnClickListener(this);
		}

		primaryViews.modeGroup.setOnCheckedChangeListener(null);
    	primaryViews.modeA.setChecked(getSelectedOption() == 0);
    	primaryViews.modeB.setChecked(getSelectedOption() == 1);
    	primaryViews.modeGroup.setOnCheckedChangeListener(this);
    	// The mode group is shown only to a logged-in user.
    	if (PlatformApi.getInstance().isLoggedIn()) {
    		primaryViews.modeGroup.setVisibility(View.VISIBLE);
    	} else {
    		primaryViews.modeGroup.setVisibility(View.GONE);
    	}
    	
    	container.addView(primaryViews.root);
    	primaryViews.optionGroup.setOnCheckedChangeListener(null);
    	primaryViews.optionA.setChecked(getSelectedMode() == 1);
    	primaryViews.optionB.setChecked(getSelectedMode() == 2);
    	primaryViews.optionC.setChecked(getSelectedMode() == 0);
    	primaryViews.optionGroup.setOnCheckedChangeListener(this);
    	primaryViews.optionGroup.setVisibility(View.VISIBLE);
    	
    	// The secondary mode group was found in the view passed to bindMainViews, not in the
    	// secondary root, so it must be hidden here.
    	secondaryViews.modeGroup.setVisibility(View.GONE);
    	
    	currentViews = primaryViews;
	}

	/**
	 * Binds the secondary layout's own widgets; its mode group and buttons come from
	 * bindMainViews.
	 */
	public void bindSecondaryViews(View root) {
    	secondaryViews.root = root;
    	
    	secondaryViews.backButton = 
    		(Button) root.findViewById(ResIds.btnBack);
    	secondaryViews.closeButton = 
    		(Button) root.findViewById(ResIds.btnShare);
		secondaryViews.optionGroup =
			(RadioGroup) root.findViewById(ResIds.rgSecondaryOption);
		secondaryViews.optionA = 
			(RadioButton) root.findViewById(ResIds.rbOptionFirst);
		secondaryViews.optionB = 
			(RadioButton) root.findViewById(ResIds.rbOptionSecond);
		secondaryViews.optionC = 
			(RadioButton) root.findViewById(ResIds.rbOptionThird);
	}

	public void setShareTitle(String title) {
		shareTitle = title;
	}

	/**
	 * Mirrors showPrimaryLayout: it copies the previous selection into the secondary buttons with
	 * listeners detached, then hides the primary option group, which was also found in the main
	 * root.
	 */
	public void showSecondaryLayout() {
    	container.removeAllViews();

    	secondaryViews.backButton.setOnClickListener(this);
    	
		if (!canEdit) {
			secondaryViews.closeButton.setVisibility(View.INVISIBLE);
			secondaryViews.closeButton.setOnClickListener(null);			
		} else {
	    	secondaryViews.closeButton.setVisibility(View.VISIBLE);
	    	secondaryViews.closeButton.setOnClickListener(this);
		}

		secondaryViews.optionGroup.setOnCheckedChangeListener(null);
    	secondaryViews.optionA.setChecked(getSelectedMode() == 1);
    	secondaryViews.optionB.setChecked(getSelectedMode() == 2);
    	secondaryViews.optionC.setChecked(getSelectedMode() == 0);
    	secondaryViews.optionGroup.setOnCheckedChangeListener(this);
    	secondaryViews.optionGroup.setVisibility(View.VISIBLE);

    	container.addView(secondaryViews.root);
    	secondaryViews.modeGroup.setOnCheckedChangeListener(null);
    	secondaryViews.modeA.setChecked(getSelectedOption() == 0);
    	secondaryViews.modeB.setChecked(getSelectedOption() == 1);
    	secondaryViews.modeGroup.setOnCheckedChangeListener(this);
    	if (PlatformApi.getInstance().isLoggedIn()) {
    		secondaryViews.modeGroup.setVisibility(View.VISIBLE);
    	} else {
    		secondaryViews.modeGroup.setVisibility(View.GONE);
    	}    	
    	primaryViews.optionGroup.setVisibility(View.GONE);
    	
    	currentViews = secondaryViews;
	}

	/**
	 * Keeps the main root's context, which showRankInfo and onClick use for strings. The rank
	 * area's visibility follows the login state at bind time.
	 */
	public void bindMainViews(View root) {
		context = root.getContext();

		primaryViews.optionGroup = 
			(RadioGroup) root.findViewById(ResIds.rgPrimaryOption);
		primaryViews.optionA = 
			(RadioButton) root.findViewById(ResIds.rbOptionFirst);
		primaryViews.optionB = 
			(RadioButton) root.findViewById(ResIds.rbOptionSecond);
		primaryViews.optionC = 
			(RadioButton) root.findViewById(ResIds.rbOptionThird);
			
    	rankContainer = 
    		(ViewGroup) root.findViewById(ResIds.rankLayout);
    	avatar = (ImageView) root
    		.findViewById(ResIds.rankAvatar);
    	rankText = (TextView) root
    		.findViewById(ResIds.rankText);
    	remarkText = (TextView) root
			.findViewById(ResIds.rankRemark);
    	if (PlatformApi.getInstance().isLoggedIn()) {
    		rankContainer.setVisibility(View.VISIBLE);
    	} else {
    		rankContainer.setVisibility(View.GONE);
    	}
    	
    	secondaryViews.modeGroup =
    		(RadioGroup) root.findViewById(ResIds.rgSecondaryMode);
    	secondaryViews.modeA = 
    		(RadioButton) root.findViewById(ResIds.rbSecondaryModeFirst);
    	secondaryViews.modeB = 
    		(RadioButton) root.findViewById(ResIds.rbSecondaryModeSecond);
	}

	/**
	 * Loading state: disables the buttons that showRankInfo re-enables, hides the empty view and
	 * shows the loading text.
	 */
	public void showEmptyState() {
    	setButtonsEnabled(false);    	
		emptyView.setVisibility(View.GONE);
		rankText.setText(StringIds.rankLoading);
		remarkText.setText("");
	}

	public void setEmptyView(View emptyView) {
		this.emptyView = emptyView;
	}
	
    /**
     * Returns 1 for the first option button, 2 for the second, and 0 for the third, for none, or
     * before any layout is shown.
     */
    public int getSelectedMode() {
    	int mode = 0;
    	if (currentViews != null) {
	    	if (currentViews.optionA.isChecked()) {
	    		mode = 1;
	    	} else if (currentViews.optionB.isChecked()) {
	    		mode = 2;
	    	} else if (currentViews.optionC.isChecked()) {
	    		mode = 0;
	    	}
    	}
    	return mode;
    }

    /**
     * Returns 1 for the second mode button and 0 otherwise, including before any layout is shown.
     */
    public int getSelectedOption() {
    	int option = 0;
    	if (currentViews != null) {
	    	if (currentViews.modeA.isChecked()) {
	    		option = 0;
	    	} else if (currentViews.modeB.isChecked()) {
	    		option = 1;
	    	}	    	
    	}
    	return option;
    }

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Only changes in the shown layout's groups clear the listener's list.
		if (group == currentViews.optionGroup
			|| group == currentViews.modeGroup) {				
				changeListener.clearList();			
		}
	}

	@Override
	public void onClick(View view) {
		// Back shows the default view; share opens the share page with the title and content given
		// to the setters.
		if (view == currentViews.backButton) {
			FrameState state = null;    	
			NavigationManager.showDefaultView(state);
		} else if (view == currentViews.closeButton) {
		    String text = context.getString(StringIds.shareTitle);
            SharePostPage.openWithExtras(text, shareTitle, shareContent);
		}
	}
}
