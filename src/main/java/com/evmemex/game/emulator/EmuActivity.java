/*
 * Hosts a running emulator session. It turns hardware key presses into a static bit mask that the
 * emulator thread reads, and it drives the shared GameGlobals.emuThread through its running,
 * paused, resume and exit states. It also shows the pause, continue and shop popups. onCreate must
 * run first, since it builds the popups, the input view and the touch listener that the click and
 * key handlers use. The paused flag records that a popup holds the pause, so onResume does not
 * restart the emulator behind an open menu. On exit the last score is added to the logged-in
 * user's total.
 */
package com.evmemex.game.emulator;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.analytics.agent.AnalyticsAgent;
import com.evmemex.game.GameGlobals;
import com.evmemex.game.bt.BTRunIO;
import com.evmemex.game.input.InputController;
import com.evmemex.game.input.InputFactory;
import com.evmemex.game.input.InputView;
import com.evmemex.game.menu.LoginActivity;
import com.evmemex.game.menu.ShopActivity;
import com.evmemex.game.menu.VipActivity;

public class EmuActivity extends Activity {
   /**
    * Set in onCreate so that EmuThread.gameOver can reach the current activity.
    */
   public static EmuActivity instance;
   /**
    * Bit mask of pressed buttons: 1 up, 2 down, 4 left and 8 right, then 64, 128, 256 and 512 for
    * the A, B, X and Y keys. It is static, so it outlives the activity and is reset to 0 in each
    * onCreate.
    */
   private static int inputState = 0;
   private TextView scoreText;
   private int score;
   private InputView inputView = null;
   private InputController touchListener = null;
   private PopupWindow pausePopup = null;
   PopupWindow continuePopup = null;
   private PopupWindow shopPopup = null;
   boolean paused = false;
   private Handler handler = new Handler();
   /**
    * Tracks whether the on-screen input view is shown. A d-pad press hides it and any touch on the
    * activity shows it again.
    */
   private boolean controlsVisible = true;

   /**
    * Replaces the whole mask, keeping only the low 32 bits of the long.
    */
   public static synchronized void setInputState(long state) {
      inputState = (int)state;
   }

   /**
    * Bit 256 also reports bits 64 and 128, so that one key acts as both buttons. For example, a
    * stored mask of 256 is returned as 448, while the stored value itself stays unchanged.
    */
   public static int getInputState() {
      int state = inputState;
      return (state & 256) != 0?state | 64 | 128:state;
   }

   /**
    * Only the d-pad handlers call this, so pressing the face buttons leaves the touch controls
    * visible.
    */
   private void hideTouchControls() {
      if(this.controlsVisible) {
         this.controlsVisible = false;
         this.inputView.setVisibility(View.INVISIBLE);
      }

   }

   public final InputView getInputView() {
      return this.inputView;
   }

   public final InputController getTouchListener() {
      return this.touchListener;
   }

   /**
    * Posting through the handler created with this activity lets callers such as
    * EmuThread.gameOver request the popup without touching views themselves.
    */
   public final void showContinueMenu() {
      this.handler.post(new ShowPopupTask(this));
   }

   /**
    * Only login type 1 shares, and it passes the bitmap that EmuView last filled.
    */
   public void onCameraClicked(View view) {
      if(LoginActivity.loginType == 1) {
         LoginActivity.platformHelper.shareScreenshot(EmuView.frame);
      }

   }

   public void onCancelBuyClicked(View view) {
      this.shopPopup.dismiss();
   }

   /**
    * Continuing costs one coin. On success the emulator is first set running and then resumed, in
    * that order. If spendCoins fails, the continue popup stays open and the shop popup is shown
    * centered over it.
    */
   public void onContinueGameClicked(View view) {
      if(GameGlobals.coinManager.spendCoins(1)) {
         this.continuePopup.dismiss();
         this.paused = false;
         EmuThread emuThread = GameGlobals.emuThread;
         emuThread.SetState(GameGlobals.emuThread.stateRunning);
         emuThread = GameGlobals.emuThread;
         emuThread.SetState(GameGlobals.emuThread.stateResume);
      } else {
         this.shopPopup.showAtLocation((View)this.findViewById(2131165192), 17, 0, 0);
      }

   }

