/*
 * Keeps a process-wide stack of weak references to open activities, so screens can be found,
 * checked or closed from anywhere without keeping them from being garbage-collected. The list is a
 * static field that only the private constructor creates, so getInstance must run before any other
 * member touches it. push appends entries; remove, finishActivity and finishAll drop them; the
 * last entry counts as the current screen.
 */
package com.renvovio.sport.module.base;

import android.app.Activity;

import com.orhanobut.logger.Logger;

import java.lang.ref.WeakReference;
import java.util.Stack;

/**
 * Activity管理类
 */
public class ActivityStack {

    /** activity的静态堆栈 */
    private static Stack<WeakReference<Activity>> activities;

    /** 单例对象 */
    private static ActivityStack instance;

    /** 私有化构造方法 */
    private ActivityStack() {
        if (activities == null) {
            activities = new Stack<>();
        }
    }

    private WeakReference<Activity> topReference() {
        if (activities.isEmpty()) {
            return null;
        }
        // push appends, so the last element is the newest activity.
        return activities.lastElement();
    }

    private WeakReference<Activity> findReferenceByClass(Class<?> clz) {
        // Scans from the oldest entry, so with two open instances of one class the older one is
        // returned. Collected references are skipped, and the class must match exactly, so a
        // subclass does not count.
        for (WeakReference<Activity> reference : activities) {
            Activity act = reference.get();
            if (act != null && act.getClass().equals(clz)) {
                return reference;
            }
        }
        return null;
    }

    private WeakReference<Activity> findReferenceByActivity(Activity activity) {
        for (WeakReference<Activity> reference : activities) {
            // Compares by identity, not equals.
            if (reference.get() == activity) {
                return reference;
            }
        }
        return null;
    }

    /**
     * 获取单例
     *
     * @return ActivityStack
     */
    public static ActivityStack getInstance() {
        // Lazily created on the first call, which also creates the static stack.
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * 添加指定的activity到堆栈的顶端
     */
    public void push(Activity activity) {
        activities.add(new WeakReference<>(activity));
        Logger.d("addActivity act=" + activity.getClass().getName() + " size=" + activities.size());
    }

    /**
     * 获取栈顶的activity
     */
    public Activity currentActivity() {
        WeakReference<Activity> reference = topReference();
        if (reference != null) {
            // Can still be null when the top activity has already been collected.
            return reference.get();
        }
        return null;
    }

    /**
     * 将指定的activity从栈中移除并结束
     *
     * @param cls 移除并要结束的activity的类名
     */
    public void finishActivity(Class<?> cls) {
        WeakReference<Activity> reference = findReferenceByClass(cls);
        if (reference != null) {
            Activity ref = reference.get();
            if (ref != null) {
                ref.finish();
            }
            // The entry is removed even if its activity was already collected, which also clears a
            // stale reference.
            activities.remove(reference);
        }
    }

    /**
     * 结束所有的activity
     */
    public void finishAll() {
        if (activities == null) {
            return;
        }
        int size = activities.size();
        for (int i = 0; i < size; i++) {
            WeakReference<Activity> reference = activities.get(i);
            if (reference != null) {
                Activity ref = reference.get();
                if (ref != null) {
                    ref.finish();
                }
            }
        }
        // finish() only schedules destruction, so each activity's later onDestroy calls remove on
        // an already empty stack and only logs.
        activities.clear();
    }

    public boolean isActivityOpen(Class<?> cls) {
        return findReferenceByClass(cls) != null;
    }

    /**
     * 在stack中移除activity实例
     */
    public void remove(Activity activity) {
        WeakReference<Activity> reference = findReferenceByActivity(activity);
        if (reference != null) {
            activities.remove(reference);
        }
        // Logs even when the activity was not found.
        Logger.d("removeActivity act=" + activity.getClass().getName() + " size=" + activities.size());
    }
}
