/*
 * Shows the user's level, experience progress, a seven-cell consecutive sign-in strip and two task
 * lists, all filled from one task-center response. initView builds the three adapters, initData
 * hooks up their child clicks, and initListener starts loadTaskCenter. loadTaskCenter caches its
 * result in taskCenterInfo and draws it with bindTaskCenter. Tapping a sign-in cell may call
 * requestSignIn, which patches the cached sign-in data and redraws only the strip through
 * bindSignIn. Taps on task buttons go through handleDailyTask to a main tab or another screen.
 */
package com.renvovio.sport.module.my;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.TaskCenterDailyTaskListAdapter;
import com.renvovio.sport.adapter.TaskCenterSignInListAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.SignInInfo;
import com.renvovio.sport.bean.TaskCenterInfo;
import com.renvovio.sport.bean.TaskSignInBean;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.SpUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.CommonRoundDialog;
import com.renvovio.sport.widget.DividerItemDecoration;
import com.renvovio.sport.widget.HeaderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 等级中心
 */
public class LevelCenterActivity extends BaseActivity {
    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.remainUpgradeExperienceTv)
    TextView remainUpgradeExperienceTv;
    @BindView(R.id.levelTv)
    TextView levelTv;
    @BindView(R.id.experienceProgress)
    RoundCornerProgressBar experienceProgress;
    @BindView(R.id.continueSignInTv)
    TextView continueSignInTv;
    @BindView(R.id.continueSignRecyclerView)
    RecyclerView continueSignRecyclerView;
    @BindView(R.id.dailyTaskRecyclerView)
    RecyclerView dailyTaskRecyclerView;
    @BindView(R.id.challengeTaskRecyclerView)
    RecyclerView challengeTaskRecyclerView;

    /**
     * Both task lists use the same adapter class: this one holds the taskType 1 items and the next
     * one the taskType 2 items, split in bindTaskCenter.
     */
    private TaskCenterDailyTaskListAdapter dailyTaskAdapter;
    private TaskCenterDailyTaskListAdapter challengeTaskAdapter;
    private TaskCenterSignInListAdapter signInAdapter;
    /**
     * This holds the last task-center response, and requestSignIn edits its sign-in part in place.
     * It is always set before any sign-in tap, because the strip only gets cells from the same
     * successful load.
     */
    private TaskCenterInfo taskCenterInfo;

    /**
     * The dialog is built on the first successful sign-in and reused after that.
     */
    private CommonRoundDialog rewardDialog;

    /**
     * 连续签到
     */
    private void bindSignIn(TaskCenterInfo.MySignInDTOBean bean) {
        // The reward for each streak day is keyed "1" to "7", and a missing key gives null for
        // that cell.
        Map<String, Integer> signInfoMap = bean.getSignInfoMap();
        List<TaskSignInBean> taskSignInBeans = new ArrayList<>();
        taskSignInBeans.clear();
        // The third argument marks cell n as done once days reaches n. The fourth applies only
        // while signFlag is 0 and picks the single cell for the next day, so days 3 marks the 4天
        // cell.
        taskSignInBeans.add(new TaskSignInBean("1天", signInfoMap.get("1"), bean.getDays() >= 1, bean.getSignFlag() == 0 && bean.getDays() == 0));
        taskSignInBeans.add(new TaskSignInBean("2天", signInfoMap.get("2"), bean.getDays() >= 2, bean.getSignFlag() == 0 && bean.getDays() == 1));
        taskSignInBeans.add(new TaskSignInBean("3天", signInfoMap.get("3"), bean.getDays() >= 3, bean.getSignFlag() == 0 && bean.getDays() == 2));
        taskSignInBeans.add(new TaskSignInBean("4天", signInfoMap.get("4"), bean.getDays() >= 4, bean.getSignFlag() == 0 && bean.getDays() == 3));
        taskSignInBeans.add(new TaskSignInBean("5天", signInfoMap.get("5"), bean.getDays() >= 5, bean.getSignFlag() == 0 && bean.getDays() == 4));
        taskSignInBeans.add(new TaskSignInBean("6天", signInfoMap.get("6"), bean.getDays() >= 6, bean.getSignFlag() == 0 && bean.getDays() == 5));
        // The last cell covers any streak of seven or more. It is the next cell whenever days is 6
        // or more and signFlag is 0, and counts as done only when days is at least 7 and signFlag
        // is 1. So days 9 with signFlag 0 shows it as next, not done.
        taskSignInBeans.add(new TaskSignInBean("7天+", signInfoMap.get("7"), bean.getDays() >= 7 && bean.getSignFlag() == 1, bean.getSignFlag() == 0 && bean.getDays() >= 6));
        signInAdapter.setNewInstance(taskSignInBeans);
        // A days value of 0 or below gets the not-signed text.
        if (bean.getDays() > 0) {
            continueSignInTv.setText("连续签到奖励，已连续签到 " + bean.getDays() + " 天");
        } else {
            continueSignInTv.setText("连续签到奖励，当前未签到");
        }
    }

    /**
     * 请求任务中心
     */
    private void loadTaskCenter() {
        showLoading();
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap params = CommonParams.getCommonParams();
        // The signature is computed over the common parameters before the sign key is added, using
        // the path with the user id inside braces.
        params.put("sign", SignUtils.sign("/tasks/info/{" + SpUtils.getUserId() + "}", params));
        apiService.getTaskCenterInfo(SpUtils.getUserId(), params).enqueue(new ApiCallback<TaskCenterInfo>() {
            @Override
            public void onSuccess(String msg, TaskCenterInfo response) {
                // The callback can arrive after the screen has started finishing, and returning
                // early keeps it from touching views or the loading state.
                if (isFinishing()) return;
                dismissLoading();
                taskCenterInfo = response;
                bindTaskCenter(response);
            }

            @Override
            public void onFail(long code, String msg) {
                if (isFinishing()) return;
                dismissLoading();
                ToastUtils.showToast(msg);
                // After the toast, the numeric code is also passed to handleErrorCode.
                handleErrorCode(code);
            }
        });
    }

    /**
     * 处理每日任务
     */
    private void handleDailyTask(TaskCenterInfo.MyDailyTaskDTOBean bean) {
        // Task ids 2 to 4 open main tab 3, ids 5 to 8 open tab 0, and id 10 opens tab 1. Ids 9, 11
        // and 12 open screens, and any other id does nothing.
        switch (bean.getTaskId()) {
            case 2:
                openMainTab(3);
                break;
            case 3:
                openMainTab(3);
                break;
            case 4:
                openMainTab(3);
                break;
            case 5:
                openMainTab(0);
                break;
            case 6:
                openMainTab(0);
                break;
            case 7:
                openMainTab(0);
                break;
            case 8:
                openMainTab(0);
                break;
            case 9:
                openActivity(GallopMoneyRechargeActivity.class);
                break;
            case 10:
                openMainTab(1);
                break;
            case 11:
                openActivity(PersonalDataActivity.class);
                break;
            case 12:
                openActivity(PersonalDataActivity.class);
                break;
        }
    }

    /**
     * 点击每日任务
     */
    private void onDailyTaskChildClick(BaseQuickAdapter adapter, View view, int position) {
        TaskCenterInfo.MyDailyTaskDTOBean item = (TaskCenterInfo.MyDailyTaskDTOBean) adapter.getData().get(position);
        handleDailyTask(item);
    }

    /**
     * 点击挑战任务
     */
    private void onChallengeTaskChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Challenge items are the same bean type as daily items, so they share the daily handler.
        TaskCenterInfo.MyDailyTaskDTOBean item = (TaskCenterInfo.MyDailyTaskDTOBean) adapter.getData().get(position);
        handleDailyTask(item);
    }

    /**
     * 点击签到
     */
    private void onSignInChildClick(BaseQuickAdapter adapter, View view, int position) {
        TaskSignInBean item = (TaskSignInBean) adapter.getData().get(position);
        // Only a cell whose isShowDot is true requests sign-in. Any other cell shows a fixed
        // string resource as a toast.
        if (item.isShowDot()) {
            requestSignIn();
        } else {
            ToastUtils.showToast(2131821637);
        }
    }

    /**
     * 打开任务明细
     */
    private void openTaskDetail(View view) {
        openActivity(TaskDetailActivity.class);
    }


    /**
     * 请求签到
     */
    private void requestSignIn() {
        showLoading();
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap params = CommonParams.getCommonParams();
        params.put("sign", SignUtils.sign("/tasks/signIn", params));
        apiService.signIn(params).enqueue(new ApiCallback<SignInInfo>() {
            @Override
            public void onSuccess(String msg, SignInInfo response) {
                if (isFinishing()) return;
                dismissLoading();
                // The cached response is patched with the server's streak and signFlag 1 instead
                // of reloading. The rebind then marks no cell as next, so a further tap toasts
                // rather than signing in again.
                taskCenterInfo.getMySignInDTO().setDays(response.getSignInDays());
                taskCenterInfo.getMySignInDTO().setSignFlag(1);
                bindSignIn(taskCenterInfo.getMySignInDTO());
                // The tip text is set only when the dialog is built, and later sign-ins update
                // just the experience amount.
                if (rewardDialog == null) {
                    rewardDialog = new CommonRoundDialog(activity);
                    rewardDialog.create();
                    rewardDialog.setContentText("经验+" + response.getRewardExp());
                    rewardDialog.setTipText("完成每日任务，获取更多经验！");
                } else {
                    rewardDialog.setContentText("经验+" + response.getRewardExp());
                }
                rewardDialog.show();
            }

            @Override
            public void onFail(long code, String msg) {
                if (isFinishing()) return;
                dismissLoading();
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * 绑定任务中心
     */
    private void bindTaskCenter(TaskCenterInfo response) {
        bindSignIn(response.getMySignInDTO());
        List<TaskCenterInfo.MyDailyTaskDTOBean> dailyTasks = new ArrayList<>();
        List<TaskCenterInfo.MyDailyTaskDTOBean> challengeTasks = new ArrayList<>();
        dailyTasks.clear();
        challengeTasks.clear();
        // Items with a taskType other than 1 or 2 go into neither list.
        for (TaskCenterInfo.MyDailyTaskDTOBean myDailyTaskDTOBean : response.getMyDailyTaskDTO()) {
            if (myDailyTaskDTOBean.getTaskType() == 1) {
                dailyTasks.add(myDailyTaskDTOBean);
            } else if (myDailyTaskDTOBean.getTaskType() == 2) {
                challengeTasks.add(myDailyTaskDTOBean);
            }
        }
        dailyTaskAdapter.setNewInstance(dailyTasks);
        challengeTaskAdapter.setNewInstance(challengeTasks);
        // A nextExp of -1 marks the top level. Otherwise nextExp 500 with exp 320 gives 升级还需180经验.
        if (response.getMyLevelInfoDTO().getNextExp() == -1) {
            remainUpgradeExperienceTv.setText("满级");
        } else {
            remainUpgradeExperienceTv.setText("升级还需" + (response.getMyLevelInfoDTO().getNextExp() - response.getMyLevelInfoDTO().getExp()) + "经验");
        }
        levelTv.setText("LV." + response.getMyLevelInfoDTO().getLevel());
        // A zero span would divide by zero and the top level has no next threshold, so in both cases the bar is shown full instead.
        if (response.getMyLevelInfoDTO().getNextExp() != -1 && (response.getMyLevelInfoDTO().getNextExp() - response.getMyLevelInfoDTO().getPreviousExp()) != 0) {
            // This is integer progress within the current level's span. With previousExp 200, exp
            // 320 and nextExp 500 it is 120 * 100 / 300 = 40.
            experienceProgress.setProgress((response.getMyLevelInfoDTO().getExp() - response.getMyLevelInfoDTO().getPreviousExp()) * 100 / (response.getMyLevelInfoDTO().getNextExp() - response.getMyLevelInfoDTO().getPreviousExp()));
        } else {
            experienceProgress.setProgress(100);
        }
    }

    @Override
    protected void initData() {
        // These listeners use the adapters built in initView, so initView must have run first.
        dailyTaskAdapter.setOnItemChildClickListener((adapter, view, position) -> onDailyTaskChildClick(adapter, view, position));
        challengeTaskAdapter.setOnItemChildClickListener((adapter, view, position) -> onChallengeTaskChildClick(adapter, view, position));
        signInAdapter.setOnItemChildClickListener((adapter, view, position) -> onSignInChildClick(adapter, view, position));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_level_center;
    }

    @Override
    public void initView() {
        header.setTitle(2131821252);
        // The header's right text opens the task detail screen.
        header.setRightText(2131820878, view -> openTaskDetail(view));
        dailyTaskRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        dailyTaskRecyclerView.addItemDecoration(new DividerItemDecoration(this, 0, ConvertUtils.dp2px(8), ColorUtils.getColor(2131099856)));
        dailyTaskAdapter = new TaskCenterDailyTaskListAdapter();
        // Only taps on taskEnterBtn inside a row reach the child-click listener set in initData.
        dailyTaskAdapter.addChildClickViewIds(R.id.taskEnterBtn);
        dailyTaskRecyclerView.setAdapter(dailyTaskAdapter);

        challengeTaskRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        challengeTaskAdapter = new TaskCenterDailyTaskListAdapter();
        challengeTaskAdapter.addChildClickViewIds(R.id.taskEnterBtn);
        challengeTaskRecyclerView.setAdapter(challengeTaskAdapter);

        // Seven columns put the seven cells from bindSignIn in a single row.
        continueSignRecyclerView.setLayoutManager(new GridLayoutManager(this, 7));
        signInAdapter = new TaskCenterSignInListAdapter();
        // Only the stateTv view in a cell is clickable. Change animations for this list are turned
        // off just below, and that cast expects the default item animator.
        signInAdapter.addChildClickViewIds(R.id.stateTv);
        continueSignRecyclerView.setAdapter(signInAdapter);

        ((DefaultItemAnimator) continueSignRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    public void initListener() {
        // The task-center request starts here, after the views and adapters exist.
        loadTaskCenter();
    }
}