   /**
    * Builds the popups, the input view and its touch listener before any handler can use them.
    * Both popups use wrap-content width; the pause and continue popups are 300 pixels high and the
    * shop popup 184.
    */
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      instance = this;
      this.setContentView(2130903043);
      PopupWindow popup = new PopupWindow(View.inflate(this, 2130903044, null), -2, 300, true);
      this.pausePopup = popup;
      this.scoreText = (TextView)this.pausePopup.getContentView().findViewById(2131165195);
      // When gClientOrServer is positive, the same button id is hidden in both the pause popup and
      // the continue popup.
      if(BTRunIO.gClientOrServer > 0) {
         ((Button)this.pausePopup.getContentView().findViewById(2131165196)).setVisibility(View.INVISIBLE);
      }

      this.pausePopup.setAnimationStyle(2131296274);
      View popupView = View.inflate(this, 2130903045, null);
      this.continuePopup = new PopupWindow(popupView, -2, 300, true);
      this.continuePopup.setAnimationStyle(2131296274);
      if(BTRunIO.gClientOrServer > 0) {
         ((Button)popupView.findViewById(2131165196)).setVisibility(View.INVISIBLE);
      }

      popupView = View.inflate(this, 2130903052, null);
      this.shopPopup = new PopupWindow(popupView, -2, 184, true);
      this.shopPopup.setBackgroundDrawable(new BitmapDrawable());
      this.shopPopup.setAnimationStyle(2131296274);
      InputController controller = InputFactory.create(this);
      this.touchListener = controller;
      this.inputView = (InputView)this.findViewById(2131165193);
      this.inputView.setEmulator(this);
      this.inputView.setOnTouchListener(this.touchListener);
      // Clears keys still held from a previous session, since the mask is static.
      inputState = 0;
      if(LoginActivity.loginType == 0) {
         ((ImageButton)this.findViewById(2131165194)).setVisibility(View.INVISIBLE);
      }

