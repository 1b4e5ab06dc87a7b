/*
 * Holds the widgets of one leaderboard layout. RankPanel fills one copy for the primary layout and
 * one for the secondary, and switches between them through currentViews.
 */
package com.nd.commplatform.request;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

final class PanelViews {
    public View root;
    public Button closeButton;
    public Button backButton;
    public RadioGroup optionGroup;
    public RadioGroup modeGroup;
    public RadioButton optionA;
    public RadioButton optionB;
    public RadioButton optionC;
    public RadioButton modeA;
    public RadioButton modeB;
}
