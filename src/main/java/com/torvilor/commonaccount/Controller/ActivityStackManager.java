/*
 * Keeps an app-wide list of open activities so that a flow can finish several screens at once. The
 * list is a public static field, so every caller shares it no matter which instance they use.
 * getInstance creates the single manager on its first call. Activities join the list only through
 * addIntoStack. They leave it through removeActivity, removeAllActivities or
 * removeAllAndKeepLogin, and each of these also finishes the activities it drops.
 */
package com.torvilor.commonaccount.Controller;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.torvilor.commonaccount.Activity.LoginActivity;

import java.util.ArrayList;

public class ActivityStackManager {

    /**
     * Shared by all callers; an entry stays here until one of the remove methods drops it.
     */
    public static ArrayList<AppCompatActivity> mStackList = new ArrayList<AppCompatActivity>();
    private static ActivityStackManager mStackManager = null;

    private ActivityStackManager(){

    }

    public static ActivityStackManager getInstance()
    {
        if(mStackManager==null)
        {
            mStackManager=new ActivityStackManager();
        }

        return mStackManager;
    }

    /**
     * Add activity into stack manager, defined ArrayList.
     *
     * @param newActivity
     */
    public void addIntoStack(AppCompatActivity newActivity)
    {
        if(mStackList != null)
        {
            // The contains check keeps each activity in the list at most once, so a repeated call
            // with the same activity adds nothing.
            if(!mStackList.contains(newActivity))
            {
                mStackList.add(newActivity);
            }
        }
    }

    public void removeActivity(AppCompatActivity activity)
    {
        if(mStackList != null)
        {
            // An activity that is not in the list is neither removed nor finished.
            if(mStackList.contains(activity))
            {
                mStackList.remove(activity);
                if (!activity.isFinishing())
                {
                    activity.finish();
                }
            }
        }
    }

    /**
     * Close all the activities in stack manager.
     */
    public void removeAllActivities()
    {
        if(mStackList != null && mStackList.size() > 0)
        {
            for (int i = 0; i < mStackList.size(); i++)
            {
                AppCompatActivity activity = mStackList.get(i);
                if (!activity.isFinishing())
                {
                    activity.finish();
                }
            }

            // The list is cleared only after the loop, so the index walk above visits every entry.
            mStackList.clear();
        }
    }

    /**
     * Close all the activities in stack manager.
     * Keep LoginActivity
     */
    public void removeAllAndKeepLogin()
    {
        if(mStackList != null && mStackList.size() > 0)
        {
            ArrayList<AppCompatActivity> mArrayList =new ArrayList<>();
            mArrayList.clear();
            // The loop walks this copy because matching activities are removed from mStackList
            // inside it. For example, with [A, Login, B], A and B are finished and removed while
            // Login stays.
            mArrayList.addAll(mStackList);
            for (int i = 0; i < mArrayList.size(); i++)
            {
                AppCompatActivity activity = mArrayList.get(i);
                if (!(activity instanceof LoginActivity))
                {
                    if (!activity.isFinishing())
                    {
                        activity.finish();
                    }
                    if (mStackList.contains(activity))
                    {
                        mStackList.remove(activity);
                    }
                }
            }
        }
    }
}
