/*
 * Frame with two tabs chosen by radio buttons, a local message list and a system message list,
 * each created on first selection and swapped into contentLayout. The selection array holds unread
 * counts, index 0 for messages and index 1 for system messages; it picks the starting tab in
 * onLoad and is zeroed as a tab's badge is cleared. The submit button calls pause on the visible
 * list and clears its badge, and hiding the frame releases the visible list.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.nd.commplatform.service.NdNewMessageNotification;
import com.nd.commplatform.widget.FrameHost;
import com.nd.commplatform.widget.NdFrameInnerContent;

public final class MessagePanel extends NdFrameInnerContent
{
	/***** 视图相关 *****/
    RadioButton localRadio;
	RadioButton remoteRadio;
    MessageListPanel localView;
    SysMessageListAdapter remoteView;
    /** 内容布局 */
    RelativeLayout contentLayout;
    Button cancelButton;
    
    /***** 数据相关 *****/
    int[] selection;
    
    /***** 辅助信息 *****/
    RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(-1, -1);
    /** 单选组按钮 */
    private RadioGroup radioGroup;
    private Button submitButton;

	public MessagePanel(Context ctx)
	{
		super(ctx);
	}

	@Override
	protected final View createContentView(LayoutInflater inflater)
	{
		return inflater.inflate(LayoutIds.messagePanel, null);
	}

	@Override
	protected final void onBeforeCreateView()
	{
		// Only the left button stays enabled; title, subtitle, refresh, back, right button and
		// footer are all turned off for this frame.
		showBackButton = false;
		refreshEnabled = false;
		showRightButton = false;
		contentTitle = null;
		contentSubtitle = null;
		showLeftButton = true;
		showFooter = false;
	}

	@Override
	protected final void onViewCreated(View view)
	{
        contentLayout = (RelativeLayout) view.findViewById(ResIds.contentLayout);
        
        cancelButton = (Button) view.findViewById(ResIds.cancelButton);
        cancelButton.setOnClickListener(new Button.OnClickListener()
        {
			@Override
			public final void onClick(View v)
			{
				NavigationManager.showCategory(110, null);
			}
        });
        
        submitButton = (Button) view.findViewById(ResIds.submitButton);
        submitButton.setOnClickListener(new Button.OnClickListener()
        {
			@Override
			public final void onClick(View v)
			{
				// Only the checked tab is acted on; a tab that was never opened has a null view
				// and is skipped.
				if (localRadio.isChecked())
				{
					if (localView != null)
					{
						localView.pause();
						layoutListener.clearMessageBadge();
						
						if (selection != null)
						{
							selection[0] = 0;
						}
					}
				}
				else if (remoteRadio.isChecked())
				{
					if (remoteView != null)
					{
						if (selection != null)
						{
							// The system list gets the unread system count before pause, and the
							// count is zeroed only afterwards, so the value passed is the one from
							// before the click.
							remoteView.setLoadedCount(selection[1]);
						}
						
						remoteView.pause();
						layoutListener.clearSystemBadge();
						
						if (selection != null)
						{
							selection[1] = 0;
						}
					}
				}
			}
        });
		
        radioGroup = (RadioGroup) view.findViewById(ResIds.radioGroup);
        localRadio = (RadioButton) view.findViewById(ResIds.localRadio);
        remoteRadio = (RadioButton) view.findViewById(ResIds.remoteRadio);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
			@Override
			public final void onCheckedChanged(RadioGroup list, int selectId)
			{
				// Switching tabs recolors both labels, empties contentLayout and adds the chosen
				// list, creating it with loadData on first use only, so later switches reuse the
				// loaded list.
				if (selectId == localRadio.getId() && localRadio.isChecked())
				{
					localRadio.setTextColor(getContext().getResources().getColor(ColorIds.tabSelected));
					remoteRadio.setTextColor(getContext().getResources().getColor(ColorIds.tabNormal));
					
					if (remoteRadio != null)
					{
						contentLayout.removeAllViews();
					}
					if (localView == null)
					{
						localView = new MessageListPanel(getContext());
						localView.setContent(MessagePanel.this);
						localView.loadData(localView);
						
						layoutListener.clearMessageBadge();
						
						if (selection != null)
						{
							selection[0] = 0;
						}
					}
					contentLayout.addView(localView, contentParams);
					
					cancelButton.setVisibility(View.VISIBLE);
				}
				else
				{
					if (selectId == remoteRadio.getId() && remoteRadio.isChecked())
					{
						remoteRadio.setTextColor(getContext().getResources().getColor(ColorIds.tabSelected));
						localRadio.setTextColor(getContext().getResources().getColor(ColorIds.tabNormal));
						
						if (localView != null)
						{
							contentLayout.removeAllViews();
						}
						if (remoteView == null)
						{
							remoteView = new SysMessageListAdapter(getContext());
							remoteView.setContent(MessagePanel.this);
							if (selection != null)
							{
								remoteView.setLoadedCount(selection[1]);
							}
							remoteView.loadData(remoteView);
							layoutListener.clearSystemBadge();
							
							if (selection != null)
							{
								selection[1] = 0;
							}
						}
						contentLayout.addView(remoteView, contentParams);
						
						// Cancel is visible only on the local tab.
						cancelButton.setVisibility(View.GONE);
					}
				}
			}
        });
	}

	@Override
	protected final void onLayoutListener(FrameHost host)
	{
		// Counts from the host are used first; onLoad falls back to the notification counts only
		// when none were given or both entries are zero.
		selection = host.getMessageCounts();
	}
	
	@Override
	protected final void onLoad(boolean show, int cause)
	{
		boolean remote = false;
		
		if (show)
		{
			int[] counts = NdNewMessageNotification.getLastMessageCounts();
			if (selection == null)
			{
				selection = counts;
			}
			else if (selection[0] == 0 && selection[1] == 0)
			{
				if (counts != null)
				{
					selection = counts;
				}
			}
			
			// Example: counts {0, 3} open the system tab, while {2, 3} or {0, 0} open the local
			// tab; a null array also opens the local tab.
			if (selection != null)
			{
				int messageCount = selection[0];
				int systemCount = selection[1];

				// 只有系统消息未读时切换到系统消息页
				if (messageCount <= 0 && systemCount > 0)
				{
					remote = true;
				}
			}
			
			if (remote)
			{
				// Checking a radio triggers the group listener set in onViewCreated, which creates
				// or re-adds that tab's list.
				remoteRadio.setChecked(true);
			}
			else
			{
				localRadio.setChecked(true);
			}
		}
		else
		{
			// On hide, only the visible tab's list is released.
			if (localRadio.isChecked())
			{
				localView.release();
			}
			else if (remoteRadio.isChecked())
			{
				remoteView.release();
			}
		}
	}
}