      GameGlobals.coinManager.spendCoins(1);
      BTRunIO.BTSetFlagJni(BTRunIO.gClientOrServer);
      // audio is created on the emulator thread, so it can still be null when the activity starts.
      if(GameGlobals.emuThread.audio != null) {
         GameGlobals.emuThread.audio.resumuAudio();
      }
   }

   /**
    * Closes the BTRunIO socket and pauses audio. The emulator state is left as onPause set it.
    */
   public void onDestroy() {
      BTRunIO.closeSocket();
      if(GameGlobals.emuThread.audio != null) {
         GameGlobals.emuThread.audio.pauseAudio();
      }
      super.onDestroy();
   }

   /**
    * Reachable from both the pause popup and the continue popup, so both are dismissed; dismissing
    * a popup that is not showing does nothing.
    */
   public void onExitGameClicked(View view) {
      this.pausePopup.dismiss();
      this.continuePopup.dismiss();
      this.paused = false;
      this.score = GameGlobals.emuThread.emuGetTotalSocre();
      EmuThread emuThread = GameGlobals.emuThread;
      emuThread.SetState(GameGlobals.emuThread.stateExit);
      // Score is read at exit, before the exit resets it, as the back-key pause reads it. The
      // session total is the running sum of all such scores.
      if(this.score > 0) {
         if(LoginActivity.loginType == 1) {
            // The rank request uses this game's score alone, before it is folded into the total.
            LoginActivity.platformHelper.requestRank(this.score);
         }

         int totalScore = LoginActivity.userSession.getTotalScore();
         // Example: a game score of 120 with a stored total of 500 stores and uploads 620. A score
         // of 0 or less leaves the total untouched.
         this.score += totalScore;
         LoginActivity.userSession.setTotalScore(this.score);
         if(LoginActivity.loginType == 1) {
            LoginActivity.platformHelper.uploadScore(this.score);
         }
      }

      this.finish();
   }

   /**
    * Sets the static VipActivity.mode to 1 and logs an analytics event before starting
    * VipActivity.
    */
   public void onGoVipClicked(View view) {
      VipActivity.mode = 1;
      AnalyticsAgent.onEvent(this, "CLICK_EXIT_NUMB");
      this.startActivity(new Intent(this, VipActivity.class));
   }

   public void onGotoShopClicked(View view) {
      this.shopPopup.dismiss();
      this.startActivity(new Intent(this, ShopActivity.class));
   }

   /**
    * The back key (code 4) pauses the emulator and shows the pause popup with the current score.
    * The d-pad codes 19 to 22 set direction bits and hide the touch controls. A, B, X and Y (codes
    * 29, 30, 52 and 53) set bits 64 to 512. Any other key returns false, so the system handles it.
    */
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      boolean handled;
      if(keyCode == 4) {
         EmuThread emuThread = GameGlobals.emuThread;
         emuThread.SetState(GameGlobals.emuThread.statePaused);
         this.score = GameGlobals.emuThread.emuGetTotalSocre();
         if(this.scoreText != null) {
            String scoreLabel = (String)this.getResources().getText(2131362621);
            this.scoreText.setText(scoreLabel + this.score);
         }

         // paused is set so that the onResume that follows the popup does not restart the
         // emulator.
         this.pausePopup.showAtLocation((View)this.findViewById(2131165192), 17, 0, 0);
         this.paused = true;
         handled = true;
      } else if(keyCode == 21) {
         this.hideTouchControls();
         inputState |= 4;
         handled = true;
      } else if(keyCode == 22) {
         this.hideTouchControls();
         inputState |= 8;
         handled = true;
      } else if(keyCode == 19) {
         this.hideTouchControls();
         inputState |= 1;
         handled = true;
      } else if(keyCode == 20) {
         this.hideTouchControls();
         inputState |= 2;
         handled = true;
      } else if(keyCode == 29) {
         inputState |= 64;
         handled = true;
      } else if(keyCode == 30) {
         inputState |= 128;
         handled = true;
      } else if(keyCode == 52) {
         inputState |= 256;
         handled = true;
      } else if(keyCode == 53) {
         inputState |= 512;
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }

   /**
    * Clears the bit that the matching press set by ANDing with its complement: -5 is ~4, so
    * releasing left keeps every other bit. The back key has no release handling.
    */
   public boolean onKeyUp(int keyCode, KeyEvent event) {
      boolean handled;
      if(keyCode == 21) {
         inputState &= -5;
         handled = true;
      } else if(keyCode == 22) {
         inputState &= -9;
         handled = true;
      } else if(keyCode == 19) {
         inputState &= -2;
         handled = true;
      } else if(keyCode == 20) {
         inputState &= -3;
         handled = true;
      } else if(keyCode == 29) {
         inputState &= -65;
         handled = true;
      } else if(keyCode == 30) {
         inputState &= -129;
         handled = true;
      } else if(keyCode == 52) {
         inputState &= -257;
         handled = true;
      } else if(keyCode == 53) {
         inputState &= -513;
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }

   /**
    * Always pauses the emulator when the activity leaves the foreground. onResume restarts it only
    * if no popup holds the pause.
    */
   public void onPause() {
      super.onPause();
      AnalyticsAgent.onPause(this);
      EmuThread emuThread = GameGlobals.emuThread;
      emuThread.SetState(GameGlobals.emuThread.statePaused);
   }

   public void onResume() {
      super.onResume();
      AnalyticsAgent.onResume(this);
      if(!this.paused) {
         EmuThread emuThread = GameGlobals.emuThread;
         emuThread.SetState(GameGlobals.emuThread.stateRunning);
      }

   }

   public void onReturnGameClicked(View view) {
      this.pausePopup.dismiss();
      this.paused = false;
      EmuThread emuThread = GameGlobals.emuThread;
      emuThread.SetState(GameGlobals.emuThread.stateRunning);
   }

   /**
    * Returns false, so the touch is not consumed. Its only effect is to show the touch controls
    * again after a d-pad press hid them.
    */
   public boolean onTouchEvent(MotionEvent event) {
      if(!this.controlsVisible) {
         this.controlsVisible = true;
         this.inputView.setVisibility(View.VISIBLE);
      }

      return false;
   }
}
