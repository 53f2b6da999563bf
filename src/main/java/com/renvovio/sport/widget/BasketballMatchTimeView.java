/*
 * Match clock with a blinking dot beside the time text. updateTime sets the text and starts or
 * stops a Handler loop that ticks once a second. Each tick flips the dot while the view is on
 * screen. The loop stops on detach and restarts on attach when the last state was running.
 */
package com.renvovio.sport.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.RegexUtils;
import com.renvovio.sport.R;

public class BasketballMatchTimeView extends RelativeLayout {

  @BindView(R.id.time_tv)
  TextView timeTv;
  @BindView(R.id.dot_tv)
  TextView dotTv;
  private boolean ticking = true;
  private boolean running = true;
  private String currentTime = "";


  /**
   * The visibility the dot takes on the next tick; that tick then chooses the value after it.
   */
  private int dotVisibility;

  private Handler tickHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      // While ticking, the loop reposts itself every second even when the view is hidden; only the
      // dot change waits for the view to be visible.
      if (msg.what == 0 && ticking) {
        if (getWindowVisibility() == View.VISIBLE && isShown()) {
          dotTv.setVisibility(dotVisibility);
          // A shown dot is hidden on the next tick. A hidden dot comes back only if the last
          // character of the trimmed time is a digit from 1 to 9, so "12:31" keeps blinking while
          // "12:30" shows the dot once and then stays dark. The empty check keeps substring from
          // getting index -1.
          if (dotVisibility == View.VISIBLE) {
            dotVisibility = View.GONE;
          } else if (!currentTime.trim().isEmpty() && RegexUtils.isMatch("^-?[1-9]\\d*$",
                currentTime.trim()
                    .substring(currentTime.trim()
                        .length() - 1))){
            dotVisibility = View.VISIBLE;
          }
        }
        tickHandler.sendEmptyMessageDelayed(0, 1000);
      }
    }
  };

  private void initView(Context context) {
    View view = LayoutInflater.from(context)
        .inflate(R.layout.view_basketball_match_time, this, true);
    ButterKnife.bind(this, view);
  }

  public BasketballMatchTimeView(Context context) {
    super(context);
    initView(context);
  }

  public BasketballMatchTimeView(Context context,
      AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public BasketballMatchTimeView(Context context,
      AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  private void stopTimer() {
    ticking = false;
    tickHandler.removeMessages(0);
    tickHandler.removeCallbacksAndMessages(null);
  }

  private void startTimer() {
    ticking = true;
    tickHandler.removeMessages(0);
    tickHandler.sendEmptyMessageDelayed(0, 1000);
  }

  public void updateTime(String time, boolean isRunning) {
    currentTime = time;
    running = isRunning;
    dotTv.setVisibility(View.GONE);
    timeTv.setText(time);
    // Dropping queued ticks keeps a single loop alive across repeated updates; when running, the
    // first tick runs at once and shows the dot.
    tickHandler.removeMessages(0);
    if (isRunning) {
      dotVisibility = View.VISIBLE;
      ticking = true;
      tickHandler.sendEmptyMessage(0);
    } else {
      ticking = false;
      dotVisibility = View.GONE;
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Attaching resumes ticking only if the last updateTime call passed a running state.
    if (running) {
      startTimer();
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    stopTimer();
  }

  public void setTextColor(int color) {
    timeTv.setTextColor(color);
    dotTv.setTextColor(color);
  }

  public void setTime(String currentTime) {
    updateTime(currentTime, true);
  }
}
